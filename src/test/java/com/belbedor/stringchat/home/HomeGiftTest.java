/*
 * Two new men send gifts from a homepage. One has no diamonds; he follows the insufficient-balance
 * dialog to a recharge order. The other buys diamonds, sends a cheap gift and is refused a dearer
 * one.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: sending a gift from a homepage; too little balance (none, or the server's 10005) shows the balance dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeGiftTest {

    @Test
    public void noDiamondsLeadFromTheBalanceDialogToARechargeOrder() {
        Ui ui = new Ui().signIn("13810000091", "1");
        Steps.search(ui, "이수아").tap("tv_send_gift").tap("玫瑰").tap("tv_send");
        assertTrue(ui.screen(), ui.screen().startsWith("PersonalHomepageActivity: [余额不足]"));
        ui.tap("去充值").tap("60钻").tap("tv_send_gift").idle(500);
        assertEquals("OrderPayActivity", ui.current.getClass().getSimpleName());
    }

    @Test
    public void aGiftWithinTheBalanceIsSentAndOneBeyondItGets10005() {
        Ui ui = new Ui().signIn("13810000092", "1");
        // Buying good_id 1 gives the 60 diamonds that the gift panel checks below.
        Steps.paid(ui, "good_id", "1");
        Steps.search(ui, "이수아").tap("tv_send_gift");
        assertTrue(ui.screen(), ui.screen().contains("[余额：60钻石]"));
        ui.tap("玫瑰").tap("tv_send");
        assertEquals("赠送成功", Steps.toast());
        // The second gift costs more than what the first one left. The server refuses it and the
        // same balance dialog opens.
        ui.tap("tv_send_gift").tap("城堡").tap("tv_send");
        assertTrue(ui.screen(), ui.screen().startsWith("PersonalHomepageActivity: [余额不足]"));
    }
}
