/*
 * Drives the app inside Robolectric the way a user would, and keeps its own stack of opened
 * activities. Every action ends in idle, which advances the main looper in 20 ms steps and opens
 * any activity the app started, pausing and stopping the one below. When the top activity
 * finishes, idle destroys it, delivers its result if it was started for one, and resumes the
 * activity beneath. Lookups (find, near, link, screen) walk only shown views, in the window roots
 * that belong to the current activity, topmost window first. account, signIn and buy call the API
 * directly against the StubServer the constructor starts.
 */
package com.belbedor.stringchat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.server.StubServer;
import com.belbedor.stringchat.util.MKUtil;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user would: launches it, follows the screens it starts, taps and types, and reads the screen. */
public class Ui {
    /**
     * The top of the stack; every lookup and every idle step reads it, and it is null only until
     * the first open.
     */
    public Activity current;
    /**
     * opened, intents and requestCodes are parallel stacks: index k of each belongs to the same
     * activity, so open pushes all three and idle pops all three together.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    /**
     * -1 marks an activity that was not started for a result; idle then delivers no result to its
     * opener.
     */
    private final List<Integer> requestCodes = new ArrayList<>();

    public final StubServer server;

    public Ui() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        try {
            // The server listens on the port of the app's own server_url resource, so the app's
            // requests reach it unchanged.
            server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
            // The picture selector's double-tap guard is static and outlives a test, whose clock starts again.
            Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -600);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers phone (password "pass1234") with the SMS code the server sent, completes its profile, returns its user. */
    public UserInfoBean account(String phone, String gender) {
        return account(phone, gender, "");
    }

    /** As above, registered with the invite code pid (an inviter's user id). */
    public UserInfoBean account(String phone, String gender, String pid) {
        ApiService api = BaseRequest.getInstance().getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", phone);
        m.put("event", "register");
        m.put("code_id", "");
        // blockingFirst waits for the server's answer, so lastSmsCode already holds this phone's
        // code.
        api.smsSend(m).blockingFirst();
        m.put("code", server.lastSmsCode(phone));
        m.put("password", "pass1234");
        m.put("pid", pid);
        m.put("wx_openid", "");
        m.put("type", "0");
        // The same map carries mobile, event and code_id into register, along with the fields
        // added after the SMS call.
        UserInfoBean u = api.register(m).blockingFirst().getResult().userinfo;
        // Cleared so that profile receives only the token and the profile fields.
        m.clear();
        m.put("token", u.token);
        // The nickname comes from the last four digits: 13800000001 gives U0001.
        m.put("nickname", "U" + phone.substring(phone.length() - 4));
        m.put("gender", gender);
        m.put("need_edit", 1);
        api.profile(m).blockingFirst();
        return u;
    }

    /** An agreed, signed-in user, stored as the login screen stores it, on the launched app's main screen. */
    public Ui signIn(String phone, String gender) {
        account(phone, gender);
        Map<String, Object> m = new HashMap<>();
        m.put("account", phone);
        m.put("password", "pass1234");
        m.put("pid", "");
        UserInfoBean u = BaseRequest.getInstance().getApiService().passwordLogin(m).blockingFirst().getResult().userinfo;
        // The tokens, gender and user id are stored before launch, so the launched app starts with
        // a signed-in user.
        UserManager.getInstance().saveUserToken(u.token);
        UserManager.getInstance().saveUserRyToken(u.ry_token);
        UserManager.getInstance().saveGender(u.gender);
        UserManager.getInstance().saveUserCid(u.user_id);
        UserManager.getInstance().setUserInfoBean(u);
        MKUtil.put("is_first_open", true);
        // During these 2500 ms, idle follows any activities the launcher screen starts.
        return launch().idle(2500);
    }

