/*
 * Checks that both language switches rebuild the screens. On the login screen one row toggles
 * between Korean and Chinese. On the mine tab a choice rebuilds MainActivity and is ticked when
 * the chooser is opened again.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 language switch: the login screen's row and the mine tab's choice rebuild the screens in Korean or Chinese. */
@RunWith(RobolectricTestRunner.class)
public class AcctLanguageTest {
    @Test
    public void loginRowSwitchesToKoreanAndBack() {
        Ui ui = new Ui().launch().tap("同意").idle(2500).tap("rv_qiehuan");
        // After the switch the row offers 中文 in Korean text, showing the screen was rebuilt; a
        // second tap brings back 欢迎登录.
        assertTrue(ui.screen(), ui.current instanceof LoginActivity && ui.screen().contains("[언어 전환: 中文]"));
        assertTrue(ui.screen(), ui.tap("rv_qiehuan").screen().contains("[欢迎登录]"));
    }

    @Test
    public void mineTabChoiceRebuildsTheMainScreenInKorean() {
        Ui ui = new Ui().signIn("13800000050", "2").tap("tv_mine").idle(1000).tap("rv_yuyan").tap("rv_hanwen").idle(1000);
        assertTrue(ui.screen(), ui.current instanceof MainActivity && ui.screen().contains("[마이]"));
        ui.tap("tv_mine").idle(1000).tap("rv_yuyan");
        // Reopening the chooser must show the Korean tick and hide the Chinese one, so the choice
        // outlived the rebuild.
        assertTrue(ui.find("iv_hanwen").isShown() && !ui.current.findViewById(R.id.iv_zhongwen).isShown());
    }
}
