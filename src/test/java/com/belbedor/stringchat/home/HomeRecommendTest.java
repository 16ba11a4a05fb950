/*
 * Runs the recommend tab with the build fingerprint set to generic. A woman sees a man's visit in
 * the visitors row, opens him from the list and from that row, and greets the like batch; each
 * user in it must get an IM message. The filter is VIP-only and can keep verified users. A failed
 * load-more is requested again, a filter after paging starts over, and greeting keeps VIP.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.RecommendAdapter;
import com.belbedor.stringchat.adapter.RecommendLikeAdapter;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** J12: the recommend list (on an emulator the code skips AMap for its fallback place), the visitors row, greeting a batch. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest {

    @Test
    public void listVisitorsAndGreetingTheBatch() {
        // Set before any Ui is built, so the home screen sees it from its first load.
        ShadowBuild.setFingerprint("generic");
        Ui ui = new Ui();
        UserInfoBean him = ui.account("13810000011", "1");
        ui.signIn("13810000012", "2");
        Map<String, Object> m = new HashMap<>();
        m.put("token", him.token);
        m.put("uid", UserManager.getInstance().getUid());
        // His token fetches her profile, which records him as her visitor for the row checked
        // below.
        BaseRequest.getInstance().getApiService().user_info(m).blockingFirst();

        // Waits for the first page before forcing the refresh that must show the visitor.
        Steps.rows(ui, "rv_recommend");
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoRefresh();
        ui.idle(2000);
        assertEquals(1, ((RecyclerView) ui.find("rv_who_viewed_me")).getAdapter().getItemCount());
        Steps.row(ui, "rv_recommend", 0);
        assertTrue(ui.screen(), ui.screen().startsWith("PersonalHomepageActivity: [U0011]"));
        ui.current.finish();
        ui.idle(500);

        ((RecyclerView) ui.find("rv_who_viewed_me")).findViewHolderForAdapterPosition(0).itemView.findViewById(com.belbedor.stringchat.R.id.iv_avatar).performClick();
        assertTrue(ui.idle(800).screen(), ui.screen().startsWith("PersonalHomepageActivity: [U0011]"));
        ui.current.finish();
        ui.idle(500);

        // The batch is read before greeting; afterwards, each of its users must have a private
        // conversation with at least one message.
        List<RandomUserBean> batch = ((RecommendLikeAdapter) ((RecyclerView) ui.find("rv_like_recommend")).getAdapter()).getData();
        assertFalse(batch.isEmpty());
        ui.tap("一键搭讪").idle(500);
        assertEquals("搭讪成功", Steps.toast());
        for (RandomUserBean u : batch) {
            assertFalse(RongIMClient.getInstance().getStore().getMessages(Conversation.ConversationType.PRIVATE, u.user_id).isEmpty());
        }
    }

    @Test
    public void theFilterIsForVipsAndCanKeepVerifiedUsersOnly() {
        ShadowBuild.setFingerprint("generic");
        Ui ui = new Ui().signIn("13810000013", "1").tap("iv_filter");
        assertTrue(ui.screen(), ui.screen().contains("[VIP专属]"));
        ui.tap("取消");
        Steps.paid(ui, "vip_id", "1").tap("iv_filter").tap("tv_unlimited").tap("sw_real_person").tap("tv_complete").idle(500);
        List<UserInfoBean> shown = ((RecommendAdapter) ((RecyclerView) ui.find("rv_recommend")).getAdapter()).getData();
        assertFalse(shown.isEmpty());
        for (UserInfoBean u : shown) assertEquals("1", u.is_auth);
    }

    /** A page that failed to load is asked for again, a filter after paging starts over, and greeting keeps the bought VIP. */
    @Test
    public void aFailedPageComesAgainAFilterStartsOverAndGreetingKeepsVip() {
        ShadowBuild.setFingerprint("generic");
        Ui ui = new Ui();
        // Seven extra women's accounts make sure the list runs past one page.
        for (int i = 0; i < 7; i++) ui.account("1381000017" + i, "2");
        ui.signIn("13810000180", "1");
        Steps.paid(ui, "vip_id", "1");
        List<UserInfoBean> shown = ((RecommendAdapter) ((RecyclerView) Steps.rows(ui, "rv_recommend").find("rv_recommend")).getAdapter()).getData();
        // A full first page holds ten users.
        assertEquals(10, shown.size());
        SmartRefreshLayout refresh = (SmartRefreshLayout) ui.find("smartRefreshLayout");
        String token = UserManager.getInstance().getToken();
        // An invalid token makes the next load-more fail. The real token is then restored, so the
        // second load-more must ask for page 2 again.
        UserManager.getInstance().saveUserToken("expired");
        refresh.autoLoadMore();
        ui.idle(1500);
        UserManager.getInstance().saveUserToken(token);
        refresh.autoLoadMore();
        ui.idle(1500);
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        m.put("page", 2);
        // Page 2 is fetched directly. The list must hold exactly ten plus its size, so the failed
        // attempt neither added rows nor moved the page on.
        assertEquals(10 + BaseRequest.getInstance().getApiService().user_list(m).blockingFirst().getResult().size(), shown.size());

        ui.tap("iv_filter").tap("tv_unlimited").tap("sw_real_person").tap("tv_complete").idle(500);
        shown = ((RecommendAdapter) ((RecyclerView) ui.find("rv_recommend")).getAdapter()).getData();
        assertFalse(shown.isEmpty());
        for (UserInfoBean u : shown) assertEquals("1", u.is_auth);

        ui.tap("一键搭讪").idle(500);
        assertEquals("搭讪成功", Steps.toast());
        // Greeting must leave the VIP bought above in place.
        assertTrue(UserManager.getInstance().isVip());
    }
}
