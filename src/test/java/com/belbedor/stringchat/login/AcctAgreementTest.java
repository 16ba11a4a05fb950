/*
 * Opens the agreement pages from the first-open tip, the login screen and the mine tab. page()
 * checks that WebViewActivity shows the expected title and returns the URL its WebView last
 * loaded, and the tests compare that URL by id, by the server_url prefix or by the PayPal order
 * path.
 */
package com.belbedor.stringchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9 agreement pages: WebViewActivity by type (1 user agreement, 2 privacy policy, 3 VIP agreement) and by URL. */
@RunWith(RobolectricTestRunner.class)
public class AcctAgreementTest {
    /**
     * A null title accepts any title, for pages whose URL alone is checked.
     */
    private static String page(Ui ui, String title) {
        assertTrue(ui.screen(), ui.current instanceof WebViewActivity && (title == null || ui.screen().contains("[" + title + "]")));
        return shadowOf((WebView) ui.find("webVi_message_details")).getLastLoadedUrl();
    }

    @Test
    public void linksOnTheTipAndTheLoginScreenOpenTheAgreements() {
        Ui ui = new Ui().launch().link("《隐私政策》");
        assertEquals("https://app.example/index/article_info?id=2&lang=ch", page(ui, "隐私政策"));
        // back() returns to the tip, which still has to be agreed to before the login screen's
        // link is reachable.
        ui.back().tap("同意").idle(2500).link("《用户协议》");
        assertEquals("https://app.example/index/article_info?id=1&lang=ch", page(ui, "用户协议"));
    }

    @Test
    public void vipAgreementSettleInAndPayPalPages() {
        Ui ui = new Ui().signIn("13800000040", "1").tap("tv_mine").idle(1000).tap("rv_zhaoshang");
        // The expected URLs are built from the app's own server_url resource, so they follow
        // whatever server the build points at.
        String server = ui.current.getString(com.belbedor.stringchat.R.string.server_url);
        assertEquals(server + "page/settle_in", page(ui, "申请入驻"));
        ui.back().tap("立即开通").idle(1000).tap("tv_xieyi");
        // tv_xieyi opens the VIP agreement, id=3; only the URL's end is checked.
        assertTrue(page(ui, null).endsWith("id=3&lang=ch"));
        // The agreement box must be ticked before tv_open_vip leads on to the payment choice.
        ui.back().tap("checkbox_perfect_xy").tap("tv_open_vip").idle(1000).tap("tv_paypal").tap("tv_confirm").idle(1000);
        assertTrue(page(ui, "PayPal支付").startsWith(server + "money/paypal?order_sn="));
    }
}
