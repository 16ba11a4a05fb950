/*
 * Opens another user's homepage in three ways. A VIP man checks every profile section and the
 * sizes of the banner, photo and dynamics lists. A dynamic deleted after the page loaded fails to
 * be liked with the server's message. With Retrofit requests failing, the page still opens and
 * chat still works.
 */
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

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.ConnectException;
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
        // Each bracketed text must appear in the screen dump. The failure message names the
        // missing text and shows the whole dump.
        for (String t : new String[]{"[165cm·48kg]", "[职业：模特]", "[微信号：******]", "[喜欢旅行和拍照]", "[旅行]", "[摄影]", "[恋爱]",
                "[温柔]", "[可爱]", "[今天的首尔好美]", "[收到的礼物]", "[送出的礼物]", "[私聊TA]"}) {
            assertTrue(t + " on " + s, s.contains(t));
        }
        // getRealCount counts the banner's own images, not any extra pages it adds for looping.
        assertEquals(3, ((Banner) ui.find("banner")).getRealCount());
        assertEquals(5, ((RecyclerView) ui.find("rv_photo")).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) ui.current.findViewById(R.id.rv_dongTai)).getAdapter().getItemCount());
    }

    /** Liking a dynamic its author has since deleted tells why it failed. */
    @Test
    public void likingADeletedDynamicSaysSo() {
        Ui ui = new Ui();
        UserInfoBean her = ui.account("13810000262", "2");
        ApiService api = BaseRequest.getInstance().getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("token", her.token);
        m.put("content", "海边的日落");
        // She posts before he signs in, so the dynamic is on her page when he opens it.
        api.add_dynamic(m).blockingFirst();
        ui.signIn("13810000263", "1");
        Steps.paid(ui, "vip_id", "1");
        PersonalHomepageActivity.actionStar(ui.current, her.user_id);
        ui.idle(2000);
        m.put("to_id", her.user_id);
        // The same map, now holding to_id, fetches her list, and its first dynamic is deleted. The
        // page loaded earlier and still shows that dynamic.
        m.put("dynamic_id", api.dynamic_list(m).blockingFirst().getResult().list.get(0).id);
        api.delete_dynamic(m).blockingFirst();
        // Clears earlier toasts so the assertion sees only the one the like produces.
        ShadowToast.reset();
        ui.tapNear("海边的日落", "tv_thumb_up");
        assertEquals(ui.screen(), "动态不存在或已删除", Steps.toast());
    }

    /** Her profile is lost on the network: the page stays, and its chat button still unlocks the chat with her. */
    @Test
    public void chatAfterHerProfileFailedToLoad() {
        Ui ui = new Ui().signIn("13823000021", "1");
        Steps.paid(ui, "vip_id", "1");
        ui.tap("iv_search").type("edit_search", "林小雨").tap("tv_search").idle(500);
        // Any Observable whose class comes from Retrofit is swapped, as it is assembled, for one
        // that fails with ConnectException. The profile request therefore fails like a dropped
        // network, and other observables pass unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.") ? Observable.error(new ConnectException()) : o);
        try {
            Steps.row(ui, "rv_list", 0).idle(1000);
        } finally {
            // The hook is global to RxJava. It is cleared in finally so the chat tap below and
            // later tests use the normal network.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        assertEquals("无法连接服务器", Steps.toast());
        assertEquals("PersonalHomepageActivity", ui.current.getClass().getSimpleName());
        assertEquals("ChatActivity", ui.tap("tv_chat").idle(500).current.getClass().getSimpleName());
    }
}
