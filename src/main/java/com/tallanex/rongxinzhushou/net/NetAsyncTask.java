package com.tallanex.rongxinzhushou.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.utils.AppLog;

/**
 * The base of every screen's network task. execute(actionPath, ...) runs handleNetworkProcess in
 * the background (it posts through httptask and answers "0" when a body came back), then
 * handleResult on the main thread. The screen's handler gets R.id.ui_show_dialog before and
 * R.id.ui_dismiss_dialog after (when a dialog id is set), and R.id.ui_show_text with the failure
 * text's string id in arg1 when no answer came back.
 */
public abstract class NetAsyncTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = "NetAsyncTask";

    protected final HttpTask httptask = new HttpTask();
    private final Handler mHandler;
    private int mDialogId;
    private boolean mDialogShown;

    public NetAsyncTask() {
        this(null);
    }

    public NetAsyncTask(Handler handler) {
        mHandler = handler;
    }

    /** A non-zero id makes the task show the progress dialog while it runs. */
    public void setDialogId(int dialogId) {
        mDialogId = dialogId;
    }

    protected abstract void handlePreExecute();

    /** Runs in the background; answers "0" when the server answered, anything else on failure. */
    protected abstract String handleNetworkProcess(String... params) throws Exception;

    /** Runs on the main thread once the network step is over, whether it succeeded or not. */
    protected abstract void handleResult();

    @Override
    protected void onPreExecute() {
        if (mDialogId != 0) {
            mDialogShown = send(R.id.ui_show_dialog, 0);
        }
        handlePreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return handleNetworkProcess(params);
        } catch (Exception e) {
            AppLog.e(TAG, "network step failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String code) {
        dismissDialog();
        if (!"0".equals(code)) {
            send(R.id.ui_show_text, R.string.net_fail);
        }
        handleResult();
    }

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialogShown) {
            mDialogShown = false;
            send(R.id.ui_dismiss_dialog, 0);
        }
    }

    private boolean send(int what, int arg1) {
        if (mHandler == null) {
            return false;
        }
        Message msg = mHandler.obtainMessage(what);
        msg.arg1 = arg1;
        return mHandler.sendMessage(msg);
    }
}
