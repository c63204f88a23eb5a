/*
 * Checks the settings screen's update check, following it from the dialog through the download
 * service to the install intent, and checks its logout. MainActivity is built first and kept
 * alive, because the download is started from it and the test reads the service intent from its
 * shadow. The downloaded file is compared byte for byte with the copy under stubs/server/files.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.service.UpdateIntentService;
import com.velvovan.djzx.utils.UserLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.shownDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // FileProvider's cached roots are cleared first, as they must be in any test that hands
        // files through it.
        UserInfoActivityTest.freshFileProvider();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.check_update);
        // The settings screen finishes as soon as the check starts, yet the update dialog still
        // shows afterwards.
        assertTrue(a.isFinishing());
        Dialog update = shownDialog();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.title)).getText().toString());
        update.findViewById(R.id.submit).performClick();

        // The service is started from MainActivity, so the intent is read from MainActivity's
        // shadow and not from the settings screen's.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals(Apis.picIp + "/upload/apk/djzx.apk", download.getStringExtra("downUrl"));
        // handleIntent runs the service's work on the test thread, so the file is already written
        // when the next line reads it.
        Robolectric.buildIntentService(UpdateIntentService.class, download).handleIntent();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/upload/apk/djzx.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "zjg.apk").toPath()));
        // The install intent is started through the application, so it is read from the
        // application's shadow.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void logOutForgetsTheMemberAndGoesHome() {
        Ui.login("13800000001", "demo1234");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.logout);
        // Logout clears both the stored member id and the saved password.
        assertNull(UserLocalData.getMemberId(a));
        assertNull(UserLocalData.getUserPsd(a));
        assertEquals(MainActivity.class.getName(), Ui.started(a));
        assertTrue(a.isFinishing());
    }
}
