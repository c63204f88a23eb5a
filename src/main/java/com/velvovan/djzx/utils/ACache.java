/*
 * Stores byte payloads as one file per key in an ACache folder under the app cache directory, each
 * file starting with an 8-byte expiry time in milliseconds. Strings are kept as UTF-8 bytes and
 * bitmaps as PNG bytes. Every read goes through getAsBinary, which checks the expiry before
 * returning the payload.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 磁盘缓存：每个key一个文件（应用缓存目录/ACache），可设保存时间（秒），过期后读取为null
 */
public final class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File cacheDir;
    private final Resources resources;

    /**
     * Each call builds a new instance; instances share state only through the directory on disk.
     */
    public static ACache get(Context context) {
        return new ACache(context.getApplicationContext());
    }

    private ACache(Context context) {
        cacheDir = new File(context.getCacheDir(), "ACache");
        cacheDir.mkdirs();
        resources = context.getResources();
    }

    public void put(String key, String value) {
        put(key, value.getBytes(UTF_8));
    }

    public void put(String key, byte[] value) {
        // Expiry 0 marks the entry as never expiring.
        write(key, value, 0);
    }

    /**
     * 图片以PNG字节保存，getAsBinary取到的是图片数据
     */
    public void put(String key, Bitmap value, int saveTime) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, out);
        // saveTime is in seconds, and the 1000L makes the product a long. Example: a saveTime of
        // 60 stores now plus 60000 ms.
        write(key, out.toByteArray(), System.currentTimeMillis() + saveTime * 1000L);
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, UTF_8);
    }

    public Drawable getAsDrawable(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray gives null for bytes that are not an image, so a non-image entry reads
        // as null here.
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }

    /**
     * 不存在或已过期返回null（过期文件同时删除）
     */
    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                long deadline = in.readLong();
                // Expired entries are deleted on read; a deadline of 0 never expires.
                if (deadline != 0 && deadline < System.currentTimeMillis()) {
                    in.close();
                    file.delete();
                    return null;
                }
                // The payload size is the file length minus the 8-byte header.
                byte[] data = new byte[(int) file.length() - 8];
                in.readFully(data);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件开头8字节为过期时间（毫秒），0为永久
     */
    private void write(String key, byte[] value, long deadline) {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeLong(deadline);
                out.write(value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only logged; callers get no signal.
            e.printStackTrace();
        }
    }

    private File file(String key) {
        // Files are named by the decimal hashCode of the key, so the key itself is not stored.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
