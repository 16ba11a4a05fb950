/*
 * Exercises the forgotten-password screen. The first test makes an account, resets its password
 * with the SMS code read back from ui.server, and then logs in with the new password. The second
 * test checks when the reset button becomes clickable and which toast each failure shows.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5 forgot password: SMS code for "resetpwd", the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class AcctForgetPasswordTest {
    @Test
    public void resetPasswordThenLogInWithIt() {
        Ui ui = new Ui();
        // The account must exist before the reset, or the server answers that the number is not
        // registered, as the second test shows.
        ui.account("13800000030", "1");
        ui.launch().tap("同意").idle(2500).tap("忘记密码").type("edit_phone", "13800000030").tap("tv_get_code")
                .type("edit_code", ui.server.lastSmsCode("13800000030")).type("edit_pwd", "newpass66").type("edit_pwd_again", "newpass66")
                .tap("tv_reset_pwd").idle(1000);
        // A successful reset returns to LoginActivity, where the new password is then used.
        assertTrue(ui.screen(), ui.current instanceof LoginActivity);
        ui.type("edit_phone", "13800000030").type("edit_pwd", "newpass66").tap("checkbox_perfect_xy").tap("tv_login").idle(2000);
        assertTrue(ui.screen(), ui.current instanceof MainActivity);
    }

    @Test
    public void resetButtonWaitsForAllFieldsAndMatchingPasswordsAndTellsAFailedReset() {
        Ui ui = new Ui().launch().tap("同意").idle(2500).tap("忘记密码");
        // With no fields filled, and still with three of four, tv_reset_pwd is not clickable.
        assertFalse(ui.find("tv_reset_pwd").isClickable());
        ui.type("edit_phone", "13800000031").type("edit_code", "123456").type("edit_pwd", "newpass66");
        assertFalse(ui.find("tv_reset_pwd").isClickable());
        // The button enables once all fields hold text, without comparing the two passwords; the
        // mismatch is only told on tap.
        ui.type("edit_pwd_again", "newpass67");
        assertTrue(ui.find("tv_reset_pwd").isClickable());
        ui.tap("tv_reset_pwd");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // 13800000031 was never created, so a matching pair reaches the server and fails as
        // unregistered, leaving the screen open.
        ui.type("edit_pwd_again", "newpass66").tap("tv_reset_pwd").idle(500);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof ForgetPasswordActivity);
    }
}
