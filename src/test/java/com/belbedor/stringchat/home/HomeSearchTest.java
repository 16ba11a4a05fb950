/*
 * Searches from the home tab by display name and then by the id 104, expecting both to open the
 * same homepage. A search for a name nobody has shows the no-match toast.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: the home search finds users by name or id and opens their homepage. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Test
    public void byNameByIdAndNoMatch() {
        Ui ui = new Ui().signIn("13810000041", "1");
        assertTrue(ui.screen(), Steps.search(ui, "이수아").screen().startsWith("PersonalHomepageActivity: [이수아]"));
        // Finishing the homepage returns to the search screen, whose box is typed into again.
        ui.current.finish();
        ui.idle(500).type("edit_search", "104").tap("tv_search").idle(500);
        assertTrue(ui.screen(), Steps.row(ui, "rv_list", 0).screen().startsWith("PersonalHomepageActivity: [이수아]"));
        ui.current.finish();
        ui.idle(500).type("edit_search", "无此人").tap("tv_search").idle(500);
        assertEquals("暂无符合条件的用户", Steps.toast());
    }
}
