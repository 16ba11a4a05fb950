package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: reporting a user from her homepage, with or without a picture; a text under five characters is refused. */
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

    @Test
    public void withAPickedPicture() throws Exception {
        Ui ui = new Ui().signIn("13810000082", "1");
        Steps.search(ui, "이수아").tap("iv_more").tap("举报").tap("iv_report").tap("同意");
        File f = File.createTempFile("proof", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        assertTrue(ui.pick("image/png", f).find("iv_delete").isShown());
        ui.type("edit_report", "他发广告骚扰我").tap("tv_confirm").idle(1000);
        assertEquals("PersonalHomepageActivity", ui.current.getClass().getSimpleName());
    }
}
