package com.velvovan.djzx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void homeTabShowsWhatTheServerHas() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) a.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        Wait.until(() -> {
            shown.clear();
            texts(home, shown);
            return shown.contains("劳模工匠风采录") && shown.contains("市总工会召开年度工作会议");
        });
        assertTrue(shown.toString(), shown.contains("劳模工匠风采录"));
        assertTrue(shown.toString(), shown.contains("市总工会召开年度工作会议"));
        // 工头条 shows the newest three only
        assertTrue(shown.toString(), !shown.contains("职工疗休养报名开始"));
    }
}
