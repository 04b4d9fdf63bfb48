/*
 * Collects a person's name and ID number, prefilled from the launching Intent's "idname" and
 * "idnum" extras, plus one photo taken through CameraActivity, and submits them in two network
 * steps. Tapping the image starts CameraActivity for a result, and onActivityResult puts the
 * returned file path into slot 0 of mList and shows a thumbnail. submit checks both fields, then
 * upLoadPic checks every photo slot and sends a multipart post. When that post succeeds,
 * HttpMultipart.handleResult stores the returned image URLs and only then calls requestSend, whose
 * NetContent posts the form and opens NewAuthenticatingResultActivity. mHandler, given to
 * NetContent, reacts to show-dialog, dismiss-dialog and show-text messages.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.NewUploadDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OCRResultActivity extends BaseActivity {

    private Context mContext = OCRResultActivity.this;

    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userIdNumber)
    EditText userIdNumber;
    @BindView(R.id.photo_image)
    ImageView photo_image;
    @BindView(R.id.topBarView)
    TopBarView topBarView;

    /**
     * Last file path read from the camera screen's "path" extra; it is overwritten on each result,
     * even when no file exists at that path.
     */
    private String mPhotoUri;


    /**
     * Holds the upload entry of the one photo, a map with "path" and "name". A null entry means
     * that picture is still missing.
     */
    private ArrayList<Map<String, String>> mList;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public final int SELECT_PIC_BY_TACK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrresult);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("个人认证");
        InitApplication.getInstance().addActivity(this);
        init();

    }

    /**
     * Gives mList exactly one null slot, so upLoadPic refuses to upload until onActivityResult has
     * filled index 0.
     */
    public void init(){
        mList = new ArrayList<>();
        // The count of 1 matches the single index written in onActivityResult; adding slots needs
        // matching set calls there, or upload stays blocked.
        for (int i = 0; i < 1; i++) {
            mList.add(null);
        }
        userName.setText(getIntent().getStringExtra("idname"));
        userIdNumber.setText(getIntent().getStringExtra("idnum"));
    }

    @OnClick(R.id.photo_image)
    public void takePhoto() {
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
    }

    @OnClick(R.id.submit_button)
    public void submit(){
        // Only an exactly empty string is rejected; a value of spaces passes and is sent as typed.
        if ("".equals(userName.getText().toString())) {
            AppToast.showShortText(mContext, "请填写姓名");
        } else if ("".equals(userIdNumber.getText().toString())) {
            AppToast.showShortText(mContext, "请填写身份证号");
        } else {
            upLoadPic();
        }
    }

    /**
     * Filled by HttpMultipart.handleResult from the upload reply; they are still null until that
     * reply arrives with retCode 0.
     */
    private String backUrl;
    private String positiveUrl;
    private String idcardUrl;

    /**
     * Wraps the form as a JSON string under the single key "requestData", the same envelope
     * upLoadPic uses; licenseUrl is always sent empty and type is fixed to "1".
     */
    public void requestSend() {
        Map params = new HashMap<String, String>();
        params.put("agentNumber", BuildConfig.AGENT_NUMBER);
        params.put("agentName", userName.getText().toString());
        params.put("corporationIdenNumber", userIdNumber.getText().toString());
        params.put("licenseUrl", "");
        params.put("positiveUrl", positiveUrl);
        params.put("backUrl", backUrl);
        params.put("idcardUrl", idcardUrl);
        params.put("type","1");
        String requestData = MyGson.toJson(params);
        Map requestParams = new HashMap<String, String>();
        requestParams.put("requestData", requestData);
        // The action path becomes params[0] in NetContent.handleNetworkProcess, which appends it
        // to POST_URL.
        new NetContent(mHandler, requestParams).execute("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action");
    }

    private void upLoadPic() {
        // Any null slot stops the upload with a toast, so nothing is sent with a missing photo.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == null) {
                AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
                return;
            }
        }
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "rxzf_pic_upload/FileEnterpriseAuthImgUpload");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", BuildConfig.CREATE_NAME);
        String requestData = MyGson.toJson(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("requestData", requestData);
        // Photo entries come first and the requestData map is appended last, for example [{path,
        // name}, {requestData}] with one photo.
        ArrayList<Map<String, String>> postList = new ArrayList<Map<String, String>>();
        postList.addAll(mList);
        postList.add(postList.size(), requestParams);
        HttpMultipart task = new HttpMultipart(mContext, postList, url, "file");
        task.execute();
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera screen leaves the slot and the thumbnail
     * unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (data == null) {
                Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                AppLog.umeng(mContext, "照片不存在10");
                return;
            }
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
                mPhotoUri = data.getStringExtra("path");
                if (mPhotoUri != null) {

                    File file = new File(mPhotoUri);
                    // A missing file keeps the old slot entry, but the thumbnail load below is
                    // still tried with the same path.
                    if (file.exists()) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("path", mPhotoUri);
                        // The photo goes to the slot under the fixed name "idcardUrl.jpg". A new
                        // photo replaces the old entry.
                        map.put("name", "idcardUrl" + ".jpg");
                        mList.set(0, map);
                    } else {
                        Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
                    }

                    // A null bitmap leaves whatever image the view showed before.
                    Bitmap bitmap = ImageUtil.getLocalThumbImg(mPhotoUri, 320f, 640f, "jpg");
                    if (bitmap != null) {
                        photo_image.setImageBitmap(bitmap);
                    }
                } else {
                    Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                    AppLog.umeng(mContext, "照片不存在11");
                }
            }
        }
    }

    /**
     * Handles the reply of the photo upload; a reply with retCode 0 triggers the second request,
     * requestSend.
     */
    public class HttpMultipart extends HttpMultipartPost {
        public HttpMultipart(Context context, List<Map<String, String>> list, String serviceURL, String file) {
            super(context, list, serviceURL, file);
        }

        @Override
        protected void handleResult(String result) {
            // "".equals(null) is false, so a null result still reaches the null check and gets the
            // same failure toast.
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
                return;
            }
            // If parsing yields null, nothing is shown and the flow stops silently.
            NewUploadDTO dto = MyGson.fromJson(mContext, result, NewUploadDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    backUrl = dto.getBack();
                    positiveUrl = dto.getPositive();
                    idcardUrl = dto.getIdcardUrl();
                    requestSend();
                } else {
                    AppLog.umeng(mContext, "认证图片上传失败" + dto.getRetMessage());
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }

    /**
     * Posts the form built in requestSend and, on retCode 0, moves on to
     * NewAuthenticatingResultActivity.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The body is kept in the field for handleResult; the returned "0" or "1" only tells
            // whether any body came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body ends the flow without a message.
            if (result == null || "".equals(result)) {
                return;
            }

            BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    Intent intent = new Intent(mContext, NewAuthenticatingResultActivity.class);
                    startActivity(intent);
                } else {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }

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
                        // arg1 is an int handed as-is to AppToast.showLongText.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
