/*
 * Wraps CountDownTimer. startTimer builds a timer, starts it and keeps it in one static field.
 * Each tick is split into days, hours, minutes and seconds for a callback, and the end is
 * forwarded to the same callback. onDestroy cancels and clears that field, so it stops only the
 * most recently started timer.
 */
package com.velvovan.djzx.utils;

import android.os.CountDownTimer;

/**
 * 倒计时工具
 */
public class CountdownUtils {


    private static CountDownTimer mTimer = null;

    /**
     * 启动倒计时
     */
    public static CountDownTimer startTimer(long millisInFuture, long countDownInterval, OnCountDownCallBack callBack) {
        mTimer = getTimer(millisInFuture, countDownInterval, callBack);
        mTimer.start();
        return mTimer;
    }

    private static CountDownTimer getTimer(long millisInFuture, final long mInterval, final OnCountDownCallBack callBack) {
        return new CountDownTimer(millisInFuture, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The split treats each interval as one second, so the fields are real time units
                // only when the interval is 1000. Example: 3,725,000 ms gives 3725 units, so
                // seconds is 5 and minutes is 62, which then becomes hours 1 and minutes 2.
                int minutes = (int) (millisUntilFinished / mInterval / 60);    // 总分钟数
                int seconds = (int) ((millisUntilFinished / mInterval) % 60);    // 不足1分钟的剩余秒数
                int hours = 0;
                int days = 0;
                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                // Days are split off only after hours exist. For example, 1500 minutes becomes 25
                // hours and then 1 day and 1 hour.
                if (hours >= 24) {
                    days = hours / 24;
                    hours = hours % 24;
                }
                if (callBack != null) {
                    callBack.onProcess(days, hours, minutes, seconds);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        };
    }

    /**
     * 倒计时接口 回调
     */
    public interface OnCountDownCallBack {
        // 倒计时中..
        void onProcess(int day, int hour, int min, int sec);

        //倒计时结束
        void onFinish();
    }

    public static void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


}
