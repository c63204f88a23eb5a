/*
 * Downloads a file from the downUrl extra into external storage, named appName plus .apk, then
 * opens it with the system package installer. onHandleIntent runs each matching intent on the
 * IntentService worker thread, so the download can block on OkHttp without touching the main
 * thread. A failed download deletes the file and skips installation.
 */
package com.velvovan.djzx.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.velvovan.djzx.utils.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载新版本安装包，下载完成后交给系统安装
 */
public class UpdateIntentService extends IntentService {

    public static final String ACTION_UPDATE = "com.velvovan.djzx.action.UPDATE";

    public UpdateIntentService() {
        super("UpdateIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any intent without ACTION_UPDATE is dropped without work.
        if (intent == null || !ACTION_UPDATE.equals(intent.getAction())) {
            return;
        }
        String appName = intent.getStringExtra("appName");
        String downUrl = intent.getStringExtra("downUrl");
        File apk = new File(Environment.getExternalStorageDirectory(), appName + ".apk");
        try {
            download(downUrl, apk);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file, and the return that follows keeps it from reaching
            // the installer.
            apk.delete();
            return;
        }
        installApk(apk);
    }

    private void download(String url, File file) throws IOException {
        // execute is synchronous, which works here because this runs on the service's worker
        // thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("download failed: " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            // Closing the response releases the connection whether the copy succeeded or threw,
            // including the non-success case above.
            response.close();
        }
    }

    /**
     * 7.0以上通过FileProvider授权安装程序读取文件
     */
    private void installApk(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because a Service has no task to launch into; the read grant lets the
        // installer open the content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(FileProvider7.getUriForFile(this, apk), "application/vnd.android.package-archive");
        startActivity(install);
    }
}
