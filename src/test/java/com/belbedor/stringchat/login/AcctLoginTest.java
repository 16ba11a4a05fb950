/*
 * Drives the login screen from a fresh launch. Every test first passes the first-open tip and the
 * splash delay through loginScreen(). The tests cover password and SMS-code login, the toasts for
 * an unticked agreement, a wrong password and a wrong code, the login button's state in each mode,
 * and the WeChat button.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.WriteInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2 password login, J3 SMS-code login and J7 the WeChat button, from the launch on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AcctLoginTest {
    /**
     * Launch, agree to the tip, and give the splash delay time to hand over to the login screen.
     */
    private static Ui loginScreen(Ui ui) {
        return ui.launch().tap("同意").idle(2500);
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        Ui ui = new Ui();
        // The uid of the account made here must be the one UserManager holds after the login.
        String uid = ui.account("13800000011", "1").user_id;
        loginScreen(ui).type("edit_phone", "13800000011").type("edit_pwd", "pass1234").tap("checkbox_perfect_xy").tap("tv_login").idle(2000);
        assertTrue(ui.screen(), ui.current instanceof MainActivity);
        assertEquals(uid, UserManager.getInstance().getUid());
    }

    @Test
    public void codeLoginOfANewNumberOpensTheProfileForm() {
        Ui ui = loginScreen(new Ui()).tap("tv_code_login").type("edit_phone", "13800000012").tap("tv_get_code");
        // Requesting a code starts a 60-second countdown shown on the button.
        assertTrue(ui.screen(), ui.screen().contains("[60秒]"));
        ui.type("edit_code", ui.server.lastSmsCode("13800000012")).tap("checkbox_perfect_xy").tap("tv_login").idle(2000);
        assertTrue(ui.screen(), ui.current instanceof WriteInformationActivity);
        // A never-seen number logging in by code gets a token and is sent to the profile form.
        assertTrue(UserManager.getInstance().getToken().length() > 0);
    }

    @Test
    public void loginTellsAnUntickedAgreementAWrongPasswordAndAWrongCode() {
        Ui ui = new Ui();
        ui.account("13800000013", "2");
        // With the box unticked, the login is refused for the agreement before the wrong password
        // is judged.
        loginScreen(ui).type("edit_phone", "13800000013").type("edit_pwd", "wrong999").tap("tv_login");
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ui.tap("checkbox_perfect_xy").tap("tv_login").idle(1000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // In code mode the wrong code 000000 is refused with an expiry-or-wrong toast, and the
        // login screen stays.
        ui.tap("tv_code_login").tap("tv_get_code").type("edit_code", "000000").tap("tv_login").idle(1000);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof LoginActivity);
    }

    @Test
    public void loginButtonFollowsTheFieldsOfTheShownMode() {
        Ui ui = loginScreen(new Ui()).type("edit_phone", "13800000014").type("edit_pwd", "pass1234");
        assertTrue(ui.find("tv_login").isClickable());
        // Clearing the password makes the button unclickable.
        ui.type("edit_pwd", "");
        assertFalse(ui.find("tv_login").isClickable());
        ui.type("edit_pwd", "pass1234").tap("tv_code_login");
        // In code mode the still-empty code field turns the button off and dims it to alpha 0.5,
        // though a password is typed.
        assertFalse(ui.find("tv_login").isClickable());
        assertEquals(0.5f, ui.find("tv_login").getAlpha(), 0);
        // Switching back to password mode restores clickability and full alpha.
        ui.tap("tv_code_login");
        assertTrue(ui.find("tv_login").isClickable());
        assertEquals(1f, ui.find("tv_login").getAlpha(), 0);
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        loginScreen(new Ui()).tap("iv_wechat");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