    /** Pays the first VIP (vip) or diamond good for the signed-in user, the billing stand-in set to paid for that call, and stores the user anew. */
    public Ui buy(boolean vip) {
        idle(1000); // the screen's own profile requests land first, so none overwrites the bought state
        ApiService api = BaseRequest.getInstance().getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        // Both lists are queried with a map that holds only the token, and the first good is
        // taken.
        if (vip) m.put("vip_id", api.good_list(m).blockingFirst().getResult().get(0).vip_id);
        else m.put("good_id", api.recharge_good_list(m).blockingFirst().getResult().get(0).good_id);
        // By now m also holds the good id, which the order call receives.
        m.put("order_sn", (vip ? api.add_vip_order(m) : api.add_recharge(m)).blockingFirst().getResult().order_sn);
        m.put("pay_type", "wxapp");
        // A static flag that StubServer reads; the finally resets it, so the flag is off again
        // after pay even when pay throws.
        StubServer.billingPaid = true;
        try {
            api.pay("https://api.example/money/pay", m).blockingFirst();
        } finally {
            StubServer.billingPaid = false;
        }
        // Fetched again so that UserManager holds the user's state after payment.
        UserManager.getInstance().setUserInfoBean(api.getUserInfo(m).blockingFirst().getResult());
        return this;
    }

    /** Launches the manifest's launcher activity, as Android's home screen does. */
    public Ui launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher component, which open needs.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Ui open(Intent intent) {
        return open(intent, -1);
    }

    /** Opens the screen that intent names; requestCode is the opener's request for its result (-1 for none). */
    private Ui open(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The previous top is paused and stopped but not destroyed, so idle can restart it
            // when the new screen finishes.
            if (current != null) opened.get(opened.size() - 1).pause().stop();
            // setup runs create, start, postCreate and resume, and makes the window visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            intents.add(intent);
            requestCodes.add(requestCode);
            current = c.get();
            // 300 ms lets the new screen's first requests run, along with any screen it starts at
            // once.
            return idle(300);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for ms: the main looper, the server's answers and the app's timers. */
    public Ui idle(long ms) {
        // Steps of 20 ms, both ends included: idle(500) runs 26 steps and advances the looper by
        // 520 ms.
        for (long t = 0; t <= ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A short real sleep gives background threads, such as those carrying the server's
                // answers, time to post back to the main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Starts made through the application context are recorded on the application's
            // shadow, not on the activity's.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // An implicit intent gets the component of the activity that resolves it; if
                // nothing resolves, it keeps no component and is not opened.
                ResolveInfo r = current.getPackageManager().resolveActivity(next, 0);
                if (r != null && r.activityInfo != null) next.setClassName(r.activityInfo.packageName, r.activityInfo.name);
            }
            int requestCode = next == null ? -1 : shadowOf(current).getNextStartedActivityForResult().requestCode;
            // open returns at once, so the rest of ms is not waited.
            if (next != null && next.getComponent() != null) return open(next, requestCode);
            // The root activity is never popped, even when it is finishing.
            if (current.isFinishing() && opened.size() > 1) {
                int code = shadowOf(current).getResultCode();
                Intent data = shadowOf(current).getResultIntent();
                opened.remove(opened.size() - 1).pause().stop().destroy();
                Intent request = intents.remove(intents.size() - 1);
                // A result is delivered only to an opener that asked for one, together with the
                // intent that started the finished screen.
                if (requestCodes.remove(requestCodes.size() - 1) >= 0) shadowOf(opened.get(opened.size() - 1).get()).receiveResult(request, code, data);
                // restart and then resume bring the screen below back from the stopped state that
                // open left it in.
                current = opened.get(opened.size() - 1).restart().resume().get();
            }
        }
        return this;
    }

