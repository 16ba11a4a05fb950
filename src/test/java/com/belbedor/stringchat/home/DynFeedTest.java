package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.login.BannerViewActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.util.MKUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynFeedTest {

    private static String text(Ui ui, String row, String id) {
        return ((TextView) ui.near(row, id)).getText().toString();
    }

    /** J24: a VIP on the world tab likes, follows, deletes his own dynamic, filters, opens a banner and the nearby tab. */
    @Test
    public void feed() {
        Ui ui = new Ui().signIn("13820000001", "1").buy(true).tap("tv_world");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && ui.screen().contains("健身打卡第100天"));

        int likes = Integer.parseInt(text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tapNear("今天的首尔好美", "tv_thumb_up");
        assertEquals(String.valueOf(likes + 1), text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tapNear("今天的首尔好美", "tv_thumb_up");
        assertEquals(String.valueOf(likes), text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tapNear("今天的首尔好美", "tv_follow");
        assertEquals("已关注", text(ui, "今天的首尔好美", "tv_follow"));

        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("content", "我的旧动态");
        BaseRequest.getInstance().getApiService().add_dynamic(m).blockingFirst();
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoRefresh();
        ui.idle(2000).tapNear("我的旧动态", "iv_delete").tap("确定");
        assertFalse(ui.screen(), ui.screen().contains("我的旧动态"));

        ui.tap("iv_filter").tap("tv_girl").tap("tv_complete");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && !ui.screen().contains("健身打卡第100天"));

        View banner = ui.find("banner");
        while (banner instanceof ViewGroup) banner = ((ViewGroup) banner).getChildAt(0);
        banner.performClick();
        ui.idle(500);
        assertTrue(ui.screen(), ui.current instanceof BannerViewActivity && ui.screen().contains("会员特权"));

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
        assertTrue(ui.screen(), ui.screen().contains("该功能为VIP专属"));
        assertEquals(likes, text(ui, "今天的首尔好美", "tv_thumb_up"));
        ui.tap("取消").tap("iv_publish").tap("开通VIP");
        assertTrue(ui.screen(), ui.current instanceof VIPCenterActivity);
    }

    /** A filter after load-more starts over from the first page; the follow tab, pulled again once nobody is followed, shows no row. */
    @Test
    public void aFilterAfterLoadMoreStartsOverAndAnEmptiedFollowListClears() {
        Ui ui = new Ui().signIn("13820000021", "1").buy(true);
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        m.put("friend_id", "101");
        BaseRequest.getInstance().getApiService().follow_user(m).blockingFirst();
        ui.tap("tv_world");
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoLoadMore();
        ui.idle(1500).tap("iv_filter").tap("tv_girl").tap("tv_complete");
        assertTrue(ui.screen(), ui.screen().contains("今天的首尔好美") && !ui.screen().contains("健身打卡第100天"));

        ui.tap("关注").idle(1000);
        View row = ui.near("今天的首尔好美", "tv_thumb_up");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView follows = (RecyclerView) row;
        while (!(row instanceof SmartRefreshLayout)) row = (View) row.getParent();
        BaseRequest.getInstance().getApiService().follow_user(m).blockingFirst();
        ((SmartRefreshLayout) row).autoRefresh();
        ui.idle(2000);
        assertNull(follows.findViewHolderForAdapterPosition(0));
    }
}
