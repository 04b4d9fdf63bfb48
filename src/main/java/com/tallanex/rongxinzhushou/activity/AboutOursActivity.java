/*
 * Shows one of several screens, chosen by the "display" intent extra: version and company phone
 * (0), a shareable QR code (2), counselor contacts (3) or an assist panel (4). onCreate sets the
 * title and hides or shows the layout sections for the chosen mode. For mode 3, onResume fills the
 * counselor details either from intent extras or from a network request; NetContent parses the
 * reply and writes the views and the phone fields. The dial click handlers later read those phone
 * fields, so they depend on that step having run. mHandler is passed to NetContent so the task can
 * post progress and toast messages back to the UI thread.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.GetAgentInfoResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.ConfigManager;
import com.tallanex.rongxinzhushou.utils.FileManager;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.utils.LPhone;
import com.tallanex.rongxinzhushou.utils.QrCodeUtils;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.util.Map;

public class AboutOursActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBarView mTopBar;
    @BindView(R.id.version_info)
    TextView mTv_info;
    @BindView(R.id.qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.layout_counselor)
    LinearLayout mCounselor;
    @BindView(R.id.layout_assist)
    LinearLayout mAssist;
    @BindView(R.id.counselor_name)
    TextView mTvCounselorName;
    @BindView(R.id.counselor_mobile_phone_num)
    TextView mTvCounselorMobilePhone;
    @BindView(R.id.counselor_phone_num)
    TextView mTvCounselorPhone;
    @BindView(R.id.layout_company_phone)
    LinearLayout mCompany_phone;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.company_phone)
    TextView phone;
    @BindView(R.id.share_qrcode)
    TextView mShareQrCode;
    /**
     * Any value other than 0, 2, 3 or 4 matches no branch in onCreate, so the layout keeps its XML
     * visibility and title.
     */
    private int display ;//0:about ours;2:qr code;3:counselor;4:assist
    private Activity mContext = this;
    /**
     * Set in onResume from intent extras or in NetContent.handleResult from the server reply; they
     * stay null until one of those runs, and the dial handlers read them as they are.
     */
    private String phoneNum, mobilePhoneNum;
    /**
     * Cleared only after a reply with retCode 0, so onResume repeats the request on every resume
     * until one succeeds.
     */
    private boolean isFirstInto = true;
    private AlertDialog.Builder builder;
    private Dialog dialog;
    /**
     * Created with the no-argument constructor, so it runs on the thread that built the activity
     * (the main thread). The message kinds are keyed by resource ids: show progress, dismiss
     * progress, or toast the int carried in arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ours);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // A missing extra yields 0, the about screen.
        display = getIntent().getIntExtra("display", 0);
        if (display == 0) {
            phone.setText(BuildConfig.AGENT_TELEPHONE);
            mTopBar.setTitle(getResources().getString(R.string.copyright));
            String verCode = ConfigManager.getVersionName();
            mTv_info.setText(getString(R.string.version) + getString(R.string.app_name)
                    + "(" + verCode + ")");
        }
        if (display == 2) {
            mTopBar.setTitle(getResources().getString(R.string.qrcode));
            mTv_info.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);
            mShareQrCode.setVisibility(View.VISIBLE);
            mTv_title.setText("");
            String rate = getIntent().getStringExtra("agent_number");
            String typeName = getIntent().getStringExtra("merc_id");
            // Both extras must be non-empty for the code to be drawn, yet the encoded text is
            // built only from BuildConfig constants, not from these values.
            if (!TextUtils.isEmpty(rate) && !TextUtils.isEmpty(typeName)) {
                String info = BuildConfig.SHAREURL + "mercId=" + BuildConfig.SHORT_NAME+ "&refereeAgentNo=" +BuildConfig.AGENT_NUMBER;
                try {
                    final Bitmap bitmap = QrCodeUtils.createScreenQrCode(info, this, R.mipmap.qr_pay);
                    mIvQrCode.setImageBitmap(bitmap);
                    // Forces a 300dp square. The cast below assumes the parent is a LinearLayout;
                    // it is the same params object, so gravity and the pixel margins apply on top
                    // of the size.
                    ViewGroup.LayoutParams layoutParams = mIvQrCode.getLayoutParams();
                    layoutParams.width = LPhone.dp2px(mContext, 300);
                    layoutParams.height = LPhone.dp2px(mContext, 300);
                    mIvQrCode.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvQrCode.getLayoutParams();
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    params.setMargins(30, 0, 30, 0);
                    mIvQrCode.setLayoutParams(params);
                    // The bitmap is written to a file once, here; the click listener captures that
                    // path, so every share sends the same file.
                    final String filePath = new ImageUtil().createFile(bitmap, this);
                    mIvQrCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            if (Build.VERSION.SDK_INT >= 24) {
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(AboutOursActivity.this.getApplicationContext(), "com.tallanex.rongxinzhushou.fileProvider", new File(filePath));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
                            }
                            startActivity(shareIntent);
                        }
                    });
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } else {
                AppToast.showLongText(mContext, "产生二维码失败");
                mIvQrCode.setVisibility(View.GONE);
            }

        }
        if (display == 3) {
            mTopBar.setTitle(getResources().getString(R.string.server_counselor));
            mCounselor.setVisibility(View.VISIBLE);
            mTv_info.setVisibility(View.GONE);
            mIvQrCode.setVisibility(View.GONE);
            mTv_title.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);

        }
        if (display == 4) {
            mTopBar.setTitle(getResources().getString(R.string.assist));
            mAssist.setVisibility(View.VISIBLE);
            mTv_info.setVisibility(View.GONE);
            mIvQrCode.setVisibility(View.GONE);
            mTv_title.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto && display == 3) {
            // When the caller already supplied corporateName, the mobile and landline extras are
            // shown with no network call. Otherwise request(1) fetches them and NetContent fills
            // the same views.
            if (TextUtils.isEmpty(getIntent().getStringExtra("corporateName"))) {
                request(1);
            } else {
                mTvCounselorName.setText(getString(R.string.counselor_name) + "\t" + getIntent().getStringExtra("corporateName"));
                mobilePhoneNum = getIntent().getStringExtra("mobile");
                phoneNum = getIntent().getStringExtra("landline");
                mTvCounselorMobilePhone.setText(getString(R.string.counselor_mobile_phone_num) + "\t" + mobilePhoneNum);
                mTvCounselorPhone.setText(getString(R.string.counselor_phone_num) + "\t" + phoneNum);
            }
        }
    }

    @OnClick(R.id.layout_company_phone)
    void companyPhone() {
        showCallDialog();
    }

    /**
     * Builds a new custom dialog on each call and keeps it in the dialog field so both button
     * listeners can dismiss it. Confirming opens the dialer with the number prefilled rather than
     * placing the call.
     */
    public void showCallDialog() {
        builder = new AlertDialog.Builder(mContext,R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_call_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView sure = (TextView) view.findViewById(R.id.sure_text);
        TextView mPhone = (TextView) view.findViewById(R.id.customer_phone);
        mPhone.setText(BuildConfig.AGENT_TELEPHONE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + BuildConfig.AGENT_TELEPHONE));
                AboutOursActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.counselor_mobile_phone)
    void counselorMobilePhone() {
        telPhone(mobilePhoneNum);
    }

    @OnClick(R.id.counselor_phone)
    void counselorPhone() {
        telPhone(phoneNum);
    }

    /**
     * Opens AssistActivity with display set to 0.
     */
    @OnClick(R.id.share_qrcode)
    void change() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 0);
        startActivity(intent);
    }


    /**
     * Deletes cached files off the UI thread through DeleteTask; the empty string argument is
     * ignored by the task.
     */
    public void clean() {
        new DeleteTask().execute("");

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around the background delete. Any
     * exception from FileManager.clean becomes "fail", so the user always gets a toast and the
     * progress is always dismissed.
     */
    class DeleteTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            HProgress.promptNoCancel(mContext, "正在删除缓存文件，请稍后。。。。。。");
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "success";
            try {
                FileManager.clean(mContext);
            } catch (Exception e) {
                result = "fail";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            HProgress.dismiss();
            if ("success".equals(result)) {
                AppToast.showLongText(mContext, "删除成功，请退出应用后，清理内存，重启应用");
            } else {
                AppToast.showLongText(mContext, "删除失败");

            }

        }
    }

    /**
     * Uses ACTION_DIAL, so the dialer opens with the number and no call permission is needed.
     */
    private void telPhone(String phone) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
    }

    /**
     * Posts to the agent-info action with no parameters; the parsed reply is applied in
     * NetContent.handleResult.
     */
    private void request(int type) {
        new NetContent(mHandler, type, null).execute("commonAction/getAgentInfo.action");
    }

    @SuppressWarnings("unchecked")
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> map) {
            super(handler);
            this.mParams = map;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {

            // params[0] is the action path given to execute, such as
            // "commonAction/getAgentInfo.action"; mParams is null for this request.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A null, empty or unparsable reply changes nothing. With retCode 0, each label is
            // overwritten only when its field is non-empty, so a blank landline leaves the layout
            // text and phoneNum unchanged. Any other code shows the server's retMessage as a
            // toast.
            if (result != null && !"".equals(result)) {
                GetAgentInfoResponseDTO dto = MyGson.fromJson(mContext, result, GetAgentInfoResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        isFirstInto = false;
                        if (!TextUtils.isEmpty(dto.getAgentName())) {
                            mTvCounselorName.setText(getString(R.string.counselor_name) + "\t" + dto.getAgentName());
                        }
                        if (!TextUtils.isEmpty(dto.getPhoneNum())) {
                            mobilePhoneNum = dto.getPhoneNum();
                            mTvCounselorMobilePhone.setText(getString(R.string.counselor_mobile_phone_num) + "\t" + mobilePhoneNum);
                        }
                        if (!TextUtils.isEmpty(dto.getLandlineNum())) {
                            phoneNum = dto.getLandlineNum();
                            mTvCounselorPhone.setText(getString(R.string.counselor_phone_num) + "\t" + phoneNum);
                        }


                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }


            }
        }
    }

}
