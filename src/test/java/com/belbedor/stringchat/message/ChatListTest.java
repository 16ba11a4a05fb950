package com.belbedor.stringchat.message;

import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    /** J30: the message tab lists my conversation with its last message and opens it again; its second tab shows the notices. */
    @Test
    public void conversationsAndNotices() {
        Ui ui = new Ui().signIn("13820000061", "1").tap("tv_message");
        assertTrue(ui.screen(), ui.screen().contains("暂无会话"));
        ChatConversationTest.say(ChatConversationTest.chatWith101(ui.buy(true)), "下次见").back().tap("tv_message");
        assertTrue(ui.screen(), ui.screen().contains("[101]") && ui.screen().contains("[下次见]") && !ui.screen().contains("暂无会话"));
        ui.tap("下次见");
        assertTrue(ui.screen(), ui.current instanceof ChatActivity && ui.screen().contains("[下次见]"));
        ui.back().tap("系统消息");
        assertTrue(ui.screen(), ui.screen().contains("会员开通成功") && ui.screen().contains("欢迎加入"));
    }
}
