package com.tallanex.rongxinzhushou.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders: its root on the shared storage (the app's own external files folder, or
 * its internal files when no external storage is there), the image cache under it, and the image
 * cache in the phone's internal cache.
 */
public class FileManager {

    public static String getRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getPath();
    }

    /** The image cache on the shared storage, ending with a separator: photos taken and saved. */
    public static String getImageCacheDirPath(Context context) {
        return getRootPath(context) + File.separator + "image" + File.separator;
    }

    /** The image cache in the phone's internal cache (no trailing separator). */
    public static String getImageCacheDirPathInPhone(Context context) {
        return context.getCacheDir().getPath() + File.separator + "image";
    }

    /** Deletes everything in both image caches; throws when a file cannot be deleted. */
    public static void clean(Context context) throws IOException {
        deleteContents(new File(getImageCacheDirPath(context)));
        deleteContents(new File(getImageCacheDirPathInPhone(context)));
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }
}
