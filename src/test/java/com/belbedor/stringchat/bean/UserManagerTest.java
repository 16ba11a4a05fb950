/*
 * Checks UserManager's viewing rules, its stored sign-in and PinYinUtil's city matching. Each
 * UserManager test first stores a signed-in user with id 42 through signedIn.
 */
package com.belbedor.stringchat.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PinYinUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewing rules the home lists and homepages rest on, and the stored sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * UserManager is a singleton, so each call overwrites the user that the previous call stored.
     */
    private UserManager signedIn(String gender, String isVip) {
        UserInfoBean me = new UserInfoBean();
        me.user_id = "42";
        me.gender = gender;
        me.is_vip = isVip;
        UserManager um = UserManager.getInstance();
        um.saveUserToken("t42");
        um.saveUserCid("42");
        um.saveGender(gender);
        um.setUserInfoBean(me);
        return um;
    }

    @Test
    public void homepageOpensForMeAndTheOtherSexOnly() {
        // Traced cases: the user's own id 42 passes, a gender 2 user passes, and another gender 1
        // user does not.
        UserManager um = signedIn("1", "");
        assertTrue(um.isCanSeeHomePage("42", "1", "0"));
        assertTrue(um.isCanSeeHomePage("7", "2", "0"));
        assertFalse(um.isCanSeeHomePage("8", "1", "1"));
    }

    @Test
    public void avatarsAreMaskedByHerSwitchForMenByVipForWomenAndNeverForVips() {
        // Traced cases: a gender 1 non-VIP user gets a mask for ("1", "") but not for ("0",
        // "one"); gender 2 reverses both; an is_vip of "one" gives no mask for ("1", "one").
        assertTrue(signedIn("1", "").getIsMask("1", ""));
        assertFalse(signedIn("1", "").getIsMask("0", "one"));
        assertTrue(signedIn("2", "").getIsMask("0", "one"));
        assertFalse(signedIn("2", "").getIsMask("1", ""));
        assertFalse(signedIn("1", "one").getIsMask("1", "one"));
    }

    @Test
    public void signInIsStoredAndNeedsTokenAndId() {
        signedIn("2", "one");
        assertEquals("t42", MKUtil.getString("token"));
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(UserManager.getInstance().isVip());
        // Clearing the stored uid and the user bean is enough to turn isLogin false.
        MKUtil.put("uid", "");
        UserManager.getInstance().setUserInfoBean(null);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void citiesMatchByNameInitialsAndPinyin() {
        // Checks matching by initials, by full pinyin, and a non-match against another city's
        // pinyin.
        assertTrue(PinYinUtil.contain(PinYinUtil.getFirstSpell("广州市"), "gz"));
        assertTrue(PinYinUtil.contain(PinYinUtil.getPingYin("深圳市"), "shenzhen"));
        assertFalse(PinYinUtil.contain(PinYinUtil.getPingYin("深圳市"), "guang"));
    }
}
