/*
 * Robolectric tests of a dynamic's detail screen. They cover commenting, liking and the likers
 * list, the refusal of an empty comment, and the comment count after a second page loads. Each
 * test signs in with a different phone number. The last test posts extra comments straight through
 * the API service, then reopens the screen to read them.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynDetailTest {

    /** J25: a VIP opens a dynamic's comments, comments, likes it and sees himself among its likers. */
    @Test
    public void detail() {
        Ui ui = new Ui().signIn("13820000011", "1").buy(true).tap("tv_world").tapNear("今天的首尔好美", "tv_comment").idle(500);
        String s = ui.screen();
        assertTrue(s, ui.current instanceof DynamicDetailActivity && s.contains("拍得真好") && s.contains("사진 예쁘네요"));
        ui.type("edit_comment", "真好看").tap("tv_send");
        assertTrue(ui.screen(), ui.screen().contains("真好看"));
        // The like count is read from the view's text rather than fixed, so the check holds
        // whatever count the seeded dynamic starts with. One tap must raise it by exactly one.
        int likes = Integer.parseInt(((TextView) ui.find("tv_thumb_up")).getText().toString());
        ui.tap("tv_thumb_up");
        assertEquals(String.valueOf(likes + 1), ((TextView) ui.find("tv_thumb_up")).getText().toString());
        // The likers list is expected to contain U0011, which shows the like just made was stored.
        ui.tap("rl_like").idle(500);
        assertTrue(ui.screen(), ui.current instanceof GreatListActivity && ui.screen().contains("U0011"));
    }

    /** An empty comment is not sent: the code's own tip shows. */
    @Test
    public void emptyCommentIsRefused() {
        Ui ui = new Ui().signIn("13820000012", "1").buy(true).tap("tv_world").tapNear("새로 찾은 맛집!", "tv_comment").idle(500);
        ui.tap("tv_send");
        // The refusal is checked only through the latest toast; no comment row is inspected.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** After a second page of comments loads, the header counts all comments shown, not only that page's. */
    @Test
    public void headerCountsEveryLoadedComment() {
        Ui ui = new Ui().signIn("13823000041", "1").buy(true).tap("tv_world").tapNear("健身打卡第100天", "tv_comment").idle(500);
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("dynamic_id", ui.current.getIntent().getStringExtra("dynamic_id"));
        // Eleven comments are posted through the API with blocking calls before the screen is
        // reopened, so the list must need more than one page for the shown > 10 check below to
        // pass.
        for (int i = 1; i <= 11; i++) {
            m.put("comments", "第" + i + "条");
            BaseRequest.getInstance().getApiService().cmt_dynamic(m).blockingFirst();
        }
        // Going back and reopening makes the detail screen load again, with the new comments
        // included.
        ui.back().tapNear("健身打卡第100天", "tv_comment").idle(500);
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoLoadMore();
        ui.idle(2000);
        // shown counts every row the adapter holds after load-more, so the header must equal the
        // total over both pages, e.g. 10 from the first page plus 3 from the second gives
        // 全部评论（13）.
        int shown = ((RecyclerView) ui.find("rv_comment")).getAdapter().getItemCount();
        assertTrue(String.valueOf(shown), shown > 10);
        assertEquals("全部评论（" + shown + "）", ((TextView) ui.find("tv_comment_num")).getText().toString());
    }
}
