package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: her album, as a VIP man sees it: each kind of photo opens its viewer; a red-envelope photo is paid with diamonds. */
@RunWith(RobolectricTestRunner.class)
public class HomeAlbumTest {

    private static String open(Ui ui, String group) {
        String shown = Steps.row(ui.tap(group).idle(500), "rv_img", 0).current.getClass().getSimpleName();
        ui.current.finish();
        ui.idle(500).current.finish();
        ui.idle(500);
        return shown;
    }

    @Test
    public void photosBurnedPhotosVideosAndAPaidPhoto() {
        Ui ui = new Ui().signIn("13810000121", "1");
        Steps.paid(ui, "vip_id", "1");
        Steps.search(ui, "林小雨").tap("tv_photo").idle(500);
        assertEquals("PhotoViewActivity", open(ui, "tv_photo_common"));
        assertEquals("BurnPhotoViewActivity", open(ui, "tv_photo_burned"));
        assertEquals("VideoViewActivity", open(ui, "tv_video"));

        Steps.row(ui.tap("tv_photo_read").idle(500), "rv_img", 0);
        assertTrue(ui.screen(), ui.screen().startsWith("DiamondPayActivity: [红包照片] [支付20钻石]"));
        ui.tap("tv_confirm").idle(500);
        assertEquals("钻石余额不足，请先充值", Steps.toast());
        Steps.paid(ui, "good_id", "1");
        Steps.row(ui, "rv_img", 0).tap("tv_confirm").idle(500);
        assertEquals("PhotoViewActivity", Steps.row(ui, "rv_img", 0).current.getClass().getSimpleName());
    }
}
