package com.belbedor.stringchat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app under Robolectric with the backend stand-in up, and prints what each screen shows.
 * Run with: mvn -B test -Dtest=StartApp -Dsteps="tap:同意;wait:3000;type:edit_phone=13800000001" (README: Start).
 * Steps: tap:ID_OR_TEXT, link:TEXT (a link within a text), type:ID=TEXT, wait:MS; {sms} in TEXT is the last code the SMS stand-in sent;
 * account:PHONE registers PHONE (password pass1234, profile done) as if on another phone; launch starts the app again; back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Ui ui = new Ui();
        Gallery.add("photo1.png", 0x64B5F6);
        ui.launch();
        System.out.println("SCREEN " + ui.screen());
        int toasts = 0;
        for (String s : System.getProperty("steps", "").split(";")) {
            String step = s.trim();
            if (step.isEmpty()) continue;
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("tap:")) ui.tap(arg);
            else if (step.startsWith("link:")) ui.link(arg);
            else if (step.startsWith("type:")) {
                List<String> sms = ui.server.smsLog();
                ui.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)
                        .replace("{sms}", sms.isEmpty() ? "" : sms.get(sms.size() - 1).replaceAll(".* ", "")));
            } else if (step.startsWith("account:")) ui.account(arg, "1");
            else if (step.equals("launch")) ui.launch();
            else if (step.equals("back")) ui.back();
            else ui.idle(Long.parseLong(arg));
            if (ShadowToast.shownToastCount() > toasts) System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
            System.out.println("SCREEN after " + step + ": " + ui.screen());
        }
    }
}
