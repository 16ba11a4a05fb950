/*
 * Recharges diamonds from the wallet and opens VIP orders, checking which payment routes complete
 * an order. Billing set to paid and the diamond balance complete one, while WeChat, Alipay and
 * PayPal leave it unpaid. isVip reads is_vip from the server, so the last test does not depend on
 * what the screens hold. Every screen change is a tap or finish followed by an idle.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.OrderPayActivity;
import com.belbedor.stringchat.login.WebViewActivity;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J34 and J35: the wallet recharges diamonds through the order screen, which pays from the balance or hands over to billing. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletTest {

    private static String isVip() {
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        // Returns the server's is_vip string, where "0" is read as not VIP in the last test.
        return BaseRequest.getInstance().getApiService().getUserInfo(m).blockingFirst().getResult().is_vip;
    }

    @Test
    public void rechargesDiamondsAndListsTheRecord() {
        Ui ui = new Ui().signIn("13830000015", "1").tap("tv_mine").tap("tv_my_wallet").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[钻石余额] [0]"));
        // The 300-diamond package costs ¥30 and is credited as 330, as the record and balance
        // checks below expect.
        ui.tap("300钻").tap("tv_to_recharge");
        assertTrue(ui.screen(), ui.screen().startsWith("OrderPayActivity: [支付订单] [￥30]"));
        StubServer.billingPaid = true;
        try {
            ui.tap("tv_confirm").idle(500);
        } finally {
            StubServer.billingPaid = false;
        }
        // Finishes the order flow back to the wallet so the record entry can be opened.
        ui.current.finish();
        ui.idle(300).tap("tv_jilu").idle(500);
        // The record shows WeChat as the paying method, although no method was tapped.
        assertTrue(ui.screen(), ui.screen().contains("[微信]") && ui.screen().contains("[充值钻石+330] [30元]"));
        ui.current.finish();
        // Closing the record and the wallet returns to the mine tab, and reopening the wallet
        // reloads the balance.
        ui.idle(300).current.finish();
        ui.idle(300).tap("tv_my_wallet").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[钻石余额] [330]"));
    }

    @Test
    public void theBalancePaysOnlyWhatItHolds() {
        Ui ui = new Ui().signIn("13830000016", "1");
        String me = UserManager.getInstance().getUid();
        // Two accounts are created with this user's uid as a third argument before any payment.
        ui.account("13830000017", "2", me);
        ui.account("13830000018", "2", me);
        // Paying the VIP order from the balance is refused and the order screen stays open.
        ui.tap("tv_mine").tap("tv_open_vip").tap("checkbox_perfect_xy").tap("tv_open_vip").tap("tv_deduction").tap("tv_confirm");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof OrderPayActivity);

        ui.current.finish();
        ui.idle(300).current.finish();
        // The 60-diamond package paid from the balance succeeds.
        ui.idle(300).tap("tv_my_wallet").idle(500).tap("60钻").tap("tv_to_recharge").tap("tv_deduction").tap("tv_confirm").idle(500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ui.current.finish();
        ui.idle(300).tap("tv_my_wallet").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[钻石余额] [60]"));
        ui.tap("tv_jilu").idle(500);
        // The record marks this entry as paid from the balance.
        assertTrue(ui.screen(), ui.screen().contains("[余额]") && ui.screen().contains("[充值钻石+60]"));
        ui.current.finish();
        ui.idle(300).current.finish();
        ui.idle(300).tap("rv_yongjin").idle(500);
        // The commission screen is expected to show 4.00 after these steps.
        assertTrue(ui.screen(), ui.screen().contains("[可提现佣金] [4.00]"));
    }

    @Test
    public void wechatAlipayAndPaypalLeaveTheOrderUnpaid() {
        Ui ui = new Ui().signIn("13830000019", "1").tap("tv_mine").tap("tv_open_vip").tap("checkbox_perfect_xy").tap("tv_open_vip");
        // Confirming with the preselected method and then with Alipay both leave the order screen
        // open and unpaid.
        ui.tap("tv_confirm").idle(500);
        ui.tap("tv_ali").tap("tv_confirm").idle(500);
        assertTrue(ui.current instanceof OrderPayActivity);
        ui.tap("tv_paypal").tap("tv_confirm").idle(500);
        assertTrue(ui.current instanceof WebViewActivity);
        // PayPal hands over to a web page whose URL carries the order number.
        assertTrue(shadowOf((WebView) ui.find("webVi_message_details")).getLastLoadedUrl().contains("/money/paypal?order_sn="));
        // None of the three routes made the user VIP.
        assertEquals("0", isVip());
    }
}
