/*
 * Tests course playback. Course rows from the work forum, a course's lesson list and the classroom
 * grid are tapped, and the started intents build the native or the web player. played and
 * webPlayed build a player from an intent and wait until it has chosen an address, or, for
 * webPlayed, until it has shown a toast instead. Items given as a full file address play natively,
 * while a platform code is resolved by the player to an mp4 under Apis.picIp.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.fragment.OnLineCourseDFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static com.velvovan.djzx.ui.activity.TrainingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online courses: the zgyz course tabs, a zgyz course's lessons, the own classroom courses, and playing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OnlineCourseTest {

    /** Builds the player from the intent and answers what its video view plays, once it knows. */
    private static String played(Intent intent) {
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // Waits until the shadow video view records an address, then answers it.
        Wait.until(() -> shadowOf(video).getVideoURIString() != null);
        return shadowOf(video).getVideoURIString();
    }

    @Test
    public void courseTabItemsPlayNativelyOrInTheWebPlayer() {
        WorkForumActivity a = TrainingTest.workForum();
        Wait.until(() -> row(a.getWindow().getDecorView(), "职场沟通技巧") != null);
        // An item whose file is a full path opens the native player, which plays the file under
        // Apis.picIp.
        Intent file = tapRow(a, a.getWindow().getDecorView(), "安全生产基础知识");
        assertEquals(VideoPlayActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(Apis.picIp + "/upload/video/V0001.mp4", played(file));
        // an item whose file is a platform code plays in the web player
        Intent code = tapRow(a, a.getWindow().getDecorView(), "职场沟通技巧");
        assertEquals(WebViewVideoActivity.class.getName(), code.getComponent().getClassName());
        // The intent carries only the code, and the web player turns V0002 into the mp4 address it
        // loads.
        assertEquals("V0002", code.getStringExtra(WebViewVideoActivity.VIDEO_URL));
        assertEquals(Apis.picIp + "/upload/video/V0002.mp4", webPlayed(code));
        // a code the platform doesn't know
        code.putExtra(WebViewVideoActivity.VIDEO_URL, "V9999");
        assertNull(webPlayed(code));
        assertEquals("未找到该视频", ShadowToast.getTextOfLatestToast());
    }

    /** Builds the web player from the intent and answers the address it loads, or null once it has said why not. */
    private static String webPlayed(Intent intent) {
        // Counts the toasts shown so far, so the wait ends on a new toast and not on one from
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        WebViewVideoActivity player = Robolectric.buildActivity(WebViewVideoActivity.class, intent).setup().get();
        WebView web = (WebView) player.findViewById(R.id.web_view);
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null || ShadowToast.shownToastCount() > toasts);
        // Null when the toast came first and no address was loaded.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void courseDetailListsItsLessonsThatPlayByCode() {
        // The title given in the intent fills both the course title and its intro, as the two
        // checks below show.
        Intent intent = new Intent(MyApplication.getContext(), OnLineCourseInfoActivity.class)
                .putExtra(OnLineCourseInfoActivity.CID, "C001").putExtra(OnLineCourseInfoActivity.C_TITLE, "安全生产系列课")
                .putExtra(OnLineCourseInfoActivity.C_IMG_URl, Apis.picIp + "/upload/video/V0001.png");
        OnLineCourseInfoActivity a = Robolectric.buildActivity(OnLineCourseInfoActivity.class, intent).setup().get();
        Wait.until(() -> row(a.getWindow().getDecorView(), "职场沟通技巧") != null);
        assertEquals("安全生产系列课", ((TextView) a.findViewById(R.id.course_title)).getText().toString());
        assertEquals("安全生产系列课", ((TextView) a.findViewById(R.id.intro_tv)).getText().toString());
        assertTrue(Ui.texts(a.findViewById(R.id.tab_layout)).containsAll(java.util.Arrays.asList("介绍", "目录")));
        Intent lesson = tapRow(a, a.getWindow().getDecorView(), "职场沟通技巧");
        // The lesson passes its code to the native player, which also resolves V0002 to the mp4
        // address.
        assertEquals("V0002", lesson.getStringExtra(VideoPlayActivity.VIDEO_URL));
        assertEquals(Apis.picIp + "/upload/video/V0002.mp4", played(lesson));
    }

    @Test
    public void classroomCoursesShowByTypeWhereStarted() {
        Intent intent = new Intent(MyApplication.getContext(), CourseClassifyActivity.class)
                .putExtra(CourseClassifyActivity.CLASSIFY_TITLE, "技能培训").putExtra(CourseClassifyActivity.CLASSIFY_TYPE, "1");
        CourseClassifyActivity a = Robolectric.buildActivity(CourseClassifyActivity.class, intent).setup().get();
        // Type "1" lists 电气设备日常维护 and 钳工基本操作 but not 劳动合同那些事, which the type "2" fragment below
        // shows.
        Wait.until(() -> row(a.findViewById(R.id.recycler_view), "电气设备日常维护") != null);
        assertEquals("技能培训", ((TextView) a.findViewById(R.id.title_toolbar)).getText().toString());
        assertNull(row(a.findViewById(R.id.recycler_view), "劳动合同那些事"));
        Intent play = tapRow(a, a.findViewById(R.id.recycler_view), "钳工基本操作");
        // Here the intent already holds the full mp4 address, not a code.
        assertEquals(Apis.picIp + "/upload/video/V0001.mp4", play.getStringExtra(VideoPlayActivity.VIDEO_URL));

        // the fragment form of the same grid, given its type
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnLineCourseDFragment f = OnLineCourseDFragment.newInstance();
        Bundle args = new Bundle();
        // The fragment reads its type from the VIDEO_TYPE argument, which is set before it is
        // added.
        args.putString("VIDEO_TYPE", "2");
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Runs the main looper tasks due within 10 ms before waiting for the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Wait.until(() -> row(f.getView(), "劳动合同那些事") != null);
        assertNull(row(f.getView(), "钳工基本操作"));
    }
}
