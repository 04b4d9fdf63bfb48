package com.tallanex.rongxinzhushou.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photos: saving a bitmap to the image cache, turning a camera picture upright, finding a
 * picture's file, and small previews of picture files.
 */
public class ImageUtil {

    /** Saves the bitmap as a JPEG in the image cache; its path, or null when it cannot be written. */
    public String createFile(Bitmap bitmap, Context context) {
        File dir = new File(FileManager.getImageCacheDirPath(context));
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            AppLog.e("ImageUtil", "cannot write " + file + ": " + e);
            return null;
        }
    }

    /**
     * Turns a camera picture (taken sideways) upright. The front camera's picture is also
     * mirrored, so it looks as it did on the screen. Null stays null.
     */
    public static Bitmap rotateUpright(Bitmap source, boolean mirror) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (mirror) {
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (turned != source) {
            source.recycle();
        }
        return turned;
    }

    /** The file path of a picture, from a file Uri or from the media store; null when unknown. */
    public static String getPicPathFromUri(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A preview of the picture file, decoded at a reduced size (halved until it fits within
     * width x height).
     * "png" keeps transparency; other types ("jpg") are decoded without it, at half the memory.
     * Null when the file is no picture.
     */
    public static Bitmap getLocalThumbImg(String path, float width, float height, String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > width || options.outHeight / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = "png".equalsIgnoreCase(type) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
