package com.belbedor.stringchat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.mine.MyWalletActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    /** Types into the chat input (the field beside its send button) and sends. */
    static Ui say(Ui ui, String text) {
        ((EditText) ((ViewGroup) ui.find("发送").getParent()).getChildAt(0)).setText(text);
        return ui.tap("发送");
    }

    /** Opens the chat with the author of the newest seed dynamic (user 101) from the world tab, a chat unlocked earlier. */
    static Ui chatWith101(Ui ui) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("uid", "101");
        BaseRequest.getInstance().getApiService().unlock_chat_touser(m).blockingFirst();
        return ui.tap("tv_world").tapNear("今天的首尔好美", "tv_send_message").idle(500);
    }

    /** J29: a VIP messages a dynamic's author: a text, a gift paid with his diamonds, a voice and a video call hung up. */
    @Test
    public void chat() {
        Ui ui = say(chatWith101(new Ui().signIn("13820000051", "1").buy(true).buy(false)), "你好呀");
        assertTrue(ui.screen(), ui.current instanceof ChatActivity && ui.screen().contains("[你好呀]"));
        ui.tap("+").tap("礼物").tap("玫瑰").tap("赠送");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.screen(), ui.screen().contains("[玫瑰]") && !ui.screen().contains("送礼物"));
        for (String call : new String[]{"10钻石/分钟", "20钻石/分钟"}) {
            ui.tap(call);
            assertTrue(ui.screen(), ui.current instanceof MyCallActivity && ui.screen().contains("正在呼叫…"));
            ui.tap("挂断");
            assertTrue(ui.screen(), ui.current instanceof ChatActivity);
        }
    }

    /** A gift without diamonds is not sent: the balance dialog leads to the wallet. */
    @Test
    public void giftWithoutDiamondsOffersRecharge() {
        Ui ui = chatWith101(new Ui().signIn("13820000052", "1").buy(true)).tap("+").tap("礼物").tap("玫瑰").tap("赠送");
        assertTrue(ui.screen(), ui.screen().contains("您的钻石余额不足"));
        ui.tap("去充值");
        assertTrue(ui.screen(), ui.current instanceof MyWalletActivity);
    }

    /** After I block her on her homepage, a message to her is refused and not shown. */
    @Test
    public void sendToBlockedUserFails() {
        Ui ui = say(chatWith101(new Ui().signIn("13820000053", "1").buy(true)), "在吗").back().tapNear("今天的首尔好美", "iv_head").idle(500)
                .tap("iv_more").tap("tv_block").tap("tv_message").tap("在吗");
        say(ui, "还在吗");
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.screen(), ui.current instanceof ChatActivity && ui.screen().contains("[在吗]"));
        assertEquals(ui.screen(), 1, ui.screen().split("\\[还在吗]").length - 1);
    }
}
