package com.belbedor.stringchat.home;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.server.StubServer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Steps the home tests share: waiting for a text, rows, toasts, a search, and orders the billing stand-in settles. */
final class Steps {
    private Steps() {
    }

    /** Lets the app run until a view with this id or text shows (the location fix can take a while). */
    static Ui until(Ui ui, BooleanSupplier shown) {
        for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) ui.idle(200);
        if (!shown.getAsBoolean()) throw new AssertionError("not shown on " + ui.screen());
        return ui;
    }

    /** Lets the app run until the list with this id has rows. */
    static Ui rows(Ui ui, String list) {
        return until(ui, () -> ((RecyclerView) ui.find(list)).getAdapter().getItemCount() > 0);
    }

    /** Taps row pos of the list with this id. */
    static Ui row(Ui ui, String list, int pos) {
        RecyclerView rv = (RecyclerView) ui.find(list);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return ui.idle(800);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the home tab: searches a name, taps the first result and lets her homepage load (profile, then gifts and balance). */
    static Ui search(Ui ui, String name) {
        ui.tap("iv_search").type("edit_search", name).tap("tv_search").idle(500);
        return row(ui, "rv_list", 0).idle(2000);
    }

    /** The user with this token buys VIP ("vip_id") or diamonds ("good_id") and the paid billing stand-in settles it. */
    static void paid(String token, String key, String id) {
        ApiService api = BaseRequest.getInstance().getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        m.put(key, id);
        m.put("order_sn", ("vip_id".equals(key) ? api.add_vip_order(m) : api.add_recharge(m)).blockingFirst().getResult().order_sn);
        m.put("pay_type", "wxapp");
        StubServer.billingPaid = true;
        try {
            api.pay("https://api.example/money/pay", m).blockingFirst();
        } finally {
            StubServer.billingPaid = false;
        }
    }

    /** The signed-in user pays as above, and the app fetches the profile again as its screens do. */
    static Ui paid(Ui ui, String key, String id) {
        paid(UserManager.getInstance().getToken(), key, id);
        ((BaseActivity) ui.current).getUserInfoResp();
        return ui.idle(500);
    }
}
