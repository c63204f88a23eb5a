/*
 * Inflates every XML file in the layout resource folder under the app theme, then fails once with
 * a list of every layout that threw, so a single run reports all broken layouts.
 */
package com.velvovan.djzx.res;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velvovan.djzx.R;
import com.velvovan.djzx.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        Application app = MyApplication.getContext();
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        // The folder path is relative to the working directory, and each file name becomes a
        // resource id once its extension is dropped.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            try {
                int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
                // Passing a parent without attaching to it lets the root layout params be resolved
                // without adding the view anywhere.
                inflater.inflate(id, new FrameLayout(themed), false);
            } catch (RuntimeException e) {
                // Collecting the failures instead of failing fast lets the loop go on to the
                // remaining layouts.
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
