/*
 * Runs the real-person check. submit() uploads a photo, picks a video, submits it and leaves the
 * page showing it under review. The tests then settle the review through ui.server and see the
 * result on the page and on the profile. Another test checks that a non-image photo is refused,
 * and another that the compression thread of the video upload ends.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.VideoAuthPlayActivity;
import com.belbedor.stringchat.util.EventBusUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J41: real-person auth: a photo that passes the check, then a video under review, then the reviewer's decision. */
@RunWith(RobolectricTestRunner.class)
public class MineAuthTest {

    /**
     * Each caller passes its own phone number, so each test gets a fresh account.
     */
    private static Ui submit(String phone) throws Exception {
        Ui ui = new Ui().signIn(phone, "2").tap("tv_mine").tap("rv_renzheng").idle(300);
        ui.tap("tv_upload_head").pick("image/png", MineProfileTest.png());
        // The exact text proves a valid photo leaves no error line, only the next step.
        assertTrue(ui.screen(), ui.screen().equals("RealPersonAuthActivity: [真人认证] [下一步]"));
        ui.tap("tv_next").pick("video/mp4", MineAlbumTest.file(".mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        assertTrue(ui.screen(), ui.screen().startsWith("VideoAuthPlayActivity"));
        ui.tap("tv_next").idle(1500);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        // After submitting, the page must read 审核中.
        assertTrue(ui.screen(), ui.screen().equals("RealPersonAuthActivity: [真人认证] [审核中]"));
        return ui;
    }

    @Test
    public void aPassedVideoMakesMeVerified() throws Exception {
        Ui ui = submit("13830000070");
        // The review is decided on the server; the page is then closed and reopened so it loads
        // the new state.
        ui.server.reviewAuth(UserManager.getInstance().getUid(), true, "");
        ui.current.finish();
        ui.idle(300).tap("rv_renzheng").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[认证成功]"));
        ui.current.finish();
        // The profile page is opened and closed again, after which auto_iv must be visible.
        ui.idle(300).tap("rv_ziliao").idle(500).current.finish();
        assertEquals(View.VISIBLE, ui.idle(500).find("auto_iv").getVisibility());
    }

    @Test
    public void aRejectedVideoShowsTheReason() throws Exception {
        Ui ui = submit("13830000071");
        ui.server.reviewAuth(UserManager.getInstance().getUid(), false, "视频不清晰");
        // The event posted with 7 makes the still-open page show the rejection without leaving it,
        // and tv_next is enabled again for a resubmit.
        EventBusUtil.sendEvent(7);
        ui.idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[视频不清晰] [重新提交]") && ui.find("tv_next").isEnabled());
        ui.current.finish();
        ui.idle(300).tap("rv_renzheng").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[视频不清晰] [重新提交]"));
    }

    @Test
    public void aPictureThatIsNoneIsRefused() throws Exception {
        Ui ui = new Ui().signIn("13830000072", "2").tap("tv_mine").tap("rv_renzheng").idle(300);
        ui.tap("tv_upload_head").pick("image/png", MineAlbumTest.file(".png", "no picture".getBytes()));
        // A non-image photo is refused on the spot with a retry prompt, and no next step is
        // offered.
        assertTrue(ui.screen(), ui.screen().equals("RealPersonAuthActivity: [真人认证] [未检测到有效照片，请重新上传] [上传头像]"));
    }

    /** Once the video's upload has answered, its compression thread has ended. */
    @Test
    public void theVideoUploadLeavesNoThreadBehind() throws Exception {
        Ui ui = submit("13823000051");
        // Up to 25 idles of 200 give the compression thread time to end before the final check.
        for (int i = 0; i < 25 && compressing(); i++) ui.idle(200);
        assertFalse(compressing());
    }

    /**
     * True while any thread has a frame whose class name starts with VideoAuthPlayActivity's name,
     * which includes its inner and anonymous classes.
     */
    private static boolean compressing() {
        return Thread.getAllStackTraces().values().stream().anyMatch(t -> Arrays.stream(t)
                .anyMatch(f -> f.getClassName().startsWith(VideoAuthPlayActivity.class.getName())));
    }
}
