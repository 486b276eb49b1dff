/*
 * Builds a black-and-white QR code bitmap with ZXing and can draw a logo, scaled, in its center.
 * Bad input or an encoder failure yields null.
 */
package com.peldevia.cartoon.util.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class QRCodeUtil {

    /**
     * 生成黑白二维码，logo 不为空时画在中间（占宽度的 1/5）
     *
     * @return 失败时返回 null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo) {
        // Empty content or a size that is not positive is rejected before encoding.
        if (TextUtils.isEmpty(content) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // 中间有 logo 时用最高的容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            // Leaves a quiet zone of one module around the code; the writer scales the matrix to
            // the requested pixel size.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // Row-major buffer: a 200x200 request gives 40000 entries, and the pixel at (x, y)
            // lands at y*200+x as opaque black or opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logo != null) {
                addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private static void addLogo(Bitmap src, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        // Worked example with a code 200 pixels wide and a 120x60 logo: size is 40, scale is
        // min(40/120, 40/60) = 1/3, and the logo is drawn at 40x20 with left 80 and top 90,
        // keeping its aspect ratio.
        int size = src.getWidth() / 5;
        float scale = Math.min(size * 1f / logoWidth, size * 1f / logoHeight);
        int drawWidth = (int) (logoWidth * scale);
        int drawHeight = (int) (logoHeight * scale);
        int left = (src.getWidth() - drawWidth) / 2;
        int top = (src.getHeight() - drawHeight) / 2;
        Canvas canvas = new Canvas(src);
        // The canvas draws straight into src, which is mutable because createBitmap returned a new
        // blank bitmap.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + drawWidth, top + drawHeight), null);
    }
}
