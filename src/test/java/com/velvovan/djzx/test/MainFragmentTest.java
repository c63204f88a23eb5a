/*
 * Robolectric tests of the home list in MainActivity. Each test builds the activity and waits
 * until a known headline appears. It then taps texts in the list's rows and checks which activity
 * the started intent names, or what extras it carries. A Geocoder shadow resolves every location
 * to one fixed place, and the location test also seeds the location manager so the weather row can
 * fill in. Every tap goes through tap, which first drains intents started earlier. The sign-in
 * tests read ShadowDialog to see which dialog a click opened.
 */
package com.velvovan.djzx.test;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.activity.BannerInfoActivity;
import com.velvovan.djzx.ui.activity.GoodExampleActivity;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.ui.activity.ModelLegalServiceActivity;
import com.velvovan.djzx.ui.activity.NewHorizonActivity;
import com.velvovan.djzx.ui.activity.SelfHelpActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.UnionAcInfoActivity;
import com.velvovan.djzx.ui.activity.UnionMatrixActivity;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.activity.WorkForumActivity;
import com.velvovan.djzx.ui.wight.CustomSignInDialog;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: what it shows from the server and the device's location, where each item leads, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = MainFragmentTest.DeviceGeocoder.class)
public class MainFragmentTest {

    /** The device's geocoder, which names the place of any location. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("苏州市");
            a.setSubLocality("张家港市");
            a.setThoroughfare("人民中路");
            return Collections.singletonList(a);
        }
    }

    /** The main screen with the home tab loaded up to its 工头条 (and the sign-in state). */
    private static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The headline marks that the home data has arrived. If it never arrives, Wait gives up
        // after ten seconds and the later assertions fail.
        Wait.until(() -> Ui.texts(list(a)).contains("市总工会召开年度工作会议"));
        return a;
    }

    private static RecyclerView list(MainActivity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** Taps the text (its nearest clickable view) in the home row that shows rowText; answers the screen it started. */
    private static Intent tap(MainActivity a, String rowText, String text) {
        // Empties the queue of intents started earlier, so the value returned below is only what
        // this tap starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // only what the tap starts
        }
        RecyclerView home = list(a);
        for (int i = 0; i < home.getChildCount(); i++) {
            // Only the RecyclerView's attached children are searched, so the row must be on
            // screen; the tall screen in @Config leaves room for more rows.
            if (Ui.texts(home.getChildAt(i)).contains(rowText)) {
                View v = find(home.getChildAt(i), text);
                // Climbs to the nearest ancestor that has a click listener, because the matched
                // label itself is often not clickable.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                // This is null when the click started no activity, as when a guest is shown the
                // login prompt.
                return shadowOf(a).getNextStartedActivity();
            }
        }
        // The message lists every text in the list, to show what was on screen.
        throw new AssertionError(rowText + " not in " + Ui.texts(home));
    }

    private static Intent tap(MainActivity a, String text) {
        // Used when the tapped text also identifies its row.
        return tap(a, text, text);
    }

    private static View find(View view, String text) {
        // Searches depth-first, so when a row repeats a text the first one in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String opened(MainActivity a, String text) {
        return tap(a, text).getComponent().getClassName();
    }

    /**
     * Looked up through the list because the sign-in label sits inside a home row.
     */
    private static TextView signText(MainActivity a) {
        return (TextView) list(a).findViewById(R.id.sign_tv);
    }

    @Test
    public void homeTabShowsThePlaceItsWeatherAndTheModelWorkerRow() {
        // The permission, an enabled network provider and a last-known location stamped now give
        // the app a current position to look up.
        shadowOf(MyApplication.getContext()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Logs in through the login screen so that the stored user is present when the home tab
        // loads.
        Ui.login("13800000001", "demo1234");
        MainActivity a = home();
        // The weather text is filled asynchronously, so the test waits for it to be non-empty
        // before it reads either label.
        Wait.until(() -> ((TextView) list(a).findViewById(R.id.weather_info)).getText().length() > 0);
        // The city label joins the locality, sub-locality and street of the shadow's address.
        assertEquals("苏州市张家港市人民中路", ((TextView) list(a).findViewById(R.id.weather_city)).getText().toString());
        assertTrue(((TextView) list(a).findViewById(R.id.weather_info)).getText().toString().endsWith("，晴 24℃"));
        assertEquals(ModelLegalServiceActivity.class.getName(), opened(a, "劳模法律服务"));
    }

    @Test
    public void eachItemOpensItsScreen() {
        Ui.login("13800000001", "demo1234");
        MainActivity a = home();
        assertEquals(NewHorizonActivity.class.getName(), opened(a, "新·视界"));
        assertEquals(WorkForumActivity.class.getName(), opened(a, "工·讲堂"));
        assertEquals(UnionMatrixActivity.class.getName(), opened(a, "会·矩阵"));
        assertEquals(GoodExampleActivity.class.getName(), opened(a, "好·榜样"));
        assertEquals(UnionAcActivity.class.getName(), opened(a, "工汇活动"));
        assertEquals(SelfHelpActivity.class.getName(), opened(a, "自助服务"));
        // Service cards open WebViewActivity, and the title extra tells them apart.
        assertEquals("工惠生活", tap(a, "工惠生活").getStringExtra(WebViewActivity.WEB_TITLE));
        assertEquals("积分商城", tap(a, "积分商城").getStringExtra(WebViewActivity.WEB_TITLE));
        // This entry passes a fixed article page as the URL extra.
        assertEquals("http://www.union-info.example/xsj/1.html", tap(a, "劳模工匠风采录").getStringExtra(WebViewActivity.WEB_URL));
        // Several rows share the 更多 > label, so the row is picked by its header text.
        assertEquals(NewHorizonActivity.class.getName(), tap(a, "新视界", "更多 >").getComponent().getClassName());
        Intent headline = tap(a, "市总工会召开年度工作会议");
        assertEquals(BannerInfoActivity.class.getName(), headline.getComponent().getClassName());
        // Headlines and banners open the same activity and are told apart by INFO_TYPE.
        assertEquals("INFORMATION", headline.getStringExtra(BannerInfoActivity.INFO_TYPE));
        assertEquals(300, tap(a, "工头条", "更多 >").getIntExtra("id", 0));
        assertEquals(UnionAcInfoActivity.class.getName(), opened(a, "五一劳动节职工健步走"));
        assertEquals(UnionAcActivity.class.getName(), tap(a, "五一劳动节职工健步走", "更多 >").getComponent().getClassName());
        // the newest home banner is an article
        ViewGroup banner = (ViewGroup) list(a).findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("BANNER", shadowOf(a).getNextStartedActivity().getStringExtra(BannerInfoActivity.INFO_TYPE));
    }

    @Test
    public void loggedOutServiceCardsAndSignInAskToLogIn() {
        // Clears the stored user so that the home tab runs as a guest.
        UserLocalData.cleanUser(MyApplication.getContext());
        MainActivity a = home();
        // No activity starts; a LoginDialog opens instead.
        assertNull(tap(a, "工惠生活"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Dismissed so that the next check of the latest dialog sees only the one from the sign-in
        // click.
        ShadowDialog.getLatestDialog().dismiss();
        list(a).findViewById(R.id.sign_ll).performClick();
        // Waits until the latest dialog is showing, which also covers a prompt that opens after
        // asynchronous work.
        Wait.until(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // For a guest the label keeps its unsigned text.
        assertEquals("签到", signText(a).getText().toString());
    }

    @Test
    public void memberSignsInOnceADay() {
        // Registers a new member, who is then logged in, so the streak is expected to start at
        // one.
        Ui.registered("13910100001");
        MainActivity first = home();
        // Both home screens are built before the sign-in, so both start out showing the unsigned
        // label.
        MainActivity second = home();
        first.findViewById(R.id.sign_ll).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CustomSignInDialog);
        Dialog streak = ShadowDialog.getLatestDialog();
        // The dialog shows the streak count, which is 1 for a first sign-in.
        assertEquals("1", ((TextView) streak.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("已签到", signText(first).getText().toString());
        // the other screen still offers it: the server says it is done for today, with no second dialog
        streak.dismiss();
        // A second attempt on the same day only updates the label.
        second.findViewById(R.id.sign_ll).performClick();
        Wait.until(() -> "已签到".equals(signText(second).getText().toString()));
        assertEquals("已签到", signText(second).getText().toString());
        // The latest dialog is still the dismissed streak dialog, which shows that no new dialog
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A home screen built afterwards loads the signed-in state when it loads its data.
        MainActivity later = home();
        Wait.until(() -> "已签到".equals(signText(later).getText().toString()));
        assertEquals("已签到", signText(later).getText().toString());
    }
}
