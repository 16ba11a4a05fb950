/*
 * Walks the VIP centre from the mine tab through the order screen with billing set to paid. It
 * then checks the new expiry on the VIP centre and again after going back to the mine tab.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.server.StubServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36: the VIP centre orders a package once the agreement is ticked, and shows the expiry once billing has paid it. */
@RunWith(RobolectricTestRunner.class)
public class MineVipTest {

    @Test
    public void ordersAPackageAndShowsTheExpiry() {
        Ui ui = new Ui().signIn("13830000025", "1").tap("tv_mine").tap("tv_open_vip").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[普通用户]") && ui.screen().contains("[季度会员] [￥68]"));
        ui.tap("tv_open_vip");
        assertEquals("请先阅读并同意会员协议", ShadowToast.getTextOfLatestToast());

        ui.tap("季度会员").tap("checkbox_perfect_xy").tap("tv_open_vip");
        assertTrue(ui.screen(), ui.screen().startsWith("OrderPayActivity: [支付订单] [￥68]"));
        // The flag is static, so the finally resets it even if the tap throws.
        StubServer.billingPaid = true;
        try {
            ui.tap("tv_confirm").idle(500);
        } finally {
            StubServer.billingPaid = false;
        }
        ui.current.finish();
        // The quarterly package is expected to add 90 days to today.
        String expiry = "[到期时间：" + LocalDate.now().plusDays(90) + "]";
        assertTrue(ui.idle(800).screen(), ui.screen().contains(expiry));
        // Back on the mine tab the same expiry must show.
        ui.current.finish();
        assertTrue(ui.idle(500).screen(), ui.screen().contains(expiry));
    }
}
