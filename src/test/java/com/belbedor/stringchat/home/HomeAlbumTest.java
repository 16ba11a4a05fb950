package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.function.Predicate;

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

    // Photo rows bound again to another kind of item.

    @SuppressWarnings("unchecked")
    private static MyPhotoListBean item(Ui ui, String list, Predicate<MyPhotoListBean> kind) {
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
        a.getData().set(0, item);
        a.bindViewHolder(row, 0);
        ui.idle(1000);
        return row.itemView;
    }

    private static boolean paywall(View row) {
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
        MyPhotoListBean photo = item(ui, "rv_photo", b -> b.type_status == 1 && "1".equals(b.file_type));
        MyPhotoListBean paid = item(ui, "rv_photo", b -> b.type_status == 2), burned = item(ui, "rv_photo", b -> b.type_status == 3);
        MyPhotoListBean video = item(ui, "rv_photo", b -> !"1".equals(b.file_type));
        assertTrue(paywall(rebind(ui, "rv_photo", paid)));
        assertFalse(paywall(rebind(ui, "rv_photo", video)));
        assertNotNull(image(rebind(ui, "rv_photo", photo)).getDrawable());
        assertNull(image(rebind(ui, "rv_photo", burned)).getDrawable());

        ui.tap("tv_photo").idle(500);
        video = item(ui, "rv_video", b -> true);
        burned = item(ui, "rv_photo_burned", b -> true);
        assertTrue(paywall(rebind(ui, "rv_photo_red", item(ui, "rv_photo_red", b -> b.look_status == 2))));
        assertFalse(paywall(rebind(ui, "rv_photo_red", video)));
        assertNotNull(image(rebind(ui, "rv_photo_common", item(ui, "rv_photo_common", b -> true))).getDrawable());
        assertNull(image(rebind(ui, "rv_photo_common", burned)).getDrawable());
    }
}
