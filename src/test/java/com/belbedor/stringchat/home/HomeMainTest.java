/*
 * A man signs in and the test checks the main shell. The common config and the IM store are
 * loaded. Another account's user_info lookup of him raises the visitor badge to 1. Each bottom tab
 * shows its expected text.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the main shell after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {

    @Test
    public void tabsConfigChatAndTheVisitorBadge() {
        Ui ui = new Ui().signIn("13810000001", "1");
        assertEquals("20", UserManager.getInstance().getCommonConfigBean().unlock_chat_money);
        assertNotNull(RongIMClient.getInstance().getStore());

        // A second account fetches his profile by uid with her own token, which the badge below
        // counts as one visit.
        UserInfoBean her = ui.account("13810000002", "2");
        Map<String, Object> m = new HashMap<>();
        m.put("token", her.token);
        m.put("uid", UserManager.getInstance().getUid());
        BaseRequest.getInstance().getApiService().user_info(m).blockingFirst();
        // The badge is read only after the search screen opens and is finished, back on the main
        // screen.
        ui.tap("iv_search");
        ui.current.finish();
        ui.idle(800);
        assertEquals("1", ((TextView) ui.find("tv_mine_num")).getText().toString());

        assertTrue(ui.tap("tv_world").idle(800).screen(), ui.screen().contains("精选"));
        assertTrue(ui.screen(), ui.tap("tv_message").screen().contains("系统消息"));
        assertTrue(ui.screen(), ui.tap("tv_mine").screen().contains("U0001"));
        assertTrue(ui.screen(), ui.tap("tv_home").screen().contains("一键搭讪"));
    }
}
