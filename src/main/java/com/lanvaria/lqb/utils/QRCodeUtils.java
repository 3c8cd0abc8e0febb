/*
 * Encodes text as a QR code with ZXing and renders it to an ARGB bitmap, optionally scaling a logo
 * into the centre.
 */
package com.lanvaria.lqb.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {
    /**
     * 生成二维码，logo不为null时画在中间（占宽高的1/5）；失败时为null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest QR error correction level, giving the most redundancy for a logo
        // to cover part of the code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The matrix size is read back instead of using width and height; each set module becomes
        // a black pixel in row-major order.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // Bitmaps made from a pixel array are immutable, so a mutable copy is needed before
            // drawing on a Canvas.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int lw = w / 5;
            int lh = h / 5;
            // With w = 500 the logo fills 100 by 100 pixels from 200 to 300; a null source rect
            // scales the whole logo into that box.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((w - lw) / 2, (h - lh) / 2, (w + lw) / 2, (h + lh) / 2), null);
        }
        return bitmap;
    }
}
