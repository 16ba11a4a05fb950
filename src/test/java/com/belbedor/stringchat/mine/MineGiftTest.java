/*
 * Checks that gifts sent in both directions appear on the profile screen and in each full gift
 * list. The helper uses the server API directly to fund and send gifts. The test then walks the
 * screens through the Ui driver and compares the rendered text.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the gifts I received and sent show on my profile, and each list opens whole. */
@RunWith(RobolectricTestRunner.class)
public class MineGiftTest {
    private final ApiService api = BaseRequest.getInstance().getApiService();

    /** The user with this token buys 60 diamonds (billing set to paid) and sends two gifts to uid. */
    private void sendGifts(String token, String uid, String giftId) {
        // One map is reused for all three calls, so the recharge keys (good_id, order_sn,
        // pay_type) also travel with the pay and send_gift requests.
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        m.put("good_id", "1");
        m.put("order_sn", api.add_recharge(m).blockingFirst().getResult().order_sn);
        m.put("pay_type", "wxapp");
        // StubServer.billingPaid is static, so the finally resets it and a failing pay cannot
        // leave later calls treated as paid.
        StubServer.billingPaid = true;
        try {
            api.pay("https://api.example/money/pay", m).blockingFirst();
        } finally {
            StubServer.billingPaid = false;
        }
        m.put("friend_id", uid);
        m.put("gift_id", giftId);
        m.put("num", 2);
        api.send_gift(m).blockingFirst();
    }

    @Test
    public void showsTheGiftsIReceivedAndSent() {
        Ui ui = new Ui().signIn("13830000080", "2");
        // A second account sends two of gift 1 to the signed-in user, which fills the received
        // list.
        sendGifts(ui.account("13830000081", "1").token, UserManager.getInstance().getUid(), "1");
        // The signed-in user sends two to user 105, which fills the sent list.
        sendGifts(UserManager.getInstance().getToken(), "105", "1");
        ui.tap("tv_mine").tap("rv_ziliao").idle(800);
        assertTrue(ui.screen(), ui.screen().contains("[收到的礼物] [玫瑰] [x2] [送出的礼物] [玫瑰] [x2]"));
        ui.tap("tv_receive_gift").idle(500);
        assertTrue(ui.screen(), ui.screen().equals("GiftActivity: [收到的礼物] [玫瑰] [x2]"));
        // Finishing the gift screen returns to the profile, and the idle lets it resume before the
        // next tap.
        ui.current.finish();
        ui.idle(300).tap("tv_send_gift").idle(500);
        assertTrue(ui.screen(), ui.screen().equals("GiftActivity: [送出的礼物] [玫瑰] [x2]"));
    }
}