    /** Picks these files in the open picture selector, as a user ticks them in the gallery (or shoots them) and confirms. */
    public Ui pick(String mimeType, File... files) {
        // The callback the app registered when it opened the selector.
        OnResultCallbackListener<LocalMedia> listener = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = LocalMedia.generateLocalMedia(f.getPath(), mimeType);
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        // Only a selector activity is finished here; idle then pops it and resumes the app's
        // screen, before the fragment cleanup and the callback run.
        if (current.getClass().getName().startsWith("com.luck.")) current.finish();
        idle(300);
        FragmentManager fm = ((FragmentActivity) current).getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // Selector fragments hosted in the app's own activity are removed at once, even after
            // state is saved.
            if (f.getClass().getName().startsWith("com.luck.")) fm.beginTransaction().remove(f).commitNowAllowingStateLoss();
        }
        // Delivered the way the selector's confirm would deliver it, after the selector is gone.
        listener.onResult(picked);
        return idle(1000);
    }

    public View find(String idOrText) {
        int id;
        try {
            // Resolves the name of a resource id; any other string leaves id 0, so walk matches by
            // text instead.
            id = R.id.class.getField(idOrText).getInt(null);
        } catch (ReflectiveOperationException e) {
            id = 0;
        }
        for (View root : roots()) {
            View v = walk(root, id, idOrText);
            if (v != null) return v;
        }
        // The message includes the current screen's texts, to show what was there.
        throw new AssertionError("no view " + idOrText + " on " + screen());
    }

    public Ui tap(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return idle(500);
    }

    /** The shown view with this id nearest the shown text: in its list row, else further out. */
    public View near(String text, String id) {
        int i;
        try {
            i = R.id.class.getField(id).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(id);
        }
        // Searches ever larger ancestors, starting at the text view's parent, so a match in the
        // same list row wins over one further out.
        for (View v = find(text); v.getParent() instanceof View; ) {
            v = (View) v.getParent();
            View f = walk(v, i, id);
            if (f != null) return f;
        }
        throw new AssertionError("no view " + id + " near " + text + " on " + screen());
    }

    public Ui tapNear(String text, String id) {
        near(text, id).performClick();
        return idle(500);
    }

    public Ui back() {
        // Goes through the activity's own back handling; if that finishes the activity, idle pops
        // it.
        current.onBackPressed();
        return idle(500);
    }

    /** Taps the link (a clickable span) that reads text in a shown text, as a finger on those words does. */
    public Ui link(String text) {
        for (View root : roots()) {
            TextView v = linkText(root, text);
            if (v != null) {
                // The span's own onClick runs with the text view, as a touch on its words would.
                span(v.getText(), text).onClick(v);
                return idle(500);
            }
        }
        throw new AssertionError("no link " + text + " on " + screen());
    }

    private static ClickableSpan span(CharSequence t, String text) {
        if (!(t instanceof Spanned)) return null;
        Spanned s = (Spanned) t;
        for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
            // The text the span covers must equal text exactly, so a span over part of a sentence
            // matches only that part.
            if (s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().equals(text)) return c;
        }
        return null;
    }

    private static TextView linkText(View v, String text) {
        // Hidden views are skipped together with all their children.
        if (!v.isShown()) return null;
        if (v instanceof TextView && span(((TextView) v).getText(), text) != null) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = linkText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public Ui type(String id, String text) {
        ((EditText) find(id)).setText(text);
        return idle(50);
    }

    /** The current activity and the texts that show on it, its dialogs and popups. */
    public String screen() {
        // The format is ActivityName: [text] [text] ..., read from the topmost window down.
        StringBuilder sb = new StringBuilder(current.getClass().getSimpleName()).append(':');
        for (View root : roots()) texts(root, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The shown view with this id (when id is not 0), else with this text. */
    private static View walk(View v, int id, String text) {
        if (!v.isShown()) return null;
        // With an id, only the id counts; without one, text must equal the view's whole text, not
        // part of it.
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Children are searched last to first, so among overlapping siblings the one drawn on
            // top wins.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = walk(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The root views of all windows, the topmost (dialogs, popups) first. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        try {
            // Reads the platform's private list of every window root in the process, which is
            // reachable only by reflection.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)));
            // The list is in the order windows were added, so reversing it puts the newest,
            // topmost window first.
            java.util.Collections.reverse(views);
            for (ActivityController<? extends Activity> c : opened) {
                View d = c.get().getWindow().getDecorView();
                // Drops the decor of each background activity and any window tied to its token,
                // such as its dialogs, so only the current screen's windows remain.
                if (c.get() != current) views.removeIf(v -> v == d || v.getApplicationWindowToken() == d.getWindowToken());
            }
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
