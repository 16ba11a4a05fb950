/*
 * Tests of a woman's album as a man with VIP sees it. They check which viewer each photo group
 * opens and paying for a red-envelope photo with diamonds. They also check where the viewer opens
 * when only some red-envelope photos are paid, and rows bound again to an item of another kind.
 * Purchases go through Steps.paid and the API service, and the red-envelope photos are uploaded as
 * real PNG bytes through the same service. The rebind helper recycles a row by swapping the
 * adapter's first item and binding the existing holder again, and the checks then read the paywall
 * views and the image drawable.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.PhotoAdapter;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: her album, as a VIP man sees it: each kind of photo opens its viewer; a red-envelope photo is paid with diamonds. */
@RunWith(RobolectricTestRunner.class)
public class HomeAlbumTest {

    /**
     * Taps a group, then its first row, and records the class name of the screen that appears. It
     * then finishes two screens, with a wait after each, so the album is current again for the
     * next group.
     */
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

        // The red-envelope group first leads to a pay screen priced at 20 diamonds. Confirming
        // without diamonds gives the balance toast; once good_id is bought, confirming opens the
        // photo.
        Steps.row(ui.tap("tv_photo_read").idle(500), "rv_img", 0);
        assertTrue(ui.screen(), ui.screen().startsWith("DiamondPayActivity: [红包照片] [支付20钻石]"));
        ui.tap("tv_confirm").idle(500);
        assertEquals("钻石余额不足，请先充值", Steps.toast());
        Steps.paid(ui, "good_id", "1");
        Steps.row(ui, "rv_img", 0).tap("tv_confirm").idle(500);
        assertEquals("PhotoViewActivity", Steps.row(ui, "rv_img", 0).current.getClass().getSimpleName());
    }

    /** Uploads a red-envelope photo of 10 diamonds for this user and returns its id. */
    private static String redEnvelope(ApiService api, UserInfoBean her, int rgb) throws IOException {
        // Each call sets one pixel to its own rgb value, 1, 2 and 3 below, so the three uploaded
        // PNGs differ in content.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // uploadImg returns the stored file's url, which up_photo then registers with type 2 and a
        // price of 10 coins.
        String url = api.uploadImg("https://upload.example/api/common/upload", RequestBody.create(her.token, MediaType.parse("text/plan")),
                RequestBody.create(png.toByteArray(), MediaType.parse("image/png"))).blockingFirst().getResult().url;
        Map<String, Object> m = new HashMap<>();
        m.put("token", her.token);
        m.put("file_type", "1");
        m.put("image", url);
        m.put("type", 2);
        m.put("coin", "10");
        api.up_photo(m).blockingFirst();
        // uid is added to the same map so photo_list returns her photos. The last id is taken as
        // the one just added, which relies on the list being in upload order.
        m.put("uid", her.user_id);
        List<String> ids = new ArrayList<>();
        api.photo_list(m).blockingFirst().getResult().forEach(p -> ids.add(p.id));
        return ids.get(ids.size() - 1);
    }

    /** Her first and third red-envelope photos are paid, the second is not: tapping the third shows the third. */
    @Test
    public void aPaidPhotoAfterAnUnpaidOneOpensAtItself() throws IOException {
        Ui ui = new Ui();
        ApiService api = BaseRequest.getInstance().getApiService();
        // Her account and her three photos are created before he signs in, so pay_photo below runs
        // with his token from UserManager.
        UserInfoBean her = ui.account("13823000031", "2");
        String first = redEnvelope(api, her, 1);
        redEnvelope(api, her, 2);
        String third = redEnvelope(api, her, 3);
        ui.signIn("13823000032", "1");
        Steps.paid(ui, "vip_id", "1");
        Steps.paid(ui, "good_id", "1");
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        // Only the first and the third photo are paid, which leaves an unpaid one between them.
        for (String id : new String[]{first, third}) {
            m.put("photo_id", id);
            api.pay_photo(m).blockingFirst();
        }
        // a man may open only a verified woman's homepage from a list, so hers is opened as its link does
        ui.open(new Intent(ui.current, PersonalHomepageActivity.class).putExtra("uid", her.user_id)).idle(1000);
        ui.tap("tv_photo").idle(500).tap("tv_photo_read").idle(500);
        // The image of the item at position 2 is read from the adapter before the tap, to compare
        // it with what the viewer shows.
        String tapped = ((MyPhotoListBean) ((BaseQuickAdapter<?, ?>)
                ((RecyclerView) ui.find("rv_img")).getAdapter()).getItem(2)).image;
        Steps.row(ui, "rv_img", 2);
        assertEquals("PhotoViewActivity", ui.current.getClass().getSimpleName());
        RecyclerView shown = (RecyclerView) ui.find("rv_photo");
        // The viewer's first visible position must hold that same image, so the viewer opens at
        // the tapped photo and not at another one.
        assertEquals(tapped, ((PhotoAdapter) shown.getAdapter()).getItem(((LinearLayoutManager) shown.getLayoutManager()).findFirstVisibleItemPosition()));
    }

    // Photo rows bound again to another kind of item.

    @SuppressWarnings("unchecked")
    private static MyPhotoListBean item(Ui ui, String list, Predicate<MyPhotoListBean> kind) {
        // Returns the first item in the list adapter's data that matches kind, or fails the test
        // with an AssertionError.
        for (MyPhotoListBean b : ((BaseQuickAdapter<MyPhotoListBean, ?>) ((RecyclerView) ui.find(list)).getAdapter()).getData()) {
            if (kind.test(b)) return b;
        }
        throw new AssertionError("no such item in " + list);
    }

    /** Binds the first row of the list again, to item, as a recycled row is, and returns the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rebind(Ui ui, String list, MyPhotoListBean item) {
        RecyclerView rv = (RecyclerView) ui.find(list);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        // The item is put at position 0 and the existing holder is bound again, so anything left
        // on the view by the previous item would still show.
        a.getData().set(0, item);
        a.bindViewHolder(row, 0);
        ui.idle(1000);
        return row.itemView;
    }

    private static boolean paywall(View row) {
        // The row counts as paywalled if either the mantle or the price is shown; isShown is also
        // false when any parent is not visible.
        return row.findViewById(R.id.iv_mantle).isShown() || row.findViewById(R.id.tv_money).isShown();
    }

    private static ImageView image(View row) {
        return row.findViewById(R.id.iv_image);
    }

    /** A row that showed a paid photo shows a video without the paywall; a row that showed a photo shows a burned one without it. */
    @Test
    public void recycledPhotoRowsShowOnlyTheirOwnItem() {
        Ui ui = new Ui().signIn("13810000122", "1");
        Steps.paid(ui, "vip_id", "1");
        Steps.search(ui, "林小雨");
        // Each predicate takes the first item with the given field values, and an AssertionError
        // stops the test if the list has none.
        MyPhotoListBean photo = item(ui, "rv_photo", b -> b.type_status == 1 && "1".equals(b.file_type));
        MyPhotoListBean paid = item(ui, "rv_photo", b -> b.type_status == 2), burned = item(ui, "rv_photo", b -> b.type_status == 3);
        MyPhotoListBean video = item(ui, "rv_photo", b -> !"1".equals(b.file_type));
        // The order checks both directions: the paywall must appear for the paid item and go again
        // for the video bound next, and a drawable must appear for the photo and go again for the
        // burned item.
        assertTrue(paywall(rebind(ui, "rv_photo", paid)));
        assertFalse(paywall(rebind(ui, "rv_photo", video)));
        assertNotNull(image(rebind(ui, "rv_photo", photo)).getDrawable());
        assertNull(image(rebind(ui, "rv_photo", burned)).getDrawable());

        // On the album screen, items from the rv_video and rv_photo_burned lists serve as the
        // other kinds of item bound into the red-envelope and common rows.
        ui.tap("tv_photo").idle(500);
        video = item(ui, "rv_video", b -> true);
        burned = item(ui, "rv_photo_burned", b -> true);
        // look_status 2 picks the red-envelope item that must show the paywall when bound.
        assertTrue(paywall(rebind(ui, "rv_photo_red", item(ui, "rv_photo_red", b -> b.look_status == 2))));
        assertFalse(paywall(rebind(ui, "rv_photo_red", video)));
        assertNotNull(image(rebind(ui, "rv_photo_common", item(ui, "rv_photo_common", b -> true))).getDrawable());
        assertNull(image(rebind(ui, "rv_photo_common", burned)).getDrawable());
    }
}
