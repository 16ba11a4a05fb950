/*
 * Walks a newly logged-in account through the profile wizard by chaining taps and typing on the Ui
 * helper. wizard() logs a number in by SMS code and leaves it on the first page, and portrait()
 * fills the avatar-and-details page. The tests then advance page by page with 下一步. One test
 * finishes every page and finds the nickname on the mine tab, one checks the toast each page shows
 * for a missing field, and one opens the work-tag page directly under a Korean qualifier.
 */
package com.belbedor.stringchat.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belbedor.stringchat.Gallery;
import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.info.fragment.WorkTagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J10 the profile wizard a new account gets: sex, portrait with avatar upload, like tags, work tags, city and about. */
@RunWith(RobolectricTestRunner.class)
public class AcctWizardTest {
    /** A new account by SMS-code login, on the wizard's first page. */
    private static Ui wizard(String phone) {
        // The first-open tip must be agreed to and the splash delay let pass before the code-login
        // tab is reachable.
        Ui ui = new Ui().launch().tap("同意").idle(2500).tap("tv_code_login").type("edit_phone", phone).tap("tv_get_code");
        // The code is read from ui.server only after tv_get_code has requested one for this
        // number, so the chain's order matters; the agreement box is ticked because login is
        // refused without it.
        return ui.type("edit_code", ui.server.lastSmsCode(phone)).tap("checkbox_perfect_xy").tap("tv_login").idle(2000);
    }

    /**
     * iv_head opens the picker behind a consent dialog, and each picker dialog (birthday, height,
     * weight) is confirmed untouched, so it keeps its preset value.
     */
    private static Ui portrait(Ui ui) {
        ui.tap("iv_head").tap("同意").idle(1000).tap("btnCheck").tap("ps_tv_complete").idle(1000);
        return ui.type("edit_nick", "Mina").tap("tv_birthday").tap("确定").tap("tv_height").tap("确定")
                .type("edit_wechat", "mina_wx01").tap("tv_weight").tap("确定");
    }

    @Test
    public void completedWizardOpensTheMainScreenWithTheProfileSaved() {
        Gallery.add("avatar.png", 0xF06292);
        // The sex is chosen on the first page before portrait() fills the second.
        Ui ui = portrait(wizard("13800000060").tap("女").tap("下一步"));
        // Untouched pickers must show their defaults [50%], [160CM] and [50KG].
        assertTrue(ui.screen(), ui.screen().contains("[50%]") && ui.screen().contains("[160CM]") && ui.screen().contains("[50KG]"));
        // Two like tags, two work tags, a city and an about text satisfy the remaining pages, so
        // the last 下一步 saves the profile.
        ui.tap("下一步").tap("温柔").tap("交友").tap("下一步").tap("设计师").tap("旅行").tap("下一步")
                .tap("tv_choose_city").tap("确定").type("edit_about", "Hi there").tap("下一步").idle(2000);
        assertTrue(ui.screen(), ui.current instanceof MainActivity);
        ui.tap("tv_mine").idle(1000);
        assertTrue(ui.screen(), ui.screen().contains("[Mina]"));
    }

    @Test
    public void eachPageTellsWhatIsMissing() {
        Gallery.add("avatar.png", 0x64B5F6);
        // No sex is chosen and only the avatar is set, so 下一步 stops on the missing nickname first.
        Ui ui = wizard("13800000061").tap("下一步").tap("iv_head").tap("同意").idle(1000).tap("btnCheck").tap("ps_tv_complete").idle(1000);
        ui.tap("下一步");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // 1jun is refused as a WeChat id even with everything else filled; jun_01 is accepted
        // next.
        ui.type("edit_nick", "Jun").type("edit_wechat", "1jun").tap("tv_birthday").tap("确定").tap("tv_height").tap("确定").tap("tv_weight").tap("确定").tap("下一步");
        assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
        ui.type("edit_wechat", "jun_01").tap("tv_weight").tap("确定").tap("下一步").tap("温柔").tap("下一步");
        // One like tag alone is refused; adding 恋爱 lets the page pass, and the work-tag page
        // likewise refuses 学生 alone until 音乐 joins it.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        ui.tap("恋爱").tap("下一步").tap("学生").tap("下一步");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        ui.tap("音乐").tap("下一步").tap("下一步");
        assertEquals("请选择常去城市", ShadowToast.getTextOfLatestToast());
        // Without a city the wizard stays open.
        assertTrue(ui.current instanceof WriteInformationActivity);
    }

    /** On a Korean device with no language chosen, the work-tag page lists the tags in Korean, as its texts are. */
    @Test
    @Config(qualifiers = "ko")
    public void workTagsFollowAKoreanDeviceWithoutAChosenLanguage() {
        // The activity is opened directly, without a login, and WorkTagFragment is swapped into
        // fl_layout with commitNow so it is attached before the screen is read.
        Ui ui = new Ui().open(new Intent(RuntimeEnvironment.getApplication(), WriteInformationActivity.class));
        ((FragmentActivity) ui.current).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_layout, WorkTagFragment.newInstance()).commitNow();
        assertTrue(ui.idle(1000).screen(), ui.screen().contains("[디자이너]"));
    }
}
