/*
 * Builds a multipart/form-data body in memory, in list order, and posts it through HttpTask.post.
 * A non-cancellable spinner shows from onPreExecute until onPostExecute, which passes the body, or
 * null, to the subclass's handleResult.
 */
package com.tallanex.rongxinzhushou.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tallanex.rongxinzhushou.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A picture upload: posts a multipart form to the given address while a progress dialog shows.
 * Each map of the list holding "path" is a file (sent under the file field, named by its "name");
 * every other map's entries are text fields (e.g. "requestData"). handleResult gets the answer's
 * body, or null when the upload failed.
 */
public abstract class HttpMultipartPost extends AsyncTask<String, Integer, String> {
    private final Context context;
    private final List<Map<String, String>> parts;
    private final String url;
    private final String fileField;
    private ProgressDialog dialog;

    public HttpMultipartPost(Context context, List<Map<String, String>> parts, String url, String fileField) {
        this.context = context;
        this.parts = parts;
        this.url = url;
        this.fileField = fileField;
    }

    protected abstract void handleResult(String result);

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and cannot be cancelled, so it stays until the upload ends.
        dialog = ProgressDialog.show(context, null, context.getString(R.string.uploading), true, false);
    }

    @Override
    protected String doInBackground(String... params) {
        // A random boundary makes it unlikely that file bytes contain the separator.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map<String, String> part : parts) {
                // In a file map only "path" and "name" are read, and any other key is ignored.
                if (part.containsKey("path")) {
                    String name = part.get("name");
                    // The type is guessed from the extension: "a.jpg" gives image/jpeg, and an
                    // unknown extension gives application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(name);
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                            + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                    // The whole file is held in memory, and readAll closes the file stream.
                    body.write(HttpTask.readAll(new FileInputStream(new File(part.get("path")))));
                    write(body, "\r\n");
                } else {
                    // Each entry becomes a separate form field.
                    for (Map.Entry<String, String> e : part.entrySet()) {
                        write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n");
                    }
                }
            }
            // The trailing "--" marks the last boundary and ends the body.
            write(body, "--" + boundary + "--\r\n");
            return HttpTask.post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        } catch (Exception e) {
            // A missing file or an encoding error ends here with null.
            return null;
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws java.io.IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        handleResult(result);
    }
}
