/*
 * Exercises the workmates' circle feed, page 3 of the main screen's pager, and the screens it
 * leads to. These are the circle screens, comments, picture preview, the publish form with its
 * label and image pickers, and the member's own circle. Tests log in or register, open the feed
 * through feed(), and find rows by their text with row(). Server answers arrive later, so checks
 * follow Wait.until. Likes, comments and publishing are also checked on the points screen, whose
 * task rows turn to done. The comment and publish tests rely on the feed reloading about 1.5 s
 * after the change, which idleFor advances on the main looper.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.velvovan.djzx.Ui.click;
import static com.velvovan.djzx.Ui.type;
import static com.velvovan.djzx.ui.activity.MyIntegralActivityTest.go;
import static com.velvovan.djzx.ui.activity.MyIntegralActivityTest.myPoints;
import static com.velvovan.djzx.Ui.registered;
import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 工友圈: the feed and its circles, likes, comments, picture preview, publishing and 我的圈子. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WorkCircleTest {

    /**
     * The text of a post that must be on the feed's first page. feed() waits for it, and several
     * tests use it to find that post.
     */
    private static final String SUNSET = "周末在江边拍的日落，分享给工友们。";

    /** The 工友圈 tab of the main screen, its first page loaded. */
    private static RecyclerView feed(MainActivity a) {
        click(a, R.id.workmates_circle);
        // The tab click must select pager page 3, the circle feed.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // Advancing the clock 100 ms runs tasks the tab switch posted with a delay. The wait then
        // polls until the known post is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView feed = (RecyclerView) a.findViewById(R.id.recycler_view_v);
        Wait.until(() -> row(feed, SUNSET) != null);
        return feed;
    }

    /** Clicks the view and waits for the toast that follows. */
    private static String toastOnClick(View view) {
        // Comparing the toast count instead of the text still catches a toast whose text equals
        // the previous one, as the repeated like does.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A circle's screen as its channel opens it. */
    private static OnLineShowActivity circle(String title, String code) {
        // The circle's title and code travel as extras, as the channel grid sends them.
        OnLineShowActivity a = open(OnLineShowActivity.class, new Intent(MyApplication.getContext(), OnLineShowActivity.class)
                .putExtra(OnLineShowActivity.CLASSIFICATION_TITLE, title).putExtra(OnLineShowActivity.CLASSIFICATION, code));
        // The wait needs more than one child in the list, not merely the list's presence.
        Wait.until(() -> a.findViewById(R.id.recycler_view) != null && ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() > 1);
        return a;
    }

    @Test
    public void feedShowsPagedPostsWithCommentsAndOpensACircle() {
        Ui.login("13800000002", "admin1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(a);
        List<String> shown = Ui.texts(row(feed, SUNSET));
        // Ui.texts gathers every text in the row: author, label, comment count and the comments
        // shown under the post.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张师傅", "# 摄影圈", "2条评论", "张师傅 回复 管理员: 谢谢！", "管理员: 拍得真好！")));
        // the long post folds and opens on 全文
        TextView more = (TextView) ((ViewGroup) row(feed, "全文").findViewById(R.id.contentTv)).getChildAt(1);
        more.performClick();
        assertEquals("收起", more.getText().toString());
        // the 11th post comes with load-more
        Wait.until(() -> {
            // Scrolling to the current last item on every poll triggers load-more until the second
            // page's post appears.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return Ui.texts(feed).contains("夜班后写的几句小诗。");
        });
        assertTrue(Ui.texts(feed).contains("夜班后写的几句小诗。"));

        // a channel of the header opens its circle, which shows that circle's posts only
        feed.scrollToPosition(0);
        // After scrolling back to the top, idling lays out the header again so its channel grid
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        GridView channels = (GridView) feed.findViewById(R.id.gv_channel);
        shadowOf(a).clearNextStartedActivities();
        // Item 2 of the channel grid is the food circle, and the started intent carries its title
        // and code.
        channels.performItemClick(channels.getChildAt(2), 2, 2);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("美食圈", started.getStringExtra(OnLineShowActivity.CLASSIFICATION_TITLE));
        // The code is taken from the started intent, so the circle screen loads what the channel
        // asked for.
        OnLineShowActivity food = circle("美食圈", started.getStringExtra(OnLineShowActivity.CLASSIFICATION));
        assertEquals("美食圈", ((TextView) food.findViewById(R.id.title_toolbar)).getText().toString());
        List<String> foodPosts = Ui.texts(food.findViewById(R.id.recycler_view));
        assertTrue(foodPosts.toString(), foodPosts.containsAll(Arrays.asList("食堂新菜：红烧狮子头。", "端午包粽子。")));
        // Neither a post from another circle nor another circle's label shows here.
        assertFalse(foodPosts.toString(), foodPosts.contains(SUNSET) || foodPosts.contains("# 运动圈"));
    }

    @Test
    public void aPostIsLikedOnceAndTheFirstLikeOfTheDayEarnsAPoint() {
        registered("13714000001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(a);
        View sunsetLike = row(feed, SUNSET).findViewById(R.id.thumbs_up_img);
        // The new account's first like of the day toasts the point bonus. A second tap on the same
        // post is refused, and a like on another post succeeds without a bonus.
        assertEquals("点赞成功+1积分", toastOnClick(sunsetLike));
        assertEquals("已赞过", toastOnClick(sunsetLike));
        assertEquals("点赞成功", toastOnClick(row(feed, "全文").findViewById(R.id.thumbs_up_img)));
        MyIntegralActivity points = myPoints();
        // Row 4 of the points screen is the like task, which shows done once the points answer
        // arrives.
        Wait.until(() -> go(points, 4).getText().toString().equals("已完成"));
        assertEquals("已完成", go(points, 4).getText().toString());
        // Exactly one point was earned, though two posts were liked.
        assertEquals("1", ((TextView) points.findViewById(R.id.integral_tv)).getText().toString());
    }

    @Test
    public void aCommentShowsInTheListAndInTheFeedAfterItsRefresh() {
        registered("13714000002");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(a);
        // Scrolling brings the target post into layout, since row finds only laid-out rows.
        feed.scrollToPosition(3);
        Wait.until(() -> row(feed, "晨跑五公里打卡。") != null);
        row(feed, "晨跑五公里打卡。").findViewById(R.id.comment_ll).performClick();
        CommentActivity comments = open(CommentActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_view);
        // The list has answered its first load once it shows either its empty text or rows.
        Wait.until(() -> Ui.texts(list).contains("暂无数据") || list.getChildCount() > 0);
        // Sending an empty comment stops at the content check.
        assertEquals("请输入评论内容", Ui.toastOnClick(comments, R.id.comment_send_tv));

        type(comments, R.id.comment_et, "坚持就是胜利！");
        assertEquals("评论成功", Ui.toastOnClick(comments, R.id.comment_send_tv));
        Wait.until(() -> Ui.texts(list).contains("坚持就是胜利！"));
        // Each comment is shown after the commenter's account name and a colon.
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("13714000002:"));
        // ONLINE_REFRESH reloads the feed 1.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The feed row picks up the new comment count and text only after its delayed reload.
        Wait.until(() -> row(feed, "晨跑五公里打卡。") != null && Ui.texts(row(feed, "晨跑五公里打卡。")).contains("1条评论"));
        assertTrue(Ui.texts(row(feed, "晨跑五公里打卡。")).contains("13714000002: 坚持就是胜利！"));
        MyIntegralActivity points = myPoints();
        // Row 5 of the points screen is the comment task.
        Wait.until(() -> go(points, 5).getText().toString().equals("已完成"));
        assertEquals("已完成", go(points, 5).getText().toString());
    }

    @Test
    public void aPostsPicturesOpenInThePreview() {
        Ui.login("13800000002", "admin1234");
        // The photography circle is opened directly with code "2".
        OnLineShowActivity photos = circle("摄影圈", "2");
        Wait.until(() -> row(photos.findViewById(R.id.recycler_view), SUNSET) != null);
        row(photos.findViewById(R.id.recycler_view), SUNSET).findViewById(R.id.online_img).performClick();
        Intent started = shadowOf(photos).getNextStartedActivity();
        // All three of the post's pictures are passed to the preview as full URLs built on
        // Apis.picIp, in their order.
        assertEquals(Arrays.asList(Apis.picIp + "/upload/moments/w01a.png", Apis.picIp + "/upload/moments/w01b.png",
                Apis.picIp + "/upload/moments/w01c.png"), started.getStringArrayListExtra(PicturePreviewActivity.IMAGE_URLS));
        PicturePreviewActivity preview = open(PicturePreviewActivity.class, started);
        TextView indicator = (TextView) preview.findViewById(R.id.indicator_tv);
        // The indicator is 1-based, so page index 2 reads 3/3.
        assertEquals("1/3", indicator.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }

    @Test
    public void aPostIsPublishedWithALabelAndPicturesAndTheFeedShowsIt() {
        registered("13714000003");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(a);
        a.findViewById(R.id.floating_btn).performClick();
        ReleaseOnLineActivity release = open(ReleaseOnLineActivity.class, shadowOf(a).getNextStartedActivity());
        // The publish form starts with the photography label preselected.
        assertEquals("# 摄影圈", ((TextView) release.findViewById(R.id.tv_classification)).getText().toString());
        // The form validates the content first, then the pictures.
        assertEquals("请输入内容", Ui.toastOnClick(release, R.id.tv_publish));
        type(release, R.id.moment_add_content, "车间里的第一张合影。");
        assertEquals("请选择发表的图片", Ui.toastOnClick(release, R.id.tv_publish));

        // the label comes back from the label screen
        click(release, R.id.tv_classification);
        // The label screen is started for a result, and its request intent is kept so the result
        // can be matched to it.
        ShadowActivity.IntentForResult labelRequest = shadowOf(release).getNextStartedActivityForResult();
        LabelSelectionActivity labels = open(LabelSelectionActivity.class, labelRequest.intent);
        ((ViewGroup) labels.findViewById(R.id.auto_flow_layout)).getChildAt(4).performClick();
        // Picking child 4 and then pressing back sets the label screen's result. That result is
        // delivered to the publish form by hand, because the two screens are not linked here.
        labels.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(release).receiveResult(labelRequest.intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        // The label text set from the result has two spaces after the '#'.
        assertEquals("#  音乐圈", ((TextView) release.findViewById(R.id.tv_classification)).getText().toString());

        // three pictures from the picker, one removed, one previewed
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.recycler_view);
        // With no pictures yet, the add cell is the grid's first child.
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ClipData picked = null;
        for (int i = 1; i <= 3; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/p" + i + ".png");
            // Each content URI gets a stream in the shadow resolver, so the form can read the
            // picked bytes.
            shadowOf(release.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i}));
            if (picked == null) {
                // The first URI creates the ClipData with an empty label, and the rest are added
                // as items.
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Three pictures plus the add cell make four items.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Removing the first picture leaves two pictures and the add cell.
        grid.getChildAt(0).findViewById(R.id.del_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping a picture shows its preview in a dialog, which is dismissed before publishing.
        grid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals("发布成功", Ui.toastOnClick(release, R.id.tv_publish));
        assertTrue(release.isFinishing());
        // Waiting 1.6 s covers the 1.5 s delay before the feed reloads with the new post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Wait.until(() -> row(feed, "车间里的第一张合影。") != null);
        List<String> post = Ui.texts(row(feed, "车间里的第一张合影。"));
        // The new post shows the account name, the chosen label and no comments.
        assertTrue(post.toString(), post.containsAll(Arrays.asList("13714000003", "# 音乐圈", "0条评论")));
        row(feed, "车间里的第一张合影。").findViewById(R.id.online_img).performClick();
        // Only the two remaining pictures were published.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getStringArrayListExtra(PicturePreviewActivity.IMAGE_URLS).size());
        MyIntegralActivity points = myPoints();
        // Row 3 of the points screen is the publish task.
        Wait.until(() -> go(points, 3).getText().toString().equals("已完成"));
        assertEquals("已完成", go(points, 3).getText().toString());
    }

    @Test
    public void myCircleListsTheMembersOwnPosts() {
        Ui.login("13800000002", "admin1234");
        MyCircleActivity a = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        // The short idle runs the screen's delayed load before the wait polls for the member's own
        // post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> Ui.texts(a.getWindow().getDecorView()).contains("食堂新菜：红烧狮子头。"));
        List<String> shown = Ui.texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的圈子", "我发的状态", "管理员", "# 活动圈", "食堂新菜：红烧狮子头。")));
        // Posts by other members are not listed.
        assertFalse(shown.toString(), shown.contains(SUNSET) || shown.contains("晨跑五公里打卡。"));
    }

    @Test
    public void aClosedFeedIsNotReloadedByALaterComment() throws InterruptedException {
        registered("13714002401");
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView closedFeed = feed(closed.get());
        // The first item object of the feed that is about to close is kept, so the test can check
        // by identity later that its adapter was not reloaded.
        Object shown = ((BaseQuickAdapter) closedFeed.getAdapter()).getItem(0);
        // The first main screen is fully destroyed before the second one opens.
        closed.pause().stop().destroy();

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(a);
        // Scrolling to position 5 brings the target post into layout.
        feed.scrollToPosition(5);
        Wait.until(() -> row(feed, "读书会本月共读《平凡的世界》。") != null);
        row(feed, "读书会本月共读《平凡的世界》。").findViewById(R.id.comment_ll).performClick();
        CommentActivity comments = open(CommentActivity.class, shadowOf(a).getNextStartedActivity());
        type(comments, R.id.comment_et, "一起读书。");
        assertEquals("评论成功", Ui.toastOnClick(comments, R.id.comment_send_tv));
        // ONLINE_REFRESH reloads the open feed 1.5 s later; the closed one keeps its rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The open feed shows the new comment after its delayed reload.
        Wait.until(() -> row(feed, "读书会本月共读《平凡的世界》。") != null
                && Ui.texts(row(feed, "读书会本月共读《平凡的世界》。")).contains("13714002401: 一起读书。"));
        // A real sleep gives background work time to post to the main looper, and idling then runs
        // it. Any late reload of the closed feed would therefore land before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The closed feed's adapter still returns the very same object, so its data was not
        // replaced.
        assertSame(shown, ((BaseQuickAdapter) closedFeed.getAdapter()).getItem(0));
    }
}
