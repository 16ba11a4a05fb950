/*
 * Robolectric tests of publishing a dynamic. They cover text with images, the checks for missing
 * text or media, a retry after a refused upload, a video whose metadata is at first unreadable and
 * then supplied, and location lookup with a geocoder that answers or fails. Images are real 8x8
 * PNG temp files, and the video is an eight-byte temp file. Location comes from stored lat, lng
 * and city values, or, when those are cleared, from a simulated GPS fix passed through one of two
 * geocoder shadows chosen per test with @Config.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.DynamicImageAdapter;
import com.belbedor.stringchat.bean.DynamicImageBean;
import com.belbedor.stringchat.util.MKUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynPublishTest {

    /**
     * Writes an 8x8 all-black RGB PNG to a fresh temp file that is deleted when the JVM exits, so
     * each pick gets its own readable image file.
     */
    private static File png() throws IOException {
        File f = File.createTempFile("pick", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** A VIP man signed in, with the device's last fix in Seoul stored as the home tab stores it. */
    private static Ui vipInSeoul(String phone) {
        // The city is stored next to the coordinates, and the publish screen is expected to show
        // it as stored.
        Ui ui = new Ui().signIn(phone, "1").buy(true);
        MKUtil.put("lat", "37.5665");
        MKUtil.put("lng", "126.978");
        MKUtil.put("city", "서울");
        return ui;
    }

    /** J26: a VIP writes, picks two images and publishes; they are uploaded and the dynamic shows with his stored city. */
    @Test
    public void publish() throws IOException {
        Ui ui = vipInSeoul("13820000021");
        ui.tap("tv_world").tap("iv_publish").type("edit_info", "周末去爬山").tap("iv_image").pick("image/png", png(), png());
        assertEquals("서울", ((TextView) ui.find("tv_location")).getText().toString());
        ui.tap("tv_publish").idle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof MainActivity);
        ui.tap("tv_mine").tap("tv_dynamic").idle(500);
        // The list is checked for 首尔, which is a different string from the stored 서울.
        assertTrue(ui.screen(), ui.screen().contains("周末去爬山") && ui.screen().contains("首尔"));
        RecyclerView images = (RecyclerView) ui.near("周末去爬山", "rv_image");
        assertEquals(2, images.getAdapter().getItemCount());
        // Each image URL must contain /uploads/, which shows the picked files were uploaded rather
        // than their local paths sent.
        for (DynamicImageBean b : ((DynamicImageAdapter) images.getAdapter()).getData()) assertTrue(b.image, b.image.contains("/uploads/"));
    }

    /** Publishing needs text first, then an image or video: a picked image that is removed again counts as none. */
    @Test
    public void publishNeedsTextAndAnImage() throws IOException {
        Ui ui = new Ui().signIn("13820000022", "1").buy(true).tap("tv_world").tap("iv_publish").tap("tv_publish");
        // Text is checked first: with neither text nor media, the toast asks for text.
        assertEquals("请填写动态内容", ShadowToast.getTextOfLatestToast());
        // An image that is picked and then deleted must still fail the media check, and the screen
        // must stay open.
        ui.type("edit_info", "只有文字").tap("iv_image").pick("image/png", png()).tap("iv_delete").tap("tv_publish");
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.current instanceof PublishDynamicActivity);
    }

    /** A retry after a refused upload sends only the images then picked; once an image is picked the gallery offers images only. */
    @Test
    public void retryAfterARefusedUpload() throws IOException {
        Ui ui = vipInSeoul("13823000001");
        // Tapping iv_image again after one image is picked must leave the picker's chooseMode at
        // images only.
        ui.tap("tv_world").tap("iv_publish").type("edit_info", "再发一次").tap("iv_image").pick("image/png", png()).tap("iv_image");
        assertEquals(SelectMimeType.ofImage(), SelectorProviders.getInstance().getSelectorConfig().chooseMode);
        // An empty file is picked as well, and the publish attempt with it is refused with the
        // 请选择文件 toast.
        File empty = File.createTempFile("empty", ".png");
        empty.deleteOnExit();
        ui.pick("image/png", empty).tap("tv_publish").idle(500);
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) ui.find("rv_img")).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ui.idle(300).tap("tv_publish").idle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        ui.tap("tv_mine").tap("tv_dynamic").idle(500);
        assertEquals(1, ((RecyclerView) ui.near("再发一次", "rv_image")).getAdapter().getItemCount());
    }

    /**
     * Returns true while any thread's stack has a frame whose class name starts with
     * PublishDynamicActivity's name, which includes its nested and anonymous classes. It is used
     * to wait until the compression work has ended.
     */
    private static boolean compressing() {
        return Thread.getAllStackTraces().values().stream().anyMatch(t -> Arrays.stream(t)
                .anyMatch(f -> f.getClassName().startsWith(PublishDynamicActivity.class.getName())));
    }

    /** A video that cannot be read closes the progress dialog with a tip; a readable one is published and its compression thread ends. */
    @Test
    public void publishAVideo() throws IOException {
        Ui ui = vipInSeoul("13823000002");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        // Only eight bytes are written, and the test expects the first publish to fail with them
        // because no metadata is yet registered for the path.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ui.tap("tv_world").tap("iv_publish").type("edit_info", "一段视频").tap("iv_image").pick("video/mp4", video);
        ui.tap("tv_publish").idle(1000);
        // After the failure, the progress dialog's text must be gone and the error toast shown.
        assertFalse(ui.screen(), ui.screen().contains("发布中"));
        assertEquals("数据处理错误", ShadowToast.getTextOfLatestToast());
        // Width, height and bitrate are registered for this path with the Robolectric metadata
        // shadow, so the second attempt can read them.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        ui.tap("tv_publish");
        // The loop polls at most 50 times with 200 ms of idling each, about 10 s in all, until
        // MainActivity is current.
        for (int i = 0; i < 50 && !(ui.current instanceof MainActivity); i++) ui.idle(200);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The same bound of 50 times 200 ms applies to waiting for the compression frames to leave
        // every thread.
        for (int i = 0; i < 50 && compressing(); i++) ui.idle(200);
        assertFalse(compressing());
    }

    /** The device's geocoder, which places every fix in Beijing. */
    @Implements(Geocoder.class)
    public static class GeocoderInBeijing {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setLocality("北京市");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    /** The device's geocoder as a network outage leaves it: every lookup fails. */
    @Implements(Geocoder.class)
    public static class GeocoderDown {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Every lookup throws IOException, whatever the coordinates are.
            throw new IOException("geocoder unavailable");
        }
    }

    private static Ui publishWithoutAStoredPlace(String phone) {
        Ui ui = new Ui().signIn(phone, "1").buy(true);
        // The stored lat, lng and city are cleared so no stored place is found, leaving the
        // simulated GPS fix below as the only position.
        MKUtil.put("lat", "");
        MKUtil.put("lng", "");
        MKUtil.put("city", "");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        // simulateLocation on the LocationManager shadow delivers the fix at 39.9042, 116.4074
        // before the publish screen opens.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return ui.tap("tv_world").tap("iv_publish").idle(1000);
    }

    /** With no stored place, the device's fix is looked up and its city shows as the dynamic's location. */
    @Test
    @Config(shadows = GeocoderInBeijing.class)
    public void theDevicesCityShowsWhenNoneIsStored() {
        Ui ui = publishWithoutAStoredPlace("13823000003");
        // The label must show the locality that the Beijing shadow put in its address.
        assertEquals("北京市", ((TextView) ui.find("tv_location")).getText().toString());
    }

    /** A geocoder without network fails the lookup: the screen stays and says no location was found. */
    @Test
    @Config(shadows = GeocoderDown.class)
    public void aFailedGeocoderLeavesTheScreenUsable() {
        Ui ui = publishWithoutAStoredPlace("13823000004");
        // A failed lookup must leave PublishDynamicActivity open and show the no-location toast.
        assertTrue(ui.screen(), ui.current instanceof PublishDynamicActivity);
        assertEquals("未获取到位置信息", ShadowToast.getTextOfLatestToast());
    }
}
