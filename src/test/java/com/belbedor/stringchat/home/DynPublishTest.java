package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.DynamicImageAdapter;
import com.belbedor.stringchat.bean.DynamicImageBean;
import com.belbedor.stringchat.util.MKUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynPublishTest {

    private static File png() throws IOException {
        File f = File.createTempFile("pick", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** J26: a VIP writes, picks two images and publishes; they are uploaded and the dynamic shows with his stored city. */
    @Test
    public void publish() throws IOException {
        Ui ui = new Ui().signIn("13820000021", "1").buy(true);
        // the device's last fix, as the home tab stores it
        MKUtil.put("lat", "37.5665");
        MKUtil.put("lng", "126.978");
        MKUtil.put("city", "서울");
        ui.tap("tv_world").tap("iv_publish").type("edit_info", "周末去爬山").tap("iv_image").pick("image/png", png(), png());
        assertEquals("서울", ((TextView) ui.find("tv_location")).getText().toString());
        ui.tap("tv_publish").idle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof MainActivity);
        ui.tap("tv_mine").tap("tv_dynamic").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("周末去爬山") && ui.screen().contains("首尔"));
        RecyclerView images = (RecyclerView) ui.near("周末去爬山", "rv_image");
        assertEquals(2, images.getAdapter().getItemCount());
        for (DynamicImageBean b : ((DynamicImageAdapter) images.getAdapter()).getData()) assertTrue(b.image, b.image.contains("/uploads/"));
    }

    /** Publishing needs text first, then an image or video: a picked image that is removed again counts as none. */
    @Test
    public void publishNeedsTextAndAnImage() throws IOException {
        Ui ui = new Ui().signIn("13820000022", "1").buy(true).tap("tv_world").tap("iv_publish").tap("tv_publish");
        assertEquals("请填写动态内容", ShadowToast.getTextOfLatestToast());
        ui.type("edit_info", "只有文字").tap("iv_image").pick("image/png", png()).tap("iv_delete").tap("tv_publish");
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof PublishDynamicActivity);
    }
}
