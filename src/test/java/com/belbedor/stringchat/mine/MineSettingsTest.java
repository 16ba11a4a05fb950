/*
 * Drives each settings screen through the Ui driver and checks the toasts and saved state for
 * several flows: password change, phone rebinding, privacy switches, real-name form, blacklist and
 * language switch. Where the screen alone cannot prove a save, the test asks the server through
 * ApiService or reads UserManager's cached user info.
 */
package com.belbedor.stringchat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.ApiService;
import com.belbedor.stringchat.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J40: the settings screens: password, phone, privacy, blacklist, real name and language. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {
    private final ApiService api = BaseRequest.getInstance().getApiService();

    /**
     * Returns only the latest toast's text, so each check must come right after the action that
     * shows it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOne() {
        Ui ui = new Ui().signIn("13830000055", "1").tap("tv_mine").tap("rv_shezhi").tap("tv_change_password");
        // The first tap on tv_change_password opened the screen. This second one hits that
        // screen's own submit button with every field empty.
        ui.tap("tv_change_password");
        assertEquals("请输入旧密码", toast());
        // The mismatch is caught first. The wrong old password is only reported by the server once
        // the new passwords agree.
        ui.type("edit_old_pwd", "wrong99").type("edit_new_pwd", "newpass1").type("edit_new_pwd_again", "newpass2").tap("tv_change_password");
        assertEquals("两次输入的密码不一致", toast());
        ui.type("edit_new_pwd_again", "newpass1").tap("tv_change_password").idle(300);
        assertEquals("原密码错误", toast());
        // Only the old-password field changes here, and the matching new passwords typed earlier
        // are still in place.
        ui.type("edit_old_pwd", "pass1234").tap("tv_change_password").idle(300);
        assertEquals("密码修改成功", toast());
        assertTrue(ui.screen().startsWith("SettingActivity"));

        // Logging in with the new password through the API proves the change reached the server,
        // with code 1 expected for success.
        Map<String, Object> m = new HashMap<>();
        m.put("account", "13830000055");
        m.put("password", "newpass1");
        m.put("pid", "");
        assertEquals(1, api.passwordLogin(m).blockingFirst().getCode());
    }

    @Test
    public void rebindsThePhoneAfterCheckingTheOldOne() {
        Ui ui = new Ui().signIn("13830000056", "1").tap("tv_mine").tap("rv_shezhi").tap("tv_bind_phone").idle(300);
        // A made-up code is refused before the server's real code is used.
        ui.tap("tv_get_code").type("edit_code", "000000").tap("tv_login").idle(300);
        assertEquals("验证码错误或已过期", toast());
        // The code comes from the server's record for the old number, and passing it unlocks the
        // step for entering the new number.
        ui.type("edit_code", ui.server.lastSmsCode("13830000056")).tap("tv_login").idle(300);
        ui.type("edit_phone", "13830000057").tap("tv_get_code").idle(300);
        ui.type("edit_code", ui.server.lastSmsCode("13830000057")).tap("tv_login").idle(500);
        assertEquals("手机号更换成功", toast());
        assertEquals("13830000057", UserManager.getInstance().getUserInfoBean().mobile);
    }

    @Test
    public void savesPrivacyAndRealName() {
        Ui ui = new Ui().signIn("13830000058", "1").tap("tv_mine").tap("rv_shezhi").tap("tv_privacy");
        assertTrue(((CompoundButton) ui.find("sw_distance")).isChecked());
        // Turning the distance switch off stores distance_hide as "1". Reopening the screen must
        // show it off while the untouched nearby switch stays on.
        ui.tap("sw_distance").idle(500);
        assertEquals("1", UserManager.getInstance().getUserInfoBean().distance_hide);
        ui.current.finish();
        ui.idle(300).tap("tv_privacy");
        assertFalse(((CompoundButton) ui.find("sw_distance")).isChecked());
        assertTrue(((CompoundButton) ui.find("sw_nearby")).isChecked());
        ui.current.finish();

        ui.idle(300).tap("tv_real_name").tap("tv_confirm");
        assertEquals("请完善信息", toast());
        ui.type("edit_real_name", "张三").type("edit_id_card_num", "123").tap("tv_confirm").idle(500);
        assertEquals("身份证号码格式不正确", toast());
        // An 18-character number ending in X passes the format check that rejected the three-digit
        // one.
        ui.type("edit_real_name", "张三").type("edit_id_card_num", "11010119900307123X").tap("tv_confirm").idle(500);
        ui.tap("tv_real_name");
        assertTrue(ui.screen(), ui.screen().equals("RealNameAuthActivity: [实名认证] [张三] [11010119900307123X]"));
    }

    @Test
    public void unblocksFromTheBlacklistAndSwitchesLanguage() {
        Ui ui = new Ui().signIn("13830000059", "1");
        Map<String, Object> m = new HashMap<>();
        m.put("token", UserManager.getInstance().getToken());
        for (String uid : new String[]{"101", "102", "103"}) {
            m.put("uid", uid);
            // The map is reused with uid replaced each round, so three users are blocked. The same
            // map later serves lahei_list.
            api.forbid_user(m).blockingFirst();
        }
        ui.tap("tv_mine").tap("rv_shezhi").tap("tv_black_list").idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[苏晴]"));
        RecyclerView list = (RecyclerView) ui.find("rv_list");
        for (int row = 0; row < 3; row++) { // each tapped before any answer
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_cancel).performClick();
        }
        ui.idle(500);
        assertTrue(ui.screen(), ui.screen().contains("[暂无黑名单]"));
        // The server's blacklist is checked too, so the empty state is proved beyond the screen.
        assertTrue(api.lahei_list(m).blockingFirst().getResult().isEmpty());
        ui.current.finish();

        // Choosing Korean restarts into the main screen, whose first tab label is then expected in
        // Korean.
        ui.idle(300).tap("tv_language").tap("한국어").idle(500);
        assertTrue(ui.screen(), ui.screen().startsWith("MainActivity: [추천]"));
    }
}
