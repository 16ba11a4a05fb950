/*
 * Checks who may open a homepage from search. A man gets a toast for an unverified woman and a VIP
 * prompt for a woman behind her switch until he buys VIP. A woman opens a man's page unless he is
 * a VIP.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: who may open whose homepage (canSeeHomePage): authentication for men, her switch or his VIP behind VIP. */
@RunWith(RobolectricTestRunner.class)
public class HomeOpenRulesTest {

    @Test
    public void aManNeedsHerAuthAndVipForHerSwitch() {
        Ui ui = new Ui().signIn("13810000051", "1");
        Steps.search(ui, "苏晴");
        assertEquals("该用户未认证", Steps.toast());
        ui.type("edit_search", "林小雨").tap("tv_search").idle(500);
        assertTrue(ui.screen(), Steps.row(ui, "rv_list", 0).screen().contains("[VIP专属]"));
        // Dismisses the VIP prompt so the same result row can be tapped again once VIP is bought.
        ui.tap("取消");
        Steps.paid(ui, "vip_id", "1");
        assertTrue(ui.screen(), Steps.row(ui, "rv_list", 0).screen().startsWith("PersonalHomepageActivity: [林小雨]"));
    }

    @Test
    public void aWomanOpensMenUnlessHeIsVip() {
        Ui ui = new Ui().signIn("13810000052", "2");
        assertTrue(ui.screen(), Steps.search(ui, "박민준").screen().startsWith("PersonalHomepageActivity: [박민준]"));
        ui.current.finish();
        ui.idle(500).type("edit_search", "张伟").tap("tv_search").idle(500);
        assertTrue(ui.screen(), Steps.row(ui, "rv_list", 0).screen().contains("[VIP专属]"));
    }
}
