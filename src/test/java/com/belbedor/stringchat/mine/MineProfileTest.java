/*
 * Edits every profile field through its picker or dialog, then reopens the profile to confirm each
 * value was kept, and checks the inputs that must be refused. Values are read from the rendered
 * screen text. The bio is also read from the server and the avatar from UserManager.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: each field of my profile is saved as it changes and shows again when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    static File png() throws Exception {
        // Writes a real 8x8 RGB PNG so the avatar upload has a decodable image. The second test
        // passes a text file instead to get the refusal.
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void editsEachFieldAndShowsItAgain() throws Exception {
        Ui ui = new Ui().signIn("13830000006", "1").tap("tv_mine").tap("rv_ziliao");
        ui.tap("ll_nick_name").type("ed_input", "Mina").tap("conform_tv");
        ui.tap("rl_wechat").type("ed_input", "mina_2024").tap("conform_tv");
        // Confirming the pickers without moving them saves their defaults, which is a birth year
        // 18 years back as asserted below.
        ui.tap("tv_birthday").tap("tv_confirm");
        ui.tap("tv_guoji").tap("tv_confirm");
        // The height and weight picker is confirmed twice, and the defaults are expected to read
        // 100CM·30KG.
        ui.tap("tv_height_weight").tap("tv_confirm").tap("tv_confirm");
        ui.tap("rl_city_play").tap("广东省").tap("深圳市");
        // The search box filters the city list by the typed letters before the city is tapped.
        ui.tap("cl_city_togo").type("edit_search", "hz").tap("杭州市");
        ui.tap("rl_work").idle(300).tap("模特").tap("旅行").tap("美食").tap("tv_complete");
        ui.tap("rl_like").idle(300).tap("温柔").tap("恋爱").tap("tv_complete");
        ui.type("edit_person_info", "hello there").idle(500);
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        // The API is read directly, not the screen, so this shows what the server holds while the
        // profile is still open.
        assertEquals("", BaseRequest.getInstance().getApiService().getUserInfo(m).blockingFirst().getResult().bio); // saved on leaving, not per keystroke
        ui.tap("iv_image").pick("image/png", png());

        ui.current.finish();
        // Reopening the profile from the mine tab reloads every field. Work tags are expected as
        // [模特] and [旅行,美食], and liked tags as two separate pieces.
        ui.idle(300).tap("rv_ziliao").idle(500);
        String s = ui.screen();
        for (String shown : new String[]{"[Mina]", "[mina_2024]", "[" + (LocalDate.now().getYear() - 18) + "-", "[中国]",
                "[100CM·30KG]", "[模特]", "[广东省深圳市]", "[杭州市]", "[恋爱]", "[温柔]", "[旅行,美食]", "[hello there]"}) {
            assertTrue(shown + " on " + s, s.contains(shown));
        }
        // The uploaded avatar is checked through the cached user info rather than the screen.
        assertTrue(UserManager.getInstance().getUserInfoBean().avatar.contains("/uploads/"));
        ui.current.finish();
        // Leaving the profile returns to the mine tab, which must already show the new nickname.
        assertTrue(ui.idle(300).screen().contains("[Mina]"));
    }

    @Test
    public void refusesABadWechatIdSixPersonalTagsAndNoLikedTag() throws Exception {
        Ui ui = new Ui().signIn("13830000007", "2").tap("tv_mine").tap("rv_ziliao");
        // A WeChat id that begins with a digit is refused with a toast. The field stays empty, so
        // its label is followed directly by the next row's label.
        ui.tap("rl_wechat").type("ed_input", "1abcdef").tap("conform_tv");
        assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.screen().contains("[微信号] [性别]"));
        ui.tap("iv_image").pick("image/png", MineAlbumTest.file(".png", "no picture".getBytes())).idle(500);
        assertEquals("头像文件无效", ShadowToast.getTextOfLatestToast());

        ui.tap("rl_work").idle(300);
        // Tapping a sixth tag triggers the five-tag limit toast.
        for (String tag : new String[]{"旅行", "美食", "健身", "音乐", "电影", "摄影"}) ui.tap(tag);
        assertEquals("最多只能选择5个", ShadowToast.getTextOfLatestToast());
        ui.current.finish();
        // Completing with no liked tag chosen is refused.
        ui.idle(300).tap("rl_like").idle(300).tap("tv_complete");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
    }
}
