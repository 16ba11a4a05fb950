/*
 * Robolectric tests of the dynamics feed tabs. They cover liking, following, deleting one's own
 * post, the gender filter, the banner and the nearby tab, plus the VIP gate, paging and refresh,
 * rows bound again to other posts, and leaving the feed while a request is pending. State is
 * prepared through the API service's blocking calls and the stored lat and lng values before the
 * screens are used. Outcomes are read from view text, adapters and view holders. The fragment
 * helper searches nested fragment managers to reach the recommended feed's fragment.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.NearbyDynamicAdapter;
import com.belbedor.stringchat.adapter.RecommendDynamicAdapter;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.home.fragment.DynamicRecommendFragment;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.login.BannerViewActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.util.MKUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynFeedTest {

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Ui ui, String row, String id) {
        return ((TextView) ui.near(row, id)).getText().toString();
    }

    /** J24: a VIP on the world tab likes, follows, deletes his own dynamic, filters, opens a banner and the nearby tab. */
    @Test
    public void feed() {
        Ui ui = new Ui().signIn("13820000001", "1").buy(true).tap("tv_world");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && ui.screen().contains("健身打卡第100天"));

        // The two taps are expected to toggle, e.g. 5, then 6, then 5 again.
        int likes = Integer.parseInt(text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tapNear("今天的首尔好美", "tv_thumb_up");
        assertEquals(String.valueOf(likes + 1), text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tapNear("今天的首尔好美", "tv_thumb_up");
        assertEquals(String.valueOf(likes), text(ui, "今天的首尔好美", "tv_thumb_up"));
        // Following is checked only by the label text, not by any follow list.
        ui.tapNear("今天的首尔好美", "tv_follow");
        assertEquals("已关注", text(ui, "今天的首尔好美", "tv_follow"));

        // A post of the user's own is added through the API so there is one he can delete, and
        // autoRefresh plus the wait let the feed load it before the tap.
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("content", "我的旧动态");
        BaseRequest.getInstance().getApiService().add_dynamic(m).blockingFirst();
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoRefresh();
        // After confirming, the post text must no longer appear anywhere on screen.
        ui.idle(2000).tapNear("我的旧动态", "iv_delete").tap("确定");
        assertFalse(ui.screen(), ui.screen().contains("我的旧动态"));

        // The filter is expected to keep 今天的首尔好美 and drop 健身打卡第100天.
        ui.tap("iv_filter").tap("tv_girl").tap("tv_complete");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && !ui.screen().contains("健身打卡第100天"));

        // The banner is descended through first children until a view that is not a ViewGroup, and
        // that view is clicked. An empty ViewGroup gives null from getChildAt, which ends the loop
        // and makes performClick throw a NullPointerException.
        View banner = ui.find("banner");
        while (banner instanceof ViewGroup) banner = ((ViewGroup) banner).getChildAt(0);
        banner.performClick();
        ui.idle(500);
        assertTrue(ui.screen(), ui.current instanceof BannerViewActivity && ui.screen().contains("会员特权"));

        // The lat and lng are stored before the nearby tab is opened, so they are in place when it
        // loads.
        MKUtil.put("lat", "39.91");
        MKUtil.put("lng", "116.40");
        ui.back().tap("附近").idle(500).tap("周末做的红烧肉");
        assertTrue(ui.screen(), ui.current instanceof DynamicDetailActivity && ui.screen().contains("周末做的红烧肉"));
    }

    /** A man without VIP gets the VIP prompt for a like and for publishing; the prompt leads to the VIP centre. */
    @Test
    public void withoutVipTheFeedOffersVip() {
        Ui ui = new Ui().signIn("13820000002", "1").tap("tv_world");
        String likes = text(ui, "今天的首尔好美", "tv_thumb_up");
        ui.tapNear("今天的首尔好美", "tv_thumb_up");
        // A like without VIP must show the VIP prompt and leave the count unchanged, compared as
        // the same string read before the tap.
        assertTrue(ui.screen(), ui.screen().contains("该功能为VIP专属"));
        assertEquals(likes, text(ui, "今天的首尔好美", "tv_thumb_up"));
        // After the prompt is cancelled, publishing must raise the prompt again, and its open-VIP
        // button must lead to VIPCenterActivity.
        ui.tap("取消").tap("iv_publish").tap("开通VIP");
        assertTrue(ui.screen(), ui.current instanceof VIPCenterActivity);
    }

    /** A filter after load-more starts over from the first page; the follow tab, pulled again once nobody is followed, shows no row. */
    @Test
    public void aFilterAfterLoadMoreStartsOverAndAnEmptiedFollowListClears() {
        // The user follows user 101 through the API first, so the follow tab has a row to show.
        Ui ui = new Ui().signIn("13822000021", "1").buy(true);
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("friend_id", "101");
        BaseRequest.getInstance().getApiService().follow_user(m).blockingFirst();
        ui.tap("tv_world");
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoLoadMore();
        ui.idle(1500).tap("iv_filter").tap("tv_girl").tap("tv_complete");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && !ui.screen().contains("健身打卡第100天"));

        ui.tap("关注").idle(1000);
        // Parents are climbed from a row's view to the first RecyclerView, the follow list, and
        // then on to its SmartRefreshLayout. This way the refresh acts on that tab's own layout
        // and not on another tab's layout with the same id.
        View row = ui.near("今天的首尔好美", "tv_thumb_up");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView follows = (RecyclerView) row;
        while (!(row instanceof SmartRefreshLayout)) row = (View) row.getParent();
        // The same map with friend_id 101 is sent again, and the test expects this second call to
        // leave nobody followed.
        BaseRequest.getInstance().getApiService().follow_user(m).blockingFirst();
        ((SmartRefreshLayout) row).autoRefresh();
        ui.idle(2000);
        // After the refresh no view holder may exist at position 0, so the list must be empty
        // rather than still holding the old row.
        assertNull(follows.findViewHolderForAdapterPosition(0));
    }

    // Rows bound again, and a feed left before its answer arrives.

    private static Fragment fragment(List<Fragment> fragments, Class<?> cls) {
        // Depth-first search: each fragment is tested first, then, if it is added, the fragments
        // of its child manager. The first match in list order wins, and null means none was found.
        // Fragments that are not added are not searched below.
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return f;
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A feed row takes a post that came without an image list; a nearby row that showed a picture takes a post without one. */
    @Test
    public void rowsBoundAgainShowOnlyTheirOwnPost() {
        Ui ui = new Ui().signIn("13820000003", "1").tap("tv_world");
        RecyclerView rv = (RecyclerView) ui.find("rv_dynamic");
        RecommendDynamicAdapter feed = (RecommendDynamicAdapter) rv.getAdapter();
        // The first post's image list is set to null and its row bound again, as a recycled row
        // is. The image grid must then hold no items.
        feed.getItem(0).img_list = null;
        feed.bindViewHolder((BaseViewHolder) rv.findViewHolderForAdapterPosition(0), 0);
        RecyclerView images = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_image);
        assertEquals(0, images.getAdapter().getItemCount());

        MKUtil.put("lat", "39.91");
        MKUtil.put("lng", "116.40");
        RecyclerView list = (RecyclerView) ui.tap("附近").idle(500).find("rv_list");
        NearbyDynamicAdapter nearby = (NearbyDynamicAdapter) list.getAdapter();
        // The nearby data is scanned for one post with no images and one whose first image ends in
        // .png. If either is not found, its variable stays null and that null is bound below.
        DynamicInfoBean withImage = null, without = null;
        for (DynamicInfoBean d : nearby.getData()) {
            if (d.img_list.isEmpty()) without = d;
            else if (d.img_list.get(0).image.endsWith(".png")) withImage = d;
        }
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.iv_image);
        // The same holder is bound first to the post with a picture and then to the one without.
        // After the second bind the ImageView must have no drawable, so no picture carries over.
        nearby.getData().set(0, withImage);
        nearby.bindViewHolder(row, 0);
        ui.idle(1000);
        assertNotNull(image.getDrawable());
        nearby.getData().set(0, without);
        nearby.bindViewHolder(row, 0);
        ui.idle(300);
        assertNull(image.getDrawable());
    }

    /** A woman taps to message a poster and leaves the feed before the answer comes: the screen stays as it is. */
    @Test
    public void leavingTheFeedBeforeTheChatAnswerOpensNothing() {
        Ui ui = new Ui().signIn("13820000004", "2").buy(true).tap("tv_world");
        // The feed fragment sits inside nested fragment managers, hence the recursive search.
        Fragment feed = fragment(((FragmentActivity) ui.current).getSupportFragmentManager().getFragments(), DynamicRecommendFragment.class);
        // The app hands such errors to the thread's uncaught handler, which on a phone ends the app.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is swapped only for the click, the removal and the wait, and it is restored
        // in finally so later code keeps the original.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            ui.near("今天的首尔好美", "tv_send_message").performClick();
            // The feed fragment is removed right after the click, before the chat request's answer
            // can be handled. commitNowAllowingStateLoss carries out the removal at once.
            feed.getParentFragmentManager().beginTransaction().remove(feed).commitNowAllowingStateLoss();
            ui.idle(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // No exception may reach the handler, and 真人认证 must not appear on screen.
        assertNull(String.valueOf(crash[0]), crash[0]);
        assertFalse(ui.screen(), ui.screen().contains("真人认证"));
    }
}
