/*
 * Checks invite commission and its withdrawal. Two accounts created with my uid as inviter earn
 * commission, show up in the invite detail and are withdrawn against the balance and minimum
 * rules. A second test buys VIP with StubServer.billingPaid set, then copies and shares the invite
 * link.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J37: invites earn commission, the invitees are listed, the commission is withdrawn, and a VIP shares the invite link. */
@RunWith(RobolectricTestRunner.class)
public class MineCommissionTest {

    @Test
    public void withdrawsWhatTheInviteesEarned() {
        Ui ui = new Ui().signIn("13830000030", "1");
        String me = UserManager.getInstance().getUid();
        // Passing my uid as the third argument makes each new account my invitee.
        ui.account("13830000031", "2", me);
        ui.account("13830000032", "2", me);
        ui.tap("tv_mine").tap("rv_yongjin").idle(500);
        // Two invitees must give 10.00 withdrawable, with an invite count of 2.
        assertTrue(ui.screen(), ui.screen().contains("[可提现佣金] [10.00] [邀请人数] [2] [邀请收益] [10.00]"));
        ui.tap("tv_invite_detail").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[U0032]") && ui.screen().contains("[U0031]"));
        // The detail page is closed so that the commission page is current again.
        ui.current.finish();

        ui.idle(300).tap("tv_withdraw");
        assertTrue(ui.screen(), ui.screen().contains("[余额：10.00]"));
        // 20 is over the 10.00 balance and 5 under the 10 minimum; 10 with WeChat ticked succeeds
        // and empties the balance.
        ui.type("edit_money", "20").tap("tv_withdraw");
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        ui.type("edit_money", "5").tap("tv_withdraw");
        assertEquals("最低提现10元", ShadowToast.getTextOfLatestToast());
        ui.tap("checkbox_wechat").type("edit_money", "10").tap("tv_withdraw").idle(500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.screen(), ui.screen().contains("[可提现佣金] [0.00]"));
    }

    @Test
    public void aVipCopiesTheInviteLink() {
        Ui ui = new Ui().signIn("13830000033", "1").tap("tv_mine").tap("tv_open_vip").tap("checkbox_perfect_xy").tap("tv_open_vip");
        // billingPaid is static and would carry over to later tests, so it is set only around the
        // confirm tap and always cleared in finally.
        StubServer.billingPaid = true;
        try {
            ui.tap("tv_confirm").idle(500);
        } finally {
            StubServer.billingPaid = false;
        }
        // The payment screens are closed one by one to get back to the mine tab, where the VIP's
        // tv_invite is tapped.
        ui.current.finish();
        ui.idle(800).current.finish();
        ui.idle(300).tap("tv_invite").idle(500);
        String link = "/invite?pid=" + UserManager.getInstance().getUid();
        assertTrue(ui.screen(), ui.screen().startsWith("InviteShareActivity") && ui.screen().contains(link + "]"));
        ui.tap("tv_copy");
        // The copied link is confirmed on screen, starting with the local server's address.
        assertTrue(ui.screen(), ui.screen().contains("[邀请链接已复制：http://127.0.0.1:"));
        ui.tap("tv_share");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
