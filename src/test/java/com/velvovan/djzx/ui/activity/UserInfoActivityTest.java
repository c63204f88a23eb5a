/*
 * Tests the member profile screen. It covers showing the server's profile, editing fields through
 * text dialogs and pickers and then saving, refusing a malformed email, and changing the avatar
 * from the camera or the gallery through crop and upload. It also covers the settings prompt shown
 * when permissions are denied. open builds the screen and waits until the server's nickname shows;
 * fields reads the profile texts in FIELDS order; edit types into a row's dialog and answers the
 * toast that follows. The avatar flow is driven by hand: the test grants permissions, calls
 * onRequestPermissionsResult itself, and feeds each started activity's result back through the
 * shadow in the order the screen starts them.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.pick;
import static com.velvovan.djzx.ui.activity.MemberBindingActivityTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * The order of the profile's text views; the expected lists in the tests follow it, so
     * inserting an id shifts every later position.
     */
    private static final int[] FIELDS = {R.id.nickname_tv, R.id.realName_tv, R.id.sex_tv, R.id.phone_tv, R.id.work_unit_tv,
            R.id.location_tv, R.id.nation_tv, R.id.political_tv, R.id.education_tv, R.id.nation_place_tv, R.id.hire_date_tv,
            R.id.email_tv};

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> fields(Activity a) {
        String[] shown = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            shown[i] = text(a, FIELDS[i]);
        }
        return Arrays.asList(shown);
    }

    /** Opens the profile and waits until the server's profile is on it. */
    private static UserInfoActivity open(String nickname) {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A newly registered member shows their phone number as nickname until one is set, so the
        // tests wait on that number.
        Wait.until(() -> text(a, R.id.nickname_tv).equals(nickname));
        assertEquals(nickname, text(a, R.id.nickname_tv));
        return a;
    }

    /** Taps the row, types into its dialog and confirms; answers the toast that follows. */
    private static String edit(Activity a, int row, String input) {
        click(a, row);
        // The cast fails if the dialog on screen is not an AlertDialog.
        AlertDialog d = (AlertDialog) shownDialog();
        // Every EditText in the dialog receives the input, so a dialog with a single field needs
        // no id to find it.
        for (View v : MemberBindingActivityTest.views(d.getWindow().getDecorView())) {
            if (v instanceof EditText) {
                ((EditText) v).setText(input);
            }
        }
        // The count is taken before confirming, so the wait sees a new toast rather than an
        // earlier one.
        int shown = ShadowToast.shownToastCount();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        // Answers the latest toast whatever it says, so callers can assert a refusal as well as a
        // success.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * FileProvider keeps the storage root it first saw in a static, while Robolectric gives each test its own
     * storage folder: tests that hand files through it start it afresh.
     */
    static void freshFileProvider() throws Exception {
        // Reflects on the support library's private field that holds the roots; if that field is
        // renamed, this throws NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void profileShowsWhatTheServerHas() {
        Ui.login("13800000001", "demo1234");
        UserInfoActivity a = open("张师傅");
        assertEquals(Arrays.asList("张师傅", "张建国", "男", "13800000001", "港城机械厂", "杨舍镇", "汉族", "中共党员", "大专",
                "江苏张家港", "2001-07-01", "zhang@example.com"), fields(a));
        // The avatar arrives after the profile texts, so it is awaited separately.
        Wait.until(() -> ((ImageView) a.findViewById(R.id.head_img)).getDrawable() != null);
        assertNotNull(((ImageView) a.findViewById(R.id.head_img)).getDrawable());
    }

    @Test
    public void editedProfileIsSavedAndThenComplete() {
        registered("13711011011");
        UserInfoActivity a = open("13711011011");
        // Each edit waits for its own toast, so the edits run strictly one after another.
        edit(a, R.id.nickname_rl, "小李");
        edit(a, R.id.realName_rl, "李娜");
        edit(a, R.id.work_unit_rl, "金港物流");
        edit(a, R.id.nation_place_rl, "江苏南通");
        edit(a, R.id.hire_date_rl, "2018-03-15");
        edit(a, R.id.email_rl, "lina@example.com");
        click(a, R.id.sex_rl);
        // Picks the entry at that index in the dialog just opened; index 1 on the sex row gives
        // the value expected below.
        pick(1);
        click(a, R.id.nation_rl);
        pick(2);
        click(a, R.id.political_rl);
        pick(1);
        click(a, R.id.education_rl);
        pick(3);
        click(a, R.id.location_rl);
        pick(2);
        // Once every field is set, saving reports that the profile is complete.
        assertEquals("信息已补充完整,可进行积分兑换了", Ui.toastOnClick(a, R.id.title_others));

        List<String> saved = Arrays.asList("小李", "李娜", "女", "13711011011", "金港物流", "金港镇", "回族", "中共党员",
                "大学本科", "江苏南通", "2018-03-15", "lina@example.com");
        // Reopening waits for the new nickname, so the fields compared come from the server and
        // not from the edited screen.
        assertEquals(saved, fields(open("小李")));
    }

    @Test
    public void badEmailIsRefusedAndAnIncompleteProfileIsSavedPlainly() {
        registered("13711011012");
        UserInfoActivity a = open("13711011012");
        // The malformed email is refused with a toast, and the email field stays empty.
        assertEquals("请检查您的邮箱是否正确", edit(a, R.id.email_rl, "lina.example.com"));
        assertEquals("", text(a, R.id.email_tv));
        edit(a, R.id.nickname_rl, "阿强");
        // Saving while fields are still empty gives the plain saved message.
        assertEquals("保存成功", Ui.toastOnClick(a, R.id.title_others));
        assertEquals("阿强", text(open("阿强"), R.id.nickname_tv));
    }

    @Test
    public void avatarFromTheCameraOrTheGalleryIsCroppedAndUploaded() throws Exception {
        // The camera photo and the crop are handed through FileProvider, so its cache is cleared
        // for this test's storage root first.
        freshFileProvider();
        registered("13711011013");
        UserInfoActivity a = open("13711011013");
        ShadowActivity screen = shadowOf(a);
        PopupWindow pop = grantAndShowPopup(a);
        pop.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // getNextStartedActivityForResult answers both the intent and the request code; only the
        // intent is used here.
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written to this URI, and the crop below must read from the same one.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No result data is sent, because the photo was written to EXTRA_OUTPUT and the screen
        // reads it from there.
        screen.receiveResult(camera, Activity.RESULT_OK, null);

        // the crop app reads the photo and writes the 480x480 crop where it is asked to
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        assertEquals(480, crop.getIntExtra("outputX", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copies a PNG to the crop's output path, so the screen has an image to upload.
        Files.copy(Paths.get("stubs/server/files/upload/avatar/member1.png"), Paths.get(out.getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        int shown = ShadowToast.shownToastCount();
        // The crop result makes the screen upload the file, which then shows a toast.
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The uploaded avatar is also kept in the cache under HEAD_IMG.
        assertNotNull(ACache.get(MyApplication.getContext()).getAsDrawable(CacheConsts.HEAD_IMG));

        // from the gallery: the picked file goes to the crop the same way
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // The picked file lives under this test's storage root, where the screen can read it.
        Files.copy(Paths.get("stubs/server/files/upload/avatar/member1.png"), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        grantAndShowPopup(a).getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery's answer carries the picked file's URI as its data.
        screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropPicked = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropPicked.getAction());
        // The crop reads the picked file itself, not the earlier camera photo.
        assertEquals("picked.png", cropPicked.getData().getLastPathSegment());
    }

    /** Taps the avatar; the user allows storage and camera, and the photo popup shows. */
    private static PopupWindow grantAndShowPopup(UserInfoActivity a) {
        click(a, R.id.change_head_img);
        // Both permissions are granted on the application shadow so that later permission checks
        // pass.
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        // The result callback is invoked by hand with both permissions granted, using the same
        // request code as the denied test.
        a.onRequestPermissionsResult(12700, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The popup offering camera or gallery is the latest popup window the application shows.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    @Test
    public void deniedPermissionsPointToTheAppSettings() {
        Ui.login("13800000001", "demo1234");
        UserInfoActivity a = open("张师傅");
        click(a, R.id.change_head_img);
        // Without grants, tapping the avatar starts the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        a.onRequestPermissionsResult(12700, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Denying both permissions brings up a dialog whose positive button leads to settings.
        Dialog d = shownDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close before reading the intent its button started.
        Wait.until(() -> !d.isShowing());
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app's own package.
        assertEquals("package:com.velvovan.djzx", settings.getDataString());
    }
}
