/*
 * Uploads one common photo, one paid photo, one burn-after-reading photo and one video to my album
 * through the picker, then checks the grid's order and the stored price. It also deletes a chosen
 * item in edit mode. file() writes temp files for the picker and is used by MineAuthTest as well.
 * A file that is not an image still appears but is marked rejected.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: my album takes the three kinds of photo and a video, and its edit mode deletes the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class MineAlbumTest {

    /**
     * Creates a temp file with the given suffix and the exact bytes given, for pick() to hand to
     * the screen.
     */
    static File file(String suffix, byte[] data) throws Exception {
        File f = File.createTempFile("media", suffix);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void uploadsEachKindAndDeletesTheChosenOne() throws Exception {
        Ui ui = new Ui().signIn("13830000010", "2").tap("tv_mine").tap("rv_xiangce");
        ui.tap("tv_upload").tap("tv_common_photo").pick("image/png", MineProfileTest.png());
        // The paid photo needs a price chosen and confirmed before the picker opens.
        ui.tap("tv_upload").tap("tv_pay_photo").tap("50钻").tap("tv_confirm").pick("image/png", MineProfileTest.png());
        ui.tap("tv_upload").tap("tv_burn_photo").pick("image/png", MineProfileTest.png());
        // The video gets extra idle time to be processed and uploaded before the grid is read.
        ui.tap("tv_upload").tap("tv_video").pick("video/mp4", file(".mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})).idle(2000);
        // The grid lists the uploads newest first, ahead of the upload tile.
        assertTrue(ui.screen(), ui.screen().contains("[视频] [阅后即焚] [红包照片] [普通照片] [上传]"));
        // No thread may still have MyPhotoAlbumActivity on its stack once the video has been
        // uploaded.
        assertFalse("the video's worker thread ended", Thread.getAllStackTraces().values().stream()
                .anyMatch(st -> java.util.Arrays.toString(st).contains("MyPhotoAlbumActivity")));

        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        // The album is read straight from the API with the session token; index 2 follows the grid
        // order and is the paid photo, whose 50-diamond price must have been stored.
        List<MyPhotoListBean> album = BaseRequest.getInstance().getApiService().photo_self(m).blockingFirst().getResult();
        assertEquals(50, album.get(2).coin);

        // In edit mode the tapped choose box marks the common photo, and the confirm dialog must
        // appear before anything is deleted.
        ui.tap("编辑").tap("choose").tap("删除");
        assertTrue(ui.screen().contains("[确定删除选中的内容吗？]"));
        ui.tap("tv_confirm").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[视频] [阅后即焚] [红包照片]"));
        assertFalse(ui.screen().contains("[普通照片]"));
    }

    @Test
    public void aFileThatIsNoPictureShowsAsRejected() throws Exception {
        Ui ui = new Ui().signIn("13830000011", "2").tap("tv_mine").tap("rv_xiangce");
        ui.tap("tv_upload").tap("tv_common_photo");
        // Bytes that form no image are still uploaded but shown as 审核失败.
        ui.pick("image/png", file(".png", "not a picture".getBytes()));
        assertTrue(ui.screen(), ui.screen().contains("[审核失败] [普通照片]"));
    }
}
