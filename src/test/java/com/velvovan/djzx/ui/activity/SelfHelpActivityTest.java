/*
 * Tests the self-help screen: searching replaces its first page with matching questions or a hint,
 * a question opens its answer screen, and feedback and my questions need a login. The search
 * helper builds the screen from a given intent, or none, waits for the first page, types the
 * keyword and waits for the new result, so each search starts from a fresh screen. Feedback sent
 * by the logged-in member later turns up in such a search.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.utils.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.velvovan.djzx.ui.activity.TrainingTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 自助服务: question search and answers, 我的提问, and feedback that later shows in the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SelfHelpActivityTest {

    private static List<String> listed(SelfHelpActivity a) {
        return Ui.texts(a.findViewById(R.id.recycler_view));
    }

    /** Self help (as started) with its first page loaded, then searched for the keyword. */
    private static SelfHelpActivity search(Intent started, String keyword, String expected) {
        SelfHelpActivity a = Robolectric.buildActivity(SelfHelpActivity.class, started).setup().get();
        // Waiting for the first page before typing lets the check below see that the search
        // replaced it.
        Wait.until(() -> listed(a).contains("忘记密码怎么办？"));
        Ui.type(a, R.id.search_et, keyword);
        Wait.until(() -> listed(a).contains(expected) && !listed(a).contains("忘记密码怎么办？"));
        return a;
    }

    @Test
    public void searchFindsQuestionsThatOpenTheirAnswer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = home.findViewById(R.id.recycler_view);
        Wait.until(() -> row(list, "自助服务") != null);
        // Self help is opened from the home grid, so the search runs on the intent that home
        // started.
        row(list, "自助服务").findViewById(R.id.root_view).performClick();
        SelfHelpActivity a = search(shadowOf(home).getNextStartedActivity(), "积分", "积分可以用来做什么？");
        View found = row(a.findViewById(R.id.recycler_view), "积分可以用来做什么？");
        found.performClick();
        Intent answer = shadowOf(a).getNextStartedActivity();
        // The answer screen is given the info type QUESTION and the question's id, q02.
        assertEquals("QUESTION", answer.getStringExtra(BannerInfoActivity.INFO_TYPE));
        assertEquals("q02", answer.getStringExtra(BannerInfoActivity.INFO_ID));

        // A keyword with no match shows the hint to ask through feedback.
        search(null, "没有这个问题", "没有找到相关问题，可点击下方意见反馈向我们提问");
    }

    @Test
    public void feedbackNeedsALoginAndIsThenFoundBySearch() {
        SelfHelpActivity a = Robolectric.buildActivity(SelfHelpActivity.class).setup().get();
        Ui.click(a, R.id.suggestion_feedback_ll);
        // The member is not logged in yet, so feedback asks for a login.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        Ui.login("13800000002", "admin1234");
        Ui.click(a, R.id.my_question_img);
        // This start is read from the application's shadow, not the activity's.
        Intent mine = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("我的提问", mine.getStringExtra(WebViewActivity.WEB_TITLE));
        assertEquals(Apis.myQuestion + "0d2e4a6c8b1f4e3a9c5b7d1e2f3a4b5c", mine.getStringExtra(WebViewActivity.WEB_URL));
        Ui.click(a, R.id.suggestion_feedback_ll);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // An empty submit is refused with a prompt toast.
        assertEquals("请输入您的意见或建议", Ui.toastOnClick(feedback, R.id.submit_tv));
        Ui.type(feedback, R.id.feedback_et, "希望增加夜间培训课程");
        assertEquals("提交成功", Ui.toastOnClick(feedback, R.id.submit_tv));
        assertTrue(feedback.isFinishing());

        search(null, "夜间培训", "希望增加夜间培训课程");
    }
}
