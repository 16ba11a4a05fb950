/*
 * Walks the unlock flows from a homepage. A man without VIP gets the WeChat unlock prompt, and a
 * paid chat unlock with no diamonds leads to the wallet. A VIP man unlocks one WeChat id free,
 * then is asked 30 diamonds for a second user the same day. An unverified woman is sent to
 * real-person verification before chatting.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: unlocking her WeChat id and a chat, by unlock status (haved_unluck, haved_unluck_weixin). */
@RunWith(RobolectricTestRunner.class)
public class HomeUnlockTest {

    private static String name(Ui ui) {
        return ui.current.getClass().getSimpleName();
    }

    @Test
    public void aManWithoutVipPaysAndTooLittleBalanceLeadsToTheWallet() {
        Ui ui = new Ui().signIn("13810000101", "1");
        Steps.search(ui, "이수아").tap("tv_see_wechat");
        assertTrue(ui.screen(), ui.screen().contains("[解锁微信号]"));
        assertEquals("VIPCenterActivity", name(ui.tap("开通VIP")));
        ui.current.finish();
        // He has no diamonds, so confirming the paid chat unlock shows the recharge prompt.
        ui.idle(500).tap("tv_chat").tap("tv_confirm").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[余额不足，请先充值]"));
        assertEquals("MyWalletActivity", name(ui.tap("去充值")));
    }

    @Test
    public void aVipUnlocksFreeWithinTheDayThenIsAskedToPay() {
        Ui ui = new Ui().signIn("13810000102", "1");
        Steps.paid(ui, "vip_id", "1");
        Steps.search(ui, "이수아").tap("tv_see_wechat").idle(500);
        assertEquals("解锁成功", Steps.toast());
        // A second tap on the unlocked id copies it instead of unlocking again.
        ui.tap("tv_see_wechat");
        assertEquals("微信号已复制", Steps.toast());
        assertEquals("ChatActivity", name(ui.tap("tv_chat")));
        ui.current.finish();
        // The second chat tap goes straight to ChatActivity, so the unlock held.
        assertEquals("ChatActivity", name(ui.idle(500).tap("tv_chat")));
        ui.current.finish();
        // Finishes the chat and then the homepage, back to the search screen.
        ui.idle(500).current.finish();
        ui.idle(500).type("edit_search", "김지은").tap("tv_search").idle(500);
        Steps.row(ui, "rv_list", 0).tap("tv_see_wechat");
        // The daily free count is 1, so a second user's id costs 30 diamonds. This man has none,
        // which leads to the recharge prompt below.
        assertTrue(ui.screen(), ui.screen().contains("[不好意思，您今日的VIP免费次数已用完(每日1)，是否确认支付30钻石获得一次机会]"));
        ui.tap("tv_confirm").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[余额不足，请先充值]"));
    }

    @Test
    public void anUnverifiedWomanIsSentToRealPersonAuth() {
        Ui ui = new Ui().signIn("13810000103", "2");
        Steps.search(ui, "박민준").tap("tv_chat");
        assertTrue(ui.screen(), ui.screen().contains("[真人认证]"));
        assertEquals("RealPersonAuthActivity", name(ui.tap("tv_confirm")));
    }
}
