/*
 * A man signs in and opens a homepage through search. The test follows and unfollows her and gives
 * her a remark, which then shows on the homepage and in search results. Blocking her returns to
 * search and drops her from its results.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belbedor.stringchat.Ui;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: follow and unfollow, a remark that stays, and blocking. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowTest {

    private static String text(Ui ui, String id) {
        return ((TextView) ui.find(id)).getText().toString();
    }

    @Test
    public void followRemarkAndBlock() {
        Ui ui = new Ui().signIn("13810000071", "1");
        Steps.search(ui, "이수아");
        // The first tap follows. The next tap on the same button must restore the label, so the
        // button toggles rather than only setting.
        assertEquals("已关注", text(ui.tap("tv_follow"), "tv_follow"));
        assertEquals("+关注", text(ui.tap("tv_follow"), "tv_follow"));

        ui.tap("tv_remarks").type("ed_input", "Sua").tap("conform_tv");
        assertEquals("이수아(Sua)", text(ui, "nick_name"));
        ui.current.finish();
        ui.idle(500).tap("tv_search").idle(500);
        assertEquals("Sua", text(Steps.row(ui, "rv_list", 0), "nick_name"));

        ui.tap("iv_more").tap("拉黑");
        assertEquals("HomeSearchActivity", ui.current.getClass().getSimpleName());
        // The block is checked in the IM client's local store under user id 104, the id
        // HomeSearchTest finds the same user by.
        assertTrue(RongIMClient.getInstance().getStore().isBlocked("104"));
        ui.tap("tv_search").idle(500);
        assertEquals("暂无符合条件的用户", Steps.toast());
    }
}
