// Stand-in for PictureSelector 2.x's PictureSelector: the gallery is the system's image picker
// (PictureSelectionModel.forResult); obtainMultipleResult turns its answer into LocalMedia, the
// earlier selection first, each new image copied (compressed) into the app's cache;
// openExternalPreview shows one image full screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    // 最近一次 forResult 的设置，供 obtainMultipleResult 使用
    private static Context sContext;
    private static List<LocalMedia> sSelected = new ArrayList<>();
    private static int sMaxSelectNum;
    private static boolean sCompress;
    private static int sMinimumCompressSize;
    private static int sFileCount;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** 预览固定为全屏黑底，不用主题 */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** 全屏显示 medias 中 position 那一张，点击关闭 */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(activity).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(imageView);
        dialog.show();
    }

    static void pending(Activity activity, List<LocalMedia> selected, int maxSelectNum, boolean compress, int minimumCompressSize) {
        sContext = activity.getApplicationContext();
        sSelected = new ArrayList<>(selected);
        sMaxSelectNum = maxSelectNum;
        sCompress = compress;
        sMinimumCompressSize = minimumCompressSize;
    }

    /** 已选的在前，新选的在后，总数不超过 maxSelectNum */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(sSelected);
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            String compressPath = null;
            if (sCompress) {
                try {
                    compressPath = compress(uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.add(new LocalMedia(path, compressPath));
        }
        return result;
    }

    /** 写入缓存目录 picture_cache（PictureFileUtils.deleteCacheDirFile 清理）；大图缩到 1280 像素内并存为 JPEG */
    private static String compress(Uri uri) throws IOException {
        byte[] bytes;
        InputStream in = sContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
        } finally {
            in.close();
        }

        Bitmap bitmap = null;
        if (bytes.length > sMinimumCompressSize * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > 1280 || options.outHeight / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }

        String name = uri.getLastPathSegment();
        String extension = bitmap == null && name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File dir = new File(sContext.getCacheDir(), "picture_cache");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (sFileCount++) + extension);
        OutputStream out = new FileOutputStream(file);
        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } else {
                out.write(bytes);
            }
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
