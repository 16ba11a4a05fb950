/*
 * Covers the visitor, visited, following and fan lists reached from the mine tab. Several accounts
 * create the relationships straight through the API, and the screens are then read back. tapHead
 * reaches into a specific RecyclerView row because the avatar to tap sits inside that row.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38 and J39: my visitors (the fourth on is for VIPs only), whom I visited, whom I follow and my fans. */
@RunWith(RobolectricTestRunner.class)
public class MinePeopleTest {
    private final ApiService api = BaseRequest.getInstance().getApiService();

    /** The user with this token opens uid's homepage (visit) or follows uid. */
    private void call(String token, String what, String uid) {
        // Both uid and friend_id are set to the target, so one map serves either user_info or
        // follow_user.
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        m.put("uid", uid);
        m.put("friend_id", uid);
        if (what.equals("visit")) api.user_info(m).blockingFirst();
        else api.follow_user(m).blockingFirst();
    }

    private static Ui tapHead(Ui ui, int row) {
        RecyclerView list = (RecyclerView) ui.find("rv_list");
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and idled before the lookup.
        list.scrollToPosition(row);
        ui.idle(200);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_head).performClick();
        return ui.idle(500);
    }

    @Test
    public void listsVisitorsAndKeepsTheFourthOnForVips() {
        Ui ui = new Ui().signIn("13830000040", "1");
        String me = UserManager.getInstance().getUid(), token = UserManager.getInstance().getToken();
        // Four accounts each open this user's homepage, giving four visitors. The last to visit is
        // listed first, as the assertion below expects.
        for (String phone : new String[]{"13830000041", "13830000042", "13830000043", "13830000044"}) {
            call(ui.account(phone, "2").token, "visit", me);
        }
        // This visit feeds the whom-I-visited tab checked at the end of the test.
        call(token, "visit", "101");
        ui.tap("tv_mine").idle(1000);
        assertTrue(ui.screen(), ui.screen().contains("[4] [访客]"));
        ui.tap("tv_visitor").idle(800);
        String s = ui.screen();
        assertTrue(s, s.contains("[升级VIP，查看全部访客] [U0044] [1分钟前访问了您] [U0043]"));
        // All four visitors are in the adapter even though the fourth (row 3) is gated, so the
        // gate applies to tapping, not to listing.
        assertEquals(4, ((RecyclerView) ui.find("rv_list")).getAdapter().getItemCount());
        tapHead(ui, 3);
        assertTrue(ui.screen(), ui.screen().contains("[该功能为VIP专属，开通VIP即可使用]"));
        // Dismisses the VIP dialog so the next row can be tapped.
        ui.tap("取消");
        tapHead(ui, 0);
        assertTrue(ui.screen(), ui.screen().startsWith("PersonalHomepageActivity"));
        ui.current.finish();
        ui.idle(300).tap("我看过谁").idle(800);
        assertTrue(ui.screen(), ui.screen().contains("[林小雨]"));
    }

    @Test
    public void listsWhomIFollowAndMyFans() {
        Ui ui = new Ui().signIn("13830000045", "1");
        String me = UserManager.getInstance().getUid();
        // This user follows 102 and one new account follows this user, so both counters read 1.
        call(UserManager.getInstance().getToken(), "follow", "102");
        call(ui.account("13830000046", "2").token, "follow", me);
        ui.tap("tv_mine").idle(1000);
        assertTrue(ui.screen(), ui.screen().contains("[1] [关注] [1] [粉丝]"));
        ui.tap("tv_follow").idle(800);
        assertTrue(ui.screen(), ui.screen().contains("[김지은]"));
        ui.tap("粉丝").idle(800);
        assertTrue(ui.screen(), ui.screen().contains("[U0046]"));
    }
}
