/*
 * Downloads the file at the address passed to execute into the app's cache folder as update.apk,
 * then hands it to the system installer. onPreExecute builds a horizontal dialog on the main
 * thread, and doInBackground streams the bytes and publishes a percentage. onProgressUpdate moves
 * the bar, and onPostExecute closes the dialog and either shows a failure toast or starts the
 * install. The dialog field is shared by these callbacks, so it must exist before any progress
 * arrives.
 */
package com.tallanex.rongxinzhushou.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The upgrade: execute(apkUrl) downloads the new version into the app's cache folder, showing the
 * progress, then hands the file to the package installer.
 */
public class DownloadInstall extends AsyncTask<String, Integer, File> {
    private static final String AUTHORITY = "com.tallanex.rongxinzhushou.fileProvider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context context;
    private ProgressDialog dialog;

    public DownloadInstall(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(context.getString(R.string.downloading));
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File folder = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is fixed, so each download overwrites the previous file.
        File apk = new File(folder, "update.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 gives null, which onPostExecute turns into the failure
            // toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length, so no progress is published and the bar
            // stays at 0.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // done is a long so that done * 100 cannot overflow for large files;
                        // 3,000,000 of 12,000,000 bytes gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                // The streams close even when a read or write throws, and the exception then
                // yields null below.
                out.close();
                in.close();
            }
            return apk;
        } catch (Exception e) {
            AppLog.e("DownloadInstall", urls[0] + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... percent) {
        dialog.setProgress(percent[0]);
    }

    @Override
    protected void onPostExecute(File apk) {
        dialog.dismiss();
        if (apk == null) {
            Toast.makeText(context, R.string.download_fail, Toast.LENGTH_LONG).show();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the context need not be an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, apk), APK_TYPE);
        } else {
            install.setDataAndType(Uri.fromFile(apk), APK_TYPE);
        }
        context.startActivity(install);
    }
}
