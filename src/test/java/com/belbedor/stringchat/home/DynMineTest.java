/*
 * Tests of the mine tab's list of one's own dynamics, and of the detail screen for a user without
 * VIP. withDynamic calls signIn and then adds one post through the API, so the post exists before
 * either test opens the list.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.mine.MyDynamicActivity;
import com.belbedor.stringchat.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynMineTest {

    private static Ui withDynamic(String phone, String content) {
        Ui ui = new Ui().signIn(phone, "1");
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("content", content);
        // blockingFirst waits for the API's first response, so the post is stored before any
        // screen is opened.
        BaseRequest.getInstance().getApiService().add_dynamic(m).blockingFirst();
        return ui;
    }

    /** J28: the mine tab's dynamics entry lists my own dynamic, which I delete after confirming. */
    @Test
    public void myDynamics() {
        Ui ui = withDynamic("13820000041", "我自己的动态").tap("tv_mine").tap("tv_dynamic").idle(500);
        assertTrue(ui.screen(), ui.current instanceof MyDynamicActivity && ui.screen().contains("我自己的动态"));
        // Deleting goes through the confirm dialog's 确定. The post must then be gone from this list
        // and, after going back, from the world feed too.
        ui.tap("iv_delete").tap("确定");
        assertFalse(ui.screen(), ui.screen().contains("我自己的动态"));
        ui.back().tap("tv_world");
        assertFalse(ui.screen(), ui.screen().contains("我自己的动态"));
    }

    /** Without VIP my own dynamic opens, but its comment box is closed with the code's hint. */
    @Test
    public void withoutVipCommentsAreClosed() {
        Ui ui = withDynamic("13820000042", "不能评论的动态").tap("tv_mine").tap("tv_dynamic").idle(500).tap("不能评论的动态").idle(500);
        EditText box = (EditText) ui.find("edit_comment");
        assertTrue(ui.current instanceof DynamicDetailActivity);
        // The assertion fails if either the box or the send button is enabled.
        assertFalse(box.isEnabled() || ui.find("tv_send").isEnabled());
        // contentEquals compares the hint's characters, since getHint returns a CharSequence that
        // need not be a String.
        assertTrue(box.getHint().toString(), "评论为VIP专属功能".contentEquals(box.getHint()));
    }
}
