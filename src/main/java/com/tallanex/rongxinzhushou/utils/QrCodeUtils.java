package com.tallanex.rongxinzhushou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes of a link, with the app's logo in the middle (the code's high error correction keeps
 * it readable under the logo).
 */
public class QrCodeUtils {
    /** Side in pixels of the code shown on a screen. */
    private static final int SCREEN_SIZE = 400;
    /** Side in pixels of the code drawn into a picture that is shared. */
    private static final int SHARE_SIZE = 600;

    /** The code for a screen. */
    public static Bitmap createScreenQrCode(String content, Context context, int logoRes) throws WriterException {
        return create(content, context, logoRes, SCREEN_SIZE);
    }

    /** The larger code for a picture that is shared, so it stays sharp when the picture is scaled. */
    public static Bitmap createShareQrCode(String content, Context context, int logoRes) throws WriterException {
        return create(content, context, logoRes, SHARE_SIZE);
    }

    private static Bitmap create(String content, Context context, int logoRes, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap code = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        code.setPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoRes);
        if (logo != null) {
            // The logo covers a fifth of the side, well within what level H restores.
            int side = width / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
            logo.recycle();
        }
        return code;
    }
}
