package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: another user's homepage (user_info) as a VIP man sees hers. */
@RunWith(RobolectricTestRunner.class)
public class HomeHomepageTest {

    @Test
    public void bannerTagsBioPhotosDynamicsAndGifts() {
        Ui ui = new Ui().signIn("13810000061", "1");
        Steps.paid(ui, "vip_id", "1");
        String s = Steps.search(ui, "林小雨").screen();
        assertTrue(s, s.startsWith("PersonalHomepageActivity: [林小雨]"));
        for (String t : new String[]{"[165cm·48kg]", "[职业：模特]", "[微信号：******]", "[喜欢旅行和拍照]", "[旅行]", "[摄影]", "[恋爱]",
                "[温柔]", "[可爱]", "[今天的首尔好美]", "[收到的礼物]", "[送出的礼物]", "[私聊TA]"}) {
            assertTrue(t + " on " + s, s.contains(t));
        }
        assertEquals(3, ((Banner) ui.find("banner")).getRealCount());
        assertEquals(5, ((RecyclerView) ui.find("rv_photo")).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) ui.current.findViewById(R.id.rv_dongTai)).getAdapter().getItemCount());
    }

    // ---- the homepage's dynamics (i22)

    /** Liking a dynamic its author has since deleted tells why it failed. */
    @Test
    public void likingADeletedDynamicSaysSo() {
        Ui ui = new Ui();
        UserInfoBean her = ui.account("13810000262", "2");
        ApiService api = BaseRequest.getInstance().getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("token", her.token);
        m.put("content", "海边的日落");
        api.add_dynamic(m).blockingFirst();
        ui.signIn("13810000263", "1");
        Steps.paid(ui, "vip_id", "1");
        PersonalHomepageActivity.actionStar(ui.current, her.user_id);
        ui.idle(2000);
        m.put("to_id", her.user_id);
        m.put("dynamic_id", api.dynamic_list(m).blockingFirst().getResult().list.get(0).id);
        api.delete_dynamic(m).blockingFirst();
        ShadowToast.reset();
        ui.tapNear("海边的日落", "tv_thumb_up");
        assertEquals(ui.screen(), "动态不存在或已删除", Steps.toast());
    }
}
