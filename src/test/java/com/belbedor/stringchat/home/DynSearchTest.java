package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynSearchTest {

    /** J27: a VIP searches the dynamics by a word of their text and opens the one found. */
    @Test
    public void search() {
        Ui ui = new Ui().signIn("13820000031", "1").buy(true).tap("tv_world").tap("iv_search")
                .type("edit_search", "红烧肉").tap("tv_search");
        assertTrue(ui.screen(), ui.screen().contains("周末做的红烧肉") && !ui.screen().contains("今天的首尔好美"));
        ui.tap("周末做的红烧肉");
        assertTrue(ui.screen(), ui.current instanceof DynamicDetailActivity && ui.screen().contains("周末做的红烧肉"));
    }

    /** No match gives the code's empty tip; without VIP a result is not opened but the VIP prompt shows. */
    @Test
    public void emptyResultAndVipGate() {
        Ui ui = new Ui().signIn("13820000032", "1").tap("tv_world").tap("iv_search")
                .type("edit_search", "没有这种动态").tap("tv_search");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        ui.type("edit_search", "首尔").tap("tv_search").tap("今天的首尔好美");
        assertTrue(ui.screen(), ui.current instanceof DynamicSearchActivity && ui.screen().contains("该功能为VIP专属"));
        assertFalse(ui.screen(), ui.screen().contains("周末做的红烧肉"));
    }
}
