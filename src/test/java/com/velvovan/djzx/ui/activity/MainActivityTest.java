package com.velvovan.djzx.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {

    @Test
    public void homeTabShowsWhatTheServerHas() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) a.findViewById(R.id.recycler_view);
        Wait.until(() -> Ui.texts(home).contains("劳模工匠风采录") && Ui.texts(home).contains("市总工会召开年度工作会议"));
        List<String> shown = Ui.texts(home);
        assertTrue(shown.toString(), shown.contains("劳模工匠风采录"));
        assertTrue(shown.toString(), shown.contains("市总工会召开年度工作会议"));
        // 工头条 shows the newest three only
        assertTrue(shown.toString(), !shown.contains("职工疗休养报名开始"));
    }
}
