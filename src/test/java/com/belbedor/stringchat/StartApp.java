package com.belbedor.stringchat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric with the backend stand-in up, and prints what each screen shows.
 * Run with: mvn -B test -Dtest=StartApp -Dsteps="tap:同意;type:edit_phone=13800000001;tap:tv_login;wait:2000"
 * Steps: tap:ID_OR_TEXT, type:ID=TEXT, wait:MS.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Ui ui = new Ui().launch();
        System.out.println("SCREEN " + ui.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("tap:")) ui.tap(arg);
            else if (step.startsWith("type:")) ui.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else ui.idle(Long.parseLong(arg));
            System.out.println("SCREEN after " + step + ": " + ui.screen());
        }
    }
}
