/*
 * Checks four things on the mine tab: its header and counters, the once-a-day greeting to
 * recommended users, the VIP gate on inviting, and the customer-service page. Setup goes through
 * the API. The Ui driver then taps entries and checks screen text, toasts and the current
 * activity.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.login.KFWebViewActivity;
import com.belbedor.stringchat.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J31: the mine tab shows my name, VIP state and counters, greets the day's recommended users, and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsCountersAndGreetsOncePerDay() {
        Ui ui = new Ui().signIn("13830000001", "1");
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("friend_id", "101");
        // Following user 101 makes the follow counter read 1 while fans stay 0.
        BaseRequest.getInstance().getApiService().follow_user(m).blockingFirst();
        ui.tap("tv_mine").idle(1500);
        assertTrue(ui.screen(), ui.screen().contains("[U0001] [普通用户] [1] [关注] [0] [粉丝]"));

        ui.tap("rv_dashan");
        assertTrue(ui.screen(), ui.screen().contains("[今日还剩1次打招呼机会]"));
        // Sending the greeting uses the day's single chance.
        ui.tap("tv_accost");
        assertTrue(ShadowToast.showedToast("搭讪成功"));
        ui.tap("tv_message");
        // The greeting text may be any of three, so the pattern accepts each of them.
        assertTrue(ui.screen(), ui.screen().matches(".*\\[(看了你的资料，感觉很投缘|你好呀，很高兴认识你~|嗨，可以交个朋友吗？)\\].*"));
    }

    @Test
    public void greetingStopsWhenTheDaysChanceIsUsed() {
        Ui ui = new Ui().signIn("13830000003", "1");
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("user_ids", "101");
        // write_random through the API spends the day's chance before the tab is opened.
        BaseRequest.getInstance().getApiService().write_random(m).blockingFirst();
        // Opening and closing the profile brings the mine tab back to the front before the
        // greeting entry is tapped.
        ui.tap("tv_mine").tap("rv_ziliao").idle(500);
        ui.current.finish();
        ui.idle(300).tap("rv_dashan");
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitingNeedsVipAndServiceOpensItsPage() {
        Ui ui = new Ui().signIn("13830000002", "1").tap("tv_mine").tap("tv_invite");
        assertTrue(ui.screen(), ui.screen().contains("[该功能为VIP专属，开通VIP即可使用]"));
        ui.tap("开通VIP");
        assertEquals("VIPCenterActivity", ui.current.getClass().getSimpleName());

        ui.current.finish();
        ui.idle(300).tap("rv_kefu");
        assertTrue(ui.current instanceof KFWebViewActivity);
        // The service page is checked by the URL the web view last loaded.
        assertTrue(shadowOf((WebView) ui.find("webVi_message_details")).getLastLoadedUrl().endsWith("/page/kf"));
    }
}
