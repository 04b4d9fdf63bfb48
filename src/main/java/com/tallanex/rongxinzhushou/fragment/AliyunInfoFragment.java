package com.tallanex.rongxinzhushou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.CameraActivity;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.NewUploadDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The common part of NewAuthenticatingActivity's two real-name forms (person and company): photo
 * slots filled from CameraActivity or the gallery, the upload of the photos, then the save of the
 * form with the picture addresses the upload answers, and on success the result screen.
 */
public abstract class AliyunInfoFragment extends Fragment {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * One entry a photo slot, as the upload takes it ("path" and "name"); null while the slot has
     * no photo. names holds each slot's upload name and slotViews its preview.
     */
    private final List<Map<String, String>> photos = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<ImageView> slotViews = new ArrayList<>();
    /** The slot whose photo is being taken or picked. */
    private int slot;

    /** Puts the form's own fields (and "type") into the save request, with the uploaded addresses. */
    protected abstract void putFields(Map<String, String> request, NewUploadDTO upload);

    /** The screen opened once the form is saved. */
    protected abstract Class<? extends Activity> resultScreen();

    /**
     * Makes the view a photo slot: a tap offers the camera or the gallery. The photo is uploaded
     * as "uploadName.jpg", and the upload answers its address under uploadName.
     */
    protected void addPhotoSlot(ImageView view, String uploadName) {
        final int index = photos.size();
        photos.add(null);
        names.add(uploadName + ".jpg");
        slotViews.add(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto(index);
            }
        });
    }

    private void choosePhoto(int index) {
        slot = index;
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), REQUEST_CAMERA);
                        } else {
                            startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (data != null) {
            // CameraActivity answers the saved file's path; the gallery answers the picture's Uri.
            path = requestCode == REQUEST_CAMERA ? data.getStringExtra("path")
                    : ImageUtil.getPicPathFromUri(data.getData(), getActivity());
        }
        if (path == null || !new File(path).exists()) {
            AppToast.showLongText(getActivity(), "照片返回失败，请重试或检查存储权限");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("name", names.get(slot));
        photos.set(slot, map);
        Bitmap bitmap = ImageUtil.getLocalThumbImg(path, 320f, 640f, "jpg");
        if (bitmap != null) {
            slotViews.get(slot).setImageBitmap(bitmap);
        }
    }

    /**
     * Step one of two, once the form's fields are checked: upload every slot's photo. A slot
     * without a photo stops here with a toast.
     */
    protected void upLoadPic() {
        for (Map<String, String> photo : photos) {
            if (photo == null) {
                AppToast.showLongText(getActivity(), getString(R.string.info_complete_photo));
                return;
            }
        }
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "rxzf_pic_upload/FileEnterpriseAuthImgUpload");
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", BuildConfig.CREATE_NAME);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData", MyGson.toJson(params));
        // The photos first, the text field last, as the upload expects.
        List<Map<String, String>> postList = new ArrayList<>(photos);
        postList.add(requestParams);
        new HttpMultipart(postList, url).execute();
    }

    /**
     * Step two: save the real-name information with the addresses the upload answered.
     */
    private void requestSend(NewUploadDTO upload) {
        Map<String, String> request = new HashMap<>();
        request.put("agentNumber", BuildConfig.AGENT_NUMBER);
        putFields(request, upload);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(request));
        new NetContent(mHandler, params).execute("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action");
    }

    public class HttpMultipart extends HttpMultipartPost {
        public HttpMultipart(List<Map<String, String>> list, String url) {
            super(getActivity(), list, url, "file");
        }

        @Override
        protected void handleResult(String result) {
            if (result == null || "".equals(result)) {
                AppToast.showLongText(getActivity(), getString(R.string.upload_photo_fail));
                return;
            }
            NewUploadDTO dto = MyGson.fromJson(getActivity(), result, NewUploadDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    requestSend(dto);
                } else {
                    AppToast.showLongText(getActivity(), dto.getRetMessage());
                }
            }
        }
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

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
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            Activity activity = getActivity();
            if (activity == null || result == null || "".equals(result)) {
                return;
            }
            BaseDTO dto = MyGson.fromJson(activity, result, BaseDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    // The form is done: Back leads past it, not into it again.
                    startActivity(new Intent(activity, resultScreen()));
                    activity.finish();
                } else {
                    AppToast.showLongText(activity, dto.getRetMessage());
                }
            }
        }
    }

    /**
     * The progress dialog and toasts of NetContent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (activity != null) {
                        HProgress.show(activity, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (activity != null) {
                        AppToast.showLongText(activity, msg.arg1);
                    }
                    break;
            }
        }
    };
}
