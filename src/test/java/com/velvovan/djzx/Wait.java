package com.velvovan.djzx;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Lets the main looper run while the stand-in server answers, until the condition holds (10 s at most). */
public final class Wait {

    public static void until(BooleanSupplier done) {
        // Gives up after 10 s without failing, leaving the caller's assertions to report it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Lets other threads, such as network callbacks, progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs what the last answer posted, even when the condition already held.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
