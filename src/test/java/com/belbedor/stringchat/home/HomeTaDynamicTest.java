/*
 * Opens the dynamics section of a homepage twice. Without VIP it shows the VIP prompt, whose
 * button leads to the VIP centre. After buying VIP, the first dynamic opens her dynamics screen
 * with its text.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: her dynamics are for VIPs; others get the VIP prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTaDynamicTest {

    @Test
    public void withoutVipThePrompt() {
        Ui ui = new Ui().signIn("13810000111", "1");
        Steps.search(ui, "이수아").tap("tv_dongTai");
        assertTrue(ui.screen(), ui.screen().contains("[VIP专属]"));
        assertEquals("VIPCenterActivity", ui.tap("开通VIP").current.getClass().getSimpleName());
    }

    @Test
    public void aVipSeesHerDynamics() {
        Ui ui = new Ui().signIn("13810000112", "1");
        Steps.paid(ui, "vip_id", "1");
        // Search waits for the homepage to load, so the dynamics list below already has a view
        // holder at position 0 to click.
        Steps.search(ui, "林小雨");
        ((RecyclerView) ui.current.findViewById(R.id.rv_dongTai)).findViewHolderForAdapterPosition(0).itemView.performClick();
        String s = ui.idle(800).screen();
        assertTrue(s, s.startsWith("TaDynamicActivity: [TA的动态] [林小雨]") && s.contains("[今天的首尔好美]"));
    }
}
