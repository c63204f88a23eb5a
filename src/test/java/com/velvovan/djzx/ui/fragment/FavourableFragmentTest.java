package com.velvovan.djzx.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.ui.activity.AssociationPersonActivity;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.ui.activity.PoorHelpActivity;
import com.velvovan.djzx.ui.activity.ServiceCenterActivity;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.utils.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 慧服务: the five sections of the services tab and the screen each cell opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FavourableFragmentTest {

    /** The section views of the services tab, in order. */
    private static List<View> sections(MainActivity a) {
        Ui.click(a, R.id.favourable);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavourableFragment) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
                List<View> out = new ArrayList<>();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    out.add(list.findViewHolderForAdapterPosition(i).itemView);
                }
                return out;
            }
        }
        throw new AssertionError("no services tab");
    }

    /** The screen a tapped cell started: its class and its title (or kind). */
    private static String opened(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        String title = i.getStringExtra(PoorHelpActivity.TITLE);
        for (String key : new String[]{WebViewActivity.WEB_TITLE, ServiceCenterActivity.SERVICE_TITLE, AssociationPersonActivity.TYPE}) {
            title = title != null ? title : i.getStringExtra(key);
        }
        return i.getComponent().getShortClassName().replaceFirst(".*\\.", "") + (title != null ? " " + title : "");
    }

    private static int colour(View section) {
        return ((GradientDrawable) section.findViewById(R.id.title_view).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void eachCellOpensItsScreenAndMemberBindingAsksToLogIn() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> sections = sections(a);
        assertEquals(5, sections.size());
        List<String> shown = new ArrayList<>();
        for (View section : sections) {
            shown.addAll(Ui.texts(section));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("会员绑定", "职工帮扶", "情定港城", "职工维权", "服务阵地",
                "职工志愿者", "便民服务", "违章查询")));
        // each section header keeps its own colour (help keeps the laid-out one)
        assertEquals(0xFFF7A93B, colour(sections.get(1)));
        assertEquals(0xFFE94E87, colour(sections.get(2)));
        assertEquals(0xFF8662BF, colour(sections.get(3)));

        GridView binding = (GridView) sections.get(0).findViewById(R.id.gv_channel);
        binding.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        String[][] cells = {
                {"PoorHelpActivity 困难帮扶", "PoorHelpActivity 病困救助", "ZgyzJobGuidanceActivity", "PoorHelpActivity 金秋助学",
                        "MarryListActivity"},
                {"WebViewActivity 法律小课堂", "SafeBlackboardActivity", "AssociationPersonActivity RIGHTS_HELP", "WebViewActivity 律师事务所"},
                {"ServiceCenterActivity 服务中心", "ServiceCenterActivity 安康驿站", "ServiceCenterActivity 妈妈驿站",
                        "WebViewActivity 阅读空间", "StaffVolunteerActivity"},
                {"WebViewActivity 阳光好运", "WebViewActivity 违章查询"}};
        for (int s = 0; s < cells.length; s++) {
            GridView grid = (GridView) sections.get(s + 1).findViewById(R.id.gv_channel);
            assertEquals(cells[s].length, grid.getAdapter().getCount());
            for (int i = 0; i < cells[s].length; i++) {
                grid.performItemClick(null, i, i);
                assertEquals(cells[s][i], opened(a));
            }
        }
    }
}
