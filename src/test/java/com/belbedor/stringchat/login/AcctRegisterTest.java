/*
 * Drives the registration screen, reached from the login screen. The first test requests a code,
 * finds it in the server's SMS log and registers. Another test checks that clearing any required
 * field turns the register button off. The last test checks the toasts for a taken number, an
 * unticked agreement and a wrong invite code.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.info.WriteInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4 register: area code, SMS code for "register", password, invite code. */
@RunWith(RobolectricTestRunner.class)
public class AcctRegisterTest {
    /**
     * Launch, agree to the tip, wait out the splash, then open registration from the login screen.
     */
    private static Ui registerScreen(Ui ui) {
        return ui.launch().tap("同意").idle(2500).tap("注册账号");
    }

    @Test
    public void registeringWithTheSmsCodeOpensTheProfileForm() {
        Ui ui = registerScreen(new Ui()).type("edit_phone", "13800000020").tap("tv_get_code");
        // Each logged SMS names the area code, number, purpose and code, so the entry must carry
        // +86 and register with the code just issued.
        assertTrue(ui.server.smsLog().contains("[sms] +86 13800000020 register code " + ui.server.lastSmsCode("13800000020")));
        ui.type("edit_code", ui.server.lastSmsCode("13800000020")).type("edit_pwd", "pass1234")
                .tap("checkbox_perfect_xy").tap("tv_register").idle(1000);
        // Success is toasted, and the new account goes on to the profile form.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.screen(), ui.current instanceof WriteInformationActivity);
    }

    @Test
    public void registerButtonTurnsOffWhenARequiredFieldIsCleared() {
        // Any text in the code field enables the button; the code is only judged on tap.
        Ui ui = registerScreen(new Ui()).type("edit_phone", "13800000023").type("edit_code", "123456").type("edit_pwd", "pass1234");
        assertTrue(ui.find("tv_register").isClickable());
        ui.type("edit_pwd", "");
        assertFalse(ui.find("tv_register").isClickable());
        ui.type("edit_pwd", "pass1234").type("edit_code", "");
        assertFalse(ui.find("tv_register").isClickable());
    }

    @Test
    public void registerTellsATakenNumberAnUntickedAgreementAndAWrongInviteCode() {
        Ui ui = new Ui();
        ui.account("13800000021", "1");
        // A number already created by account() is refused at the code request.
        registerScreen(ui).type("edit_phone", "13800000021").tap("tv_get_code").idle(500);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        ui.type("edit_phone", "13800000022").tap("tv_get_code")
                .type("edit_code", ui.server.lastSmsCode("13800000022")).type("edit_pwd", "pass1234").tap("tv_register");
        // The unticked agreement is told before anything else is checked.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // No invite code is needed, as the first test registers without one, but a wrong one such
        // as 999999 fails and keeps RegisterActivity open.
        ui.type("edit_yqm", "999999").tap("checkbox_perfect_xy").tap("tv_register").idle(1000);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof RegisterActivity);
    }
}
