package com.velvovan.djzx.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.ui.activity.ContactUsActivity;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.MessageActivity;
import com.velvovan.djzx.ui.activity.MyAcActivity;
import com.velvovan.djzx.ui.activity.MyCircleActivity;
import com.velvovan.djzx.ui.activity.MyCollectionActivity;
import com.velvovan.djzx.ui.activity.MyIntegralActivity;
import com.velvovan.djzx.ui.activity.SettingActivity;
import com.velvovan.djzx.ui.activity.ShareAppActivity;
import com.velvovan.djzx.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvovan.djzx.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheMemberAndEachRowOpensItsScreen() {
        Ui.login("13800000001", "demo1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.mine);
        assertEquals(4, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        ImageView avatar = (ImageView) a.findViewById(R.id.head_circle_img);
        ImageView background = (ImageView) a.findViewById(R.id.head_bg_img);
        Wait.until(() -> avatar.getDrawable() != null && background.getDrawable() != null);
        assertEquals("张师傅", ((TextView) a.findViewById(R.id.nickname)).getText().toString());
        assertNotNull(avatar.getDrawable());
        assertNotNull(background.getDrawable());

        int[] rows = {R.id.message_notification, R.id.head_circle_img, R.id.my_points, R.id.my_activities,
                R.id.my_collection, R.id.my_Circle, R.id.my_setting, R.id.member_binding, R.id.share_app, R.id.contact_us};
        Class<?>[] screens = {MessageActivity.class, UserInfoActivity.class, MyIntegralActivity.class, MyAcActivity.class,
                MyCollectionActivity.class, MyCircleActivity.class, SettingActivity.class, MemberBindingActivity.class,
                ShareAppActivity.class, ContactUsActivity.class};
        shadowOf(a).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertNull(screens[i].getSimpleName(), started.getExtras());
        }
        assertEquals("此功能暂未开放,敬请期待", Ui.toastOnClick(a, R.id.my_course));
    }
}
