/*
 * Sends real ApiService calls to the backend and routes each through the same RxHelper scheduling
 * and BaseObserver that the screens use, recording which callback fired. answer() turns that into
 * a short string that each test splits or matches. Accounts come from the Ui driver's account
 * helper, and SMS codes are read from its server.
 */
package com.belbedor.stringchat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.LoginResp;
import com.belbedor.stringchat.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The network layer against the backend stand-in: where BaseObserver sends each kind of answer. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private final Ui ui = new Ui();
    private final ApiService api = BaseRequest.getInstance().getApiService();

    /** Subscribes as the screens do and returns "success|code|msg" or "error|code|msg" or "failure|msg". */
    private <T> String answer(Observable<BaseReponse<T>> call) {
        // A one-element array lets the anonymous observer write its result back out.
        String[] out = new String[1];
        // observableIO2Main delivers results on the main looper, so nothing arrives until that
        // looper is idled below.
        call.compose(RxHelper.<BaseReponse<T>>observableIO2Main(RuntimeEnvironment.getApplication()))
                .subscribe(new BaseObserver<T>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    public void onSuccess(BaseReponse<T> r) {
                        out[0] = "success|" + r.getCode() + "|" + r.getMsg();
                    }

                    @Override
                    public void onCodeError(BaseReponse<T> r) {
                        out[0] = "error|" + r.getCode() + "|" + r.getMsg();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        out[0] = "failure|" + errorMsg;
                    }
                });
        // Polls for at most 500 rounds of idling plus a 10 ms sleep, about five seconds in all. If
        // no callback ran by then, null is returned.
        for (int i = 0; i < 500 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return out[0];
    }

    @Test
    public void registeredUserLogsInWithTheCodeTheServerSent() {
        ui.account("13700000001", "1");
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", "13700000001");
        m.put("event", "mobilelogin");
        m.put("code_id", "");
        assertEquals("success", answer(api.smsSend(m)).split("\\|")[0]);
        // Picks whichever of two fixed codes differs from the one the server sent, so the wrong
        // guess can never match.
        m.put("captcha", "000000".equals(ui.server.lastSmsCode("13700000001")) ? "111111" : "000000");
        // m still carries mobile, event and code_id, so codeLogin sees the same fields as the
        // send.
        assertEquals("error", answer(api.codeLogin(m)).split("\\|")[0]);
        m.put("captcha", ui.server.lastSmsCode("13700000001"));
        m.put("pid", "");
        // blockingFirst bypasses BaseObserver to read the LoginResp directly. need_edit is
        // expected to be 1 for this account.
        LoginResp r = api.codeLogin(m).blockingFirst().getResult();
        assertNotNull(r.userinfo.token);
        assertEquals(1, r.userinfo.need_edit);
    }

    @Test
    public void wrongPasswordReachesOnCodeErrorWithTheServersMessage() {
        ui.account("13700000002", "2");
        Map<String, Object> m = new HashMap<>();
        m.put("account", "13700000002");
        m.put("password", "wrong");
        m.put("pid", "");
        String a = answer(api.passwordLogin(m));
        // A wrong password comes back with code 0, which BaseObserver hands to onCodeError with a
        // non-empty message.
        assertTrue(a, a.matches("error\\|0\\|.+"));
    }

    @Test
    public void giftWithTooLittleBalanceReachesOnSuccessWith10005() {
        UserInfoBean me = ui.account("13700000003", "1"), her = ui.account("13700000004", "2");
        Map<String, Object> m = new HashMap<>();
        m.put("token", me.token);
        m.put("gift_id", 1);
        m.put("friend_id", her.user_id);
        m.put("num", 1);
        // "success|10005" is exactly 13 characters, so the substring drops only the message. Code
        // 10005 reaches onSuccess, not onCodeError.
        assertEquals("success|10005", answer(api.send_gift(m)).substring(0, 13));
    }

    /** No language chosen on a Korean device: the screens' shared parameters ask for Korean, as the screens show it. */
    @Test
    @Config(qualifiers = "ko")
    public void koreanDeviceWithoutAChosenLanguageGetsKoreanAnswers() {
        ui.account("13700000005", "1");
        // The parameters come from a launched BaseActivity, so the request's language follows the
        // device locale set by the Config qualifier.
        Map<String, Object> m = ((BaseActivity) ui.launch().current).getBaseParams();
        m.put("account", "13700000005");
        m.put("password", "wrong");
        m.put("pid", "");
        assertEquals("error|0|계정 또는 비밀번호가 올바르지 않습니다", answer(api.passwordLogin(m)));
    }
}
