/*
 * Runs the same-city tab with a GPS fix in Busan and a Geocoder shadow that answers in Korean, or
 * throws when offline is set. With the geocoder, the test expects the city stored in Korean,
 * although the shadow's locality is English, and the first card to be the nearest user at 0.0km.
 * Without it, the tab still fills, and a real-person filter after load-more leaves only verified
 * users.
 */
package com.belbedor.stringchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.Ui;
import com.belbedor.stringchat.adapter.RecommendAdapter;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.util.MKUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** J13: the same-city tab on a phone in Busan whose geocoder names the country but not in Chinese. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeLocalCityTest.KoreanGeocoder.class)
public class HomeLocalCityTest {

    @Implements(Geocoder.class)
    public static class KoreanGeocoder {
        /**
         * Static, so a test can switch it without reaching the shadow instance. Any test that sets
         * it must clear it, as the finally below does, or later tests in the same JVM get an
         * offline geocoder.
         */
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
            // A real Geocoder throws IOException when no backend answers; this simulates that
            // case.
            if (offline) throw new IOException("no geocoder backend");
            // Always returns one address at the queried point, whatever max asks for.
            Address a = new Address(Locale.KOREA);
            a.setLatitude(lat);
            a.setLongitude(lng);
            a.setLocality("Busan");
            a.setCountryName("대한민국");
            return Collections.singletonList(a);
        }
    }

    /** The device's last known GPS fix, in Busan. */
    private static void fixInBusan() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.18);
        here.setLongitude(129.07);
        // The app finds an enabled GPS provider that already has a last known fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void topUsersAndTheNearestFirstOnceTheCityIsKnown() {
        fixInBusan();
        Ui ui = new Ui().signIn("13810000021", "1");

        ui.tap("同城").idle(1500);
        assertEquals("부산", MKUtil.getString("city"));
        assertTrue(((TextView) ui.find("tv_top_1")).getText().length() > 0);
        ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoRefresh();
        ui.idle(1500);
        assertEquals("苏晴", ((RecommendAdapter) ((RecyclerView) ui.find("rv_recommend")).getAdapter()).getItem(0).nickname);
        assertTrue(ui.screen(), ui.screen().contains("[釜山·0.0km]"));
    }

    /** Without a geocoder backend the tab still lists; a filter after load-more starts over from the first page. */
    @Test
    public void noGeocoderAndAFilterAfterLoadMore() {
        fixInBusan();
        KoreanGeocoder.offline = true;
        try {
            Ui ui = new Ui().signIn("13810000022", "1");
            Steps.paid(ui, "vip_id", "1");
            ui.tap("同城").idle(1500);
            assertTrue(TextUtils.isEmpty(MKUtil.getString("islocation")));
            RecommendAdapter list = (RecommendAdapter) ((RecyclerView) ui.find("rv_recommend")).getAdapter();
            assertTrue(list.getData().size() > 0);
            ((SmartRefreshLayout) ui.find("smartRefreshLayout")).autoLoadMore();
            ui.idle(1500);
            ui.tap("iv_filter").tap("tv_unlimited").tap("sw_real_person").tap("tv_complete").idle(500);
            assertTrue(list.getData().size() > 0);
            // Every remaining row must be verified, so rows kept from the pages before the filter
            // would fail here.
            for (UserInfoBean u : list.getData()) assertEquals("1", u.is_auth);
        } finally {
            // Clears the static flag even when an assertion above fails.
            KoreanGeocoder.offline = false;
        }
    }
}
