/*
 * Opens the share screen and waits until its QQ button is enabled. It then checks that the QR code
 * image has a drawable and that tapping QQ only shows a failure toast.
 */
package com.velvovan.djzx.ui.activity;

import android.widget.ImageView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.Ui;
import com.velvovan.djzx.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    @Test
    public void shareShowsTheDownloadQrCodeAndQqAnswersAsWithoutQq() {
        ShareAppActivity a = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        Wait.until(() -> a.findViewById(R.id.share_qq).isEnabled());
        assertNotNull(((ImageView) a.findViewById(R.id.qr_code_img)).getDrawable());
        assertEquals("分享失败", Ui.toastOnClick(a, R.id.share_qq));
    }
}
