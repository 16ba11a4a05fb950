/*
 * Reports a user from her homepage. A too-short text is refused and a longer one returns to her
 * page, and a report with a generated PNG goes through. An empty file refused on upload and a
 * report dropped by the network both leave the report screen open; after that, deleting the
 * picture sends the report with no images. Two helpers reach Retrofit's call and the server's
 * report list by reflection.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.server.StubServer;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.List;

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
        // An 8x8 RGB PNG, written before picking, is enough for the picked image to show its
        // delete button.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        assertTrue(ui.pick("image/png", f).find("iv_delete").isShown());
        ui.type("edit_report", "他发广告骚扰我").tap("tv_confirm").idle(1000);
        assertEquals("PersonalHomepageActivity", ui.current.getClass().getSimpleName());
    }

    /** The app's request to this path, as the network drops it. */
    private static Object offline(Object o, String path) {
        // Reads the Observable's upstream field, then that object's originalCall, to get the
        // Retrofit request path. Only a match with path becomes a failing Observable.
        try {
            Field up = o.getClass().getDeclaredField("upstream");
            up.setAccessible(true);
            Object inner = up.get(o);
            Field call = inner.getClass().getDeclaredField("originalCall");
            call.setAccessible(true);
            return path.equals(((retrofit2.Call<?>) call.get(inner)).request().url().encodedPath()) ? Observable.error(new ConnectException()) : o;
        } catch (ReflectiveOperationException e) {
            return o;
        }
    }

    @SuppressWarnings("unchecked")
    private static JSONObject lastReport(Ui ui) throws ReflectiveOperationException {
        // The reports sit in a private list of the server's private backend. The last entry is
        // returned, and an empty list throws IndexOutOfBoundsException.
        Field backend = StubServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object b = backend.get(ui.server);
        Field reports = b.getClass().getDeclaredField("reports");
        reports.setAccessible(true);
        List<JSONObject> l = (List<JSONObject>) reports.get(b);
        return l.get(l.size() - 1);
    }

    /** The reasons show; a refused upload and a report lost on the network say so; a picture deleted after that is not sent. */
    @Test
    public void reasonsAndFailures() throws Exception {
        Ui ui = new Ui().signIn("13823000011", "1");
        Steps.search(ui, "이수아").tap("iv_more").tap("举报");
        assertTrue(ui.screen(), ui.screen().contains("[策反] [涉黄] [毒品] [暗示] [擦边]"));
        // The temp file is still empty here, so its upload is refused. It gets PNG content only
        // afterwards, before the retry.
        File f = File.createTempFile("proof", ".png");
        ui.tap("iv_report").tap("同意").pick("image/png", f).type("edit_report", "他发广告骚扰我").tap("tv_confirm").idle(500);
        assertEquals("请选择文件", Steps.toast());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        // Only requests to /api/report_user fail; the upload and any other path pass unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.") ? (Observable) offline(o, "/api/report_user") : o);
        try {
            ui.tap("tv_confirm").idle(1000);
        } finally {
            // The hook is global, so finally clears it before the retry below.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        assertEquals("无法连接服务器", Steps.toast());
        ui.tap("iv_delete").tap("tv_confirm").idle(500);
        assertEquals("PersonalHomepageActivity", ui.current.getClass().getSimpleName());
        // The report that finally went through has an empty images value, so the deleted picture
        // was not sent.
        assertEquals("", lastReport(ui).getString("images"));
    }
}
