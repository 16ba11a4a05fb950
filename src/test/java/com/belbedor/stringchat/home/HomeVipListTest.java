/*
 * Checks the third home tab. For a man, every listed user has her switch set, and opening one asks
 * for VIP. For a woman, every listed user is a VIP. A city filter after load-more empties the list
 * instead of keeping rows from before.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.VipAdapter;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.util.MKUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: the third home tab lists goddesses for men and VIP men for women. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipListTest {

    /**
     * Waits until rv_new_person has rows and returns its adapter, whose data the tests read.
     */
    private static VipAdapter list(Ui ui) {
        return (VipAdapter) ((RecyclerView) Steps.rows(ui, "rv_new_person").find("rv_new_person")).getAdapter();
    }

    @Test
    public void goddessesForAManAndHerSwitchAsksForVip() {
        Ui ui = new Ui().signIn("13810000031", "1").tap("女神");
        for (UserInfoBean u : list(ui).getData()) assertEquals("1", u.girl_switch);
        Steps.row(ui, "rv_new_person", 0);
        assertTrue(ui.screen(), ui.screen().contains("[VIP专属]"));
        assertEquals("VIPCenterActivity", ui.tap("开通VIP").current.getClass().getSimpleName());
    }

    @Test
    public void vipMenForAWoman() {
        Ui ui = new Ui().signIn("13810000032", "2").tap("vip");
        for (UserInfoBean u : list(ui).getData()) assertEquals("one", u.is_vip);
    }

    /** A filter after load-more starts over from the first page: no goddess lives in Busan. */
    @Test
    public void aFilterAfterLoadMoreStartsOver() {
        Ui ui = new Ui().signIn("13810000033", "1");
        Steps.paid(ui, "vip_id", "1").tap("女神");
        VipAdapter list = list(ui);
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoLoadMore();
        ui.idle(1500);
        // Busan is stored as the city before filtering. No goddess lives there, so only an empty
        // list shows that the earlier pages were dropped.
        MKUtil.put("city", "釜山");
        ui.tap("iv_filter").tap("tv_city").tap("tv_complete").idle(500);
        // The adapter was taken before load-more, so this same instance must now be empty.
        assertTrue(ui.screen(), list.getData().isEmpty());
    }
}
