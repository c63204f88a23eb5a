/*
 * Opens the union matrix from a town tile and checks that town's title and articles. It then taps
 * an article, checks the web page that opens, and checks that the article's read count rises by
 * one. row and readCount come from HeadlineFragmentTwoTest. The count is read from the row before
 * the tap and polled afterwards, with the list refreshed on each poll so the number shown comes
 * from a fresh load.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.util.Arrays;

import static com.velvovan.djzx.ui.fragment.HeadlineFragmentTwoTest.readCount;
import static com.velvovan.djzx.ui.fragment.HeadlineFragmentTwoTest.readCountsShown;
import static com.velvovan.djzx.ui.fragment.HeadlineFragmentTwoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UnionMatrixActivityTest {

    @Test
    public void aTownListsItsArticlesUnderItsQrCodesAndAnArticleVisitIsCounted() {
        readCountsShown();
        Application app = RuntimeEnvironment.getApplication();
        UnionMatrixActivity towns = Robolectric.buildActivity(UnionMatrixActivity.class).setup().get();
        Ui.click(towns, R.id.lv_daxin);
        // The town screen is started through the application, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        UnionMatrixListActivity a = Robolectric.buildActivity(UnionMatrixListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        Wait.until(() -> row(list, "C市职工服务站投入使用") != null);
        assertEquals("C市", ((TextView) a.findViewById(R.id.title_toolbar)).getText().toString());
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).containsAll(Arrays.asList("C市职工之家", "C市工会", "C市工会开展职工技能培训")));
        // The count is parsed from the row's text; for example, 7 here means the wait below looks
        // for 8.
        int before = Integer.parseInt(readCount(row(list, "C市职工服务站投入使用")));
        row(list, "C市职工服务站投入使用").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The article opens in the app's own web screen, with the page address passed as an extra.
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.union-info.example/matrix/um02.html", started.getStringExtra(WebViewActivity.WEB_URL));
        Wait.until(() -> {
            // onRefresh reloads the list on every poll, because the visit is counted by the server
            // after the page opens.
            a.onRefresh();
            return readCount(row(list, "C市职工服务站投入使用")).equals(String.valueOf(before + 1));
        });
        assertEquals(String.valueOf(before + 1), readCount(row(list, "C市职工服务站投入使用")));
    }
}
