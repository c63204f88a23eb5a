package com.velvovan.djzx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.djzx.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (not part of the test run): the app starts under Robolectric with the stand-in server
 * up, its first screen is saved as target/start.png and the texts it shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * The NATIVE graphics mode makes the drawn bitmap hold real pixels. At xhdpi (density 2) the
     * 360×720dp screen is 720×1440px.
     */
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView home = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits for the home list to hold more than ten items before looking at its pictures.
        Wait.until(() -> home.getAdapter().getItemCount() > 10);
        // the pictures come from the stand-in's file address
        Wait.until(() -> pictures(home) == 0);
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the first frame starts the pictures' fade-in, the frame half a second later has them
        root.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(shot));
        // Relative to the working directory; the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The first screen (target/start.png) shows:");
        print(root);
    }

    /** The shown pictures still waiting for their image. */
    private static int pictures(View view) {
        if (view instanceof ImageView) {
            // Counts only shown ImageViews without a drawable, so hidden ones are not waited for.
            return view.isShown() && ((ImageView) view).getDrawable() == null ? 1 : 0;
        }
        int waiting = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            waiting += pictures(((ViewGroup) view).getChildAt(i));
        }
        return waiting;
    }

    private static void print(View view) {
        // Skips views that are hidden or lie wholly off screen, so only what the screenshot holds
        // is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
