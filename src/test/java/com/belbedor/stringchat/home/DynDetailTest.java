package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynDetailTest {

    /** J25: a VIP opens a dynamic's comments, comments, likes it and sees himself among its likers. */
    @Test
    public void detail() {
        Ui ui = new Ui().signIn("13820000011", "1").buy(true).tap("tv_world").tapNear("今天的首尔好美", "tv_comment").idle(500);
        String s = ui.screen();
        assertTrue(s, ui.current instanceof DynamicDetailActivity && s.contains("拍得真好") && s.contains("사진 예쁘네요"));
        ui.type("edit_comment", "真好看").tap("tv_send");
        assertTrue(ui.screen(), ui.screen().contains("真好看"));
        int likes = Integer.parseInt(((TextView) ui.find("tv_thumb_up")).getText().toString());
        ui.tap("tv_thumb_up");
        assertEquals(String.valueOf(likes + 1), ((TextView) ui.find("tv_thumb_up")).getText().toString());
        ui.tap("rl_like").idle(500);
        assertTrue(ui.screen(), ui.current instanceof GreatListActivity && ui.screen().contains("U0011"));
    }

    /** An empty comment is not sent: the code's own tip shows. */
    @Test
    public void emptyCommentIsRefused() {
        Ui ui = new Ui().signIn("13820000012", "1").buy(true).tap("tv_world").tapNear("새로 찾은 맛집!", "tv_comment").idle(500);
        ui.tap("tv_send");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
