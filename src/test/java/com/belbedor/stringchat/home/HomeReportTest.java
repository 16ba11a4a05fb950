package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;

import com.belbedor.stringchat.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: reporting a user from her homepage; a text under five characters is refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeReportTest {

    @Test
    public void tooShortThenSent() {
        Ui ui = new Ui().signIn("13810000081", "1");
        Steps.search(ui, "이수아").tap("iv_more").tap("举报");
        assertEquals("ReportActivity", ui.current.getClass().getSimpleName());
        ui.type("edit_report", "abcd").tap("tv_confirm");
        assertEquals("举报内容太短，至少5个字", Steps.toast());
        ui.type("edit_report", "他发广告骚扰我").tap("tv_confirm").idle(500);
        assertEquals("PersonalHomepageActivity", ui.current.getClass().getSimpleName());
    }
}
