/*
 * Drives the services-tab screens under Robolectric against the app's server data. For each screen
 * it checks what is shown, which child screens are started and which numbers are dialled. Screens
 * started through a runActivity helper are rebuilt from the intent the application recorded, so
 * their extras arrive as they would in the app; the other screens are built directly. Asynchronous
 * loads are awaited with Wait.until before any assertion. List rows are found with
 * TrainingTest.row, which answers the item view under a RecyclerView that shows a given text. Each
 * started intent is taken off the shadow's queue when read, so a second read answers the next
 * start.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the services tab opens: service centres, lawyers, help and rights pages, 就业指导, 情定港城. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServicesTest {

    /** Builds the screen from the intent its caller started. */
    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        // setup() takes the screen through create, start, resume and visible, so its views are
        // attached and its first requests are already sent before the caller starts waiting on
        // them.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Intent startedFromApp() {
        // runActivity helpers start from the application context, so the intent is recorded on the
        // application's shadow rather than on an activity's; reading it also removes it, so each
        // call answers exactly one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> shown(Activity a) {
        // Only membership is tested on the answer, so the order in which Ui.texts walks the decor
        // view does not matter to any assertion here.
        return Ui.texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        // The cast is unchecked: an id that names no TextView fails with a ClassCastException or
        // NullPointerException, not with an assertion message.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view, lets the frame end (ButterKnife takes one click a frame), answers the number dialled. */
    private static String dialled(Activity a, View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dial intent is started by the screen itself, so it is read from the activity's
        // shadow; if the click started nothing this is null and the next line throws.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Answers the whole URI, so callers compare against the tel: scheme followed by the
        // number.
        return dial.getData().toString();
    }

    @Test
    public void serviceCentreShowsItsHeaderAndPagedPlacesOfItsKind() {
        // The title passed here is the one the toolbar must show; the last argument selects which
        // places load, and the final assertion checks that a place from another list stays out.
        ServiceCenterActivity.runActivity(RuntimeEnvironment.getApplication(), "服务中心", "4766937f8a01407bb651707564cecd77");
        // Rebuilding from the recorded intent hands the screen the extras set by runActivity
        // unchanged.
        ServiceCenterActivity a = open(ServiceCenterActivity.class, startedFromApp());
        assertEquals("服务中心", text(a, R.id.title_toolbar));
        // the 11th place comes with the second page
        Wait.until(() -> shown(a).contains("经开区职工服务中心") && ((ImageView) a.findViewById(R.id.bookstore_img)).getDrawable() != null);
        assertTrue(shown(a).containsAll(Arrays.asList("杨舍镇职工服务中心", "杨舍镇人民路1号", "0512-58600001", "经开区职工服务中心")));
        // A place of another kind must be absent, which shows that the list is filtered and not
        // merely paged.
        assertFalse(shown(a).contains("港城机械厂安康驿站"));
    }

    @Test
    public void lawyersByCategoryOpenTheirProfileAndDial() {
        // Built without an intent: the lawyer screen needs no extras and loads its categories
        // itself.
        ModelLegalServiceActivity a = Robolectric.buildActivity(ModelLegalServiceActivity.class).setup().get();
        // Two lawyers are awaited because they sit on different category pages, which load
        // separately.
        Wait.until(() -> shown(a).contains("郑伟律师") && shown(a).contains("周明律师"));
        assertTrue(shown(a).containsAll(Arrays.asList("劳动争议", "工伤赔偿", "吴芳律师")));
        // row answers the item view; its parent is the RecyclerView of the category page that
        // holds this lawyer.
        RecyclerView lawyers = (RecyclerView) row(a.findViewById(R.id.viewPager), "周明律师").getParent();
        // The other lawyer is absent from this page, so each category page lists only its own
        // lawyers.
        assertFalse(Ui.texts(lawyers).contains("郑伟律师"));
        // The row's own advice button dials the number belonging to this row's lawyer.
        assertEquals("tel:0512-58602001", dialled(a, row(lawyers, "周明律师").findViewById(R.id.seek_advice_tv)));

        row(lawyers, "吴芳律师").performClick();
        // The profile is built from the intent the row click started, carrying whatever the list
        // passed to it.
        LawyerInfoActivity info = open(LawyerInfoActivity.class, shadowOf(a).getNextStartedActivity());
        // The name field is filled only once the profile request answers, so the test waits on it.
        Wait.until(() -> text(info, R.id.name_tv).equals("吴芳律师"));
        assertEquals("擅长: 劳动争议", text(info, R.id.be_expert_in_tv));
        assertEquals("擅长劳动合同纠纷与加班工资追讨。", text(info, R.id.resume_tv));
        // The profile's button dials the number of the lawyer it shows, which differs from the
        // number dialled above for the other lawyer.
        assertEquals("tel:0512-58602002", dialled(info, info.findViewById(R.id.take_advice_btn)));
    }

    @Test
    public void helpAndRightsPagesShowTheirTitleAndDial() {
        PoorHelpActivity.runActivity(RuntimeEnvironment.getApplication(), "病困救助", "illness");
        PoorHelpActivity help = open(PoorHelpActivity.class, startedFromApp());
        assertEquals("病困救助", text(help, R.id.title_toolbar));
        // The help page dials from the poor_help_ll view, and the rights page below dials the same
        // number from a view with the same id.
        assertEquals("tel:0000-00000000", dialled(help, help.findViewById(R.id.poor_help_ll)));

        // Only a key is passed here, with no title, yet the toolbar must show a specific title, so
        // the screen derives its title from that key.
        AssociationPersonActivity.runActivity(RuntimeEnvironment.getApplication(), "RIGHTS_HELP");
        AssociationPersonActivity rights = open(AssociationPersonActivity.class, startedFromApp());
        assertEquals("维权我来帮", text(rights, R.id.title_toolbar));
        assertEquals("tel:0000-00000000", dialled(rights, rights.findViewById(R.id.poor_help_ll)));
    }

    @Test
    public void jobGuidanceListsPagedZgyzArticlesThatPlay() {
        // Built without extras, the screen supplies its own toolbar title.
        ZgyzJobGuidanceActivity a = Robolectric.buildActivity(ZgyzJobGuidanceActivity.class).setup().get();
        assertEquals("就业指导", text(a, R.id.title_toolbar));
        Wait.until(() -> shown(a).contains("再就业培训介绍"));
        assertTrue(shown(a).contains("求职简历怎么写"));
        // An article that belongs to another list must stay out of this one.
        assertFalse(shown(a).contains("安全生产基础知识"));
        row(a.findViewById(R.id.recycler_view), "面试礼仪要点").performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // Only the end of the path is checked, so the server prefix in front of it may vary.
        assertTrue(video.getStringExtra(VideoPlayActivity.VIDEO_URL).endsWith("/filebase/upload/video/V0001.mp4"));
    }

    @Test
    public void marriageProfilesOpenWithTheirCodedFieldsShown() {
        MarryListActivity a = Robolectric.buildActivity(MarryListActivity.class).setup().get();
        Wait.until(() -> shown(a).contains("赵静 | 女"));
        // Each list row joins a name and a sex with a bar, and also shows a timestamp.
        assertTrue(shown(a).containsAll(Arrays.asList("王丽 | 女", "陈刚 | 男", "2024-04-15 09:20:00")));
        row(a.findViewById(R.id.recycler_view), "赵静 | 女").performClick();
        // The detail screen is rebuilt from the intent the row click started.
        MarryInfoActivity info = open(MarryInfoActivity.class, shadowOf(a).getNextStartedActivity());
        Wait.until(() -> text(info, R.id.marry_name).equals("赵静"));
        assertEquals("赵静", text(info, R.id.title_toolbar));
        // The sex line joins three fields with bars: marital state, birth date and sex, in that
        // order.
        assertEquals("离婚 | 1989-02-25 | 女", text(info, R.id.marry_sex));
        assertEquals(Arrays.asList("硕士", "160cm", "2000-5000", "13800000013"), Arrays.asList(text(info, R.id.marry_education),
                text(info, R.id.marry_height), text(info, R.id.marry_salary), text(info, R.id.marry_phone)));
        ShadowWebView intro = shadowOf((android.webkit.WebView) info.findViewById(R.id.marry_introduce));
        // The introduction is loaded into a WebView through loadDataWithBaseURL, so the shadow's
        // last load holds the raw HTML.
        assertEquals("<p>中学教师，喜欢读书和音乐，期待真诚稳重的另一半。</p>", intro.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void onlineApplyTabsShowHelpZjgArticlesAndMarriage() {
        OnLineApplyActivity a = Robolectric.buildActivity(OnLineApplyActivity.class).setup().get();
        // Both tab lists load separately, so the wait covers an article and a marriage profile
        // together.
        Wait.until(() -> shown(a).contains("春季招聘会岗位信息发布") && shown(a).contains("王丽 | 女"));
        assertTrue(shown(a).containsAll(Arrays.asList("困难帮扶", "病困救助", "就业指导", "金秋助学", "情定港城", "2024-04-20")));
        // row searches the whole view pager, so it finds the article on whichever page holds it.
        row(a.findViewById(R.id.viewPager), "职业技能培训补贴政策解读").performClick();
        ZjgInfoActivity info = open(ZjgInfoActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("职业技能培训补贴政策解读", text(info, R.id.title_toolbar));
        ShadowWebView page = shadowOf((android.webkit.WebView) info.findViewById(R.id.web_view));
        // The web view is filled only after the article request answers, so the test waits for its
        // first load.
        Wait.until(() -> page.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>取得职业资格证书的职工可按规定申领培训补贴。</p>", page.getLastLoadDataWithBaseURL().data);

        // This screen shows the same title as the zgyz screen but lists the articles seen on the
        // apply tabs.
        JobGuidanceActivity guidance = Robolectric.buildActivity(JobGuidanceActivity.class).setup().get();
        Wait.until(() -> shown(guidance).contains("春季招聘会岗位信息发布"));
        assertEquals("就业指导", text(guidance, R.id.title_toolbar));
    }
}
