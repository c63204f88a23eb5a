/*
 * Renders text as a black-and-white QR code bitmap, with an optional logo in the centre.
 * createQRCode has ZXing encode the text into a module matrix, trims the surrounding white with
 * deleteWhite, copies the matrix into an ARGB pixel array, and passes the bitmap to addLogo when a
 * logo is given. Any exception along this path makes it return null instead of a bitmap.
 */
package com.velvovan.djzx.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Because the white border is trimmed, the returned bitmap is usually smaller than qrWidth by
     * qrHeight; a null or empty url returns null.
     */
    public static Bitmap createQRCode(String url, int qrWidth, int qrHeight, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // 设置编码方式
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码容错率（此处设置为最高,H表示30%）
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置二维码边的空度，非负数（可选，一般是0-4,此处设置为1）
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrWidth,
                    qrHeight, hints);
            matrix = deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row, so with a width of 200 the module at x 3,
                        // y 2 lands at index 2*200+3 = 403; set modules become opaque black and
                        // all others opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * @param bitmap 二维码位图
     * @param logo   需要显示到二维码中的 Logo 图片
     * @return new Bitmap
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logo) {
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        // 获取图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (width == 0 || height == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }
        // logo大小为二维码整体大小的1/5
        float scaleFactor = width * 1.0f / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The canvas is scaled about its centre and the logo is drawn centred in unscaled
            // coordinates, so the enlarged logo stays centred on the code.
            canvas.scale(scaleFactor, scaleFactor, width / 2, height / 2);
            canvas.drawBitmap(logo, (width - logoWidth) / 2, (height - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            bitmap = newBitmap;
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    //删除白边
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle returns left, top, width and height of the set modules; for an
        // all-white matrix it returns null, and the exception that follows makes createQRCode
        // return null.
        int[] rec = matrix.getEnclosingRectangle();
        // Adding one keeps one extra column and one extra row past the right and bottom edges of
        // the enclosing rectangle in the copied matrix.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}
