/*
 * Covers the first launch. The tip must be agreed to, declining it closes the app, and leaving the
 * splash cancels its pending hand-over. A signed-in user opens the main screen, and one-tap login
 * falls back to the login screen with a toast.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1 launch and its first-open tip; J6 the carrier one-tap login, which is not available here. */
@RunWith(RobolectricTestRunner.class)
public class AcctStartTest {
    @Test
    public void agreeingToTheTipOpensTheLoginScreen() {
        Ui ui = new Ui().launch();
        assertTrue(ui.screen(), ui.screen().contains("用户协议与隐私政策"));
        ui.tap("同意").idle(2500);
        assertTrue(ui.screen(), ui.current instanceof LoginActivity);
        // A second launch shows no tip and reaches login after the delay alone.
        assertTrue(ui.launch().idle(2500).current instanceof LoginActivity);
    }

    @Test
    public void leavingTheSplashDuringItsDelayOpensNothingLater() {
        Ui ui = new Ui().launch().tap("同意").idle(2500);
        Activity login = ui.current;
        // Backing out of a relaunched splash before its delay ends must start nothing, so the
        // earlier login screen stays current.
        ui.launch().back().idle(2500);
        assertSame(ui.screen(), login, ui.current);
    }

    @Test
    public void decliningClosesTheAppAndTheTipAsksAgainNextLaunch() {
        // Declining finishes the activity, and the tip is asked again on the next launch since
        // nothing was agreed.
        Ui ui = new Ui().launch().tap("不同意");
        assertTrue(ui.current.isFinishing());
        assertTrue(ui.launch().screen(), ui.find("不同意").isShown());
    }

    @Test
    public void aStoredUserOpensTheMainScreen() {
        assertTrue(new Ui().signIn("13800000010", "1").current instanceof MainActivity);
    }

    @Test
    public void oneTapLoginFallsBackToTheLoginScreen() {
        Ui ui = new Ui().launch().tap("同意").idle(2500);
        // One-tap login is tried right after the tip and fails here, so its toast shows and the
        // login screen stays.
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof LoginActivity);
        // Back from that login screen finishes it instead of returning anywhere.
        assertTrue(ui.back().current.isFinishing());
    }
}
