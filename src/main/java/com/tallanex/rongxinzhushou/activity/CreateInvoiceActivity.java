/*
 * Runs the invoice form from loading to hand-in with one NetContent type, routed by the INFO_CODE,
 * DETAIL_CODE or SUBMIT_CODE each instance carries. onCreate asks for the billing company and
 * balance, and for type "1" also for the waiting invoice; showCompany and showInvoice fill the
 * form as each answer arrives. The camera and scanner report back through onActivityResult into
 * photoPath and the tracking field. submitCode validates the form, then either submits at once
 * with the stored imageUrl or first uploads photoPath through HttpMultipart, whose success sets
 * imageUrl and calls submit. invoiceBalance, oldAmount, photoPath and imageUrl are the state these
 * steps share.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.InvoiceDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.InvoiceManageDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.UploadFilesResponseDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开票: the agent hands in an invoice made out to the billing company shown (its details and the
 * address to send it to come with the invoice balances): amount, a photo of the invoice and how it
 * was sent. "type" "0" is a new invoice; "1" is the waiting invoice of the "time" extra, shown
 * filled in and handed in again in its place.
 */
public class CreateInvoiceActivity extends BaseActivity {
    /**
     * Codes passed to NetContent; handleResult picks the parser for each answer by them.
     */
    private static final int INFO_CODE = 1;
    private static final int DETAIL_CODE = 2;
    private static final int SUBMIT_CODE = 3;
    /**
     * Request codes for the camera and scanner screens, told apart in onActivityResult.
     */
    private static final int TAKE_PHOTO_CODE = 10;
    private static final int SCAN_CODE = 11;

    /**
     * The activity itself, for listeners and inner classes, where this would name the inner
     * object.
     */
    private Activity context = this;
    TopBarView topBarView;
    TextView company_name;
    TextView number;
    TextView company_address;
    TextView company_phone;
    TextView company_bank;
    TextView company_id_number;
    EditText money;
    EditText send_name;
    EditText send_phone;
    EditText send_id;
    EditText send_company;
    TextView receive_address;
    ImageView take_photo;

    /**
     * Both are read once from the intent; time is the createTime of the invoice being changed and
     * goes with the detail request and with the submit.
     */
    private String type;
    private String time;
    /** What may still be invoiced; null until the balances have answered. */
    private BigDecimal invoiceBalance;
    /** The waiting invoice's own amount (type "1"), which its new version replaces. */
    private BigDecimal oldAmount = BigDecimal.ZERO;
    /** A photo taken here, to upload; null while none was taken. */
    private String photoPath;
    /** The waiting invoice's stored photo (type "1"), kept when no new one is taken. */
    private String imageUrl;
    /**
     * The big-image dialog, kept here so the tap on its content and onDestroy can close it.
     */
    private Dialog dialog;

    /**
     * Shows the progress dialog and toasts that NetAsyncTask posts by R.id codes, for every
     * NetContent on this screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_invoice);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");
        topBarView.setTitle("1".equals(type) ? "修改发票" : "开票");
        Map<String, String> info = new HashMap<>();
        info.put("agentNumber", InitApplication.userNumber);
        // The balance request always goes out; submitCode refuses every amount until its answer
        // sets invoiceBalance.
        request(INFO_CODE, info, "ControInvoicesAction/ControInvoices.action");
        if ("1".equals(type)) {
            Map<String, String> detail = new HashMap<>();
            detail.put("agentNumber", InitApplication.userNumber);
            detail.put("createTime", time);
            // This request is sent alongside the balance request, not after it, so the two answers
            // can come back in either order; showCompany and showInvoice each fill only their own
            // fields.
            request(DETAIL_CODE, detail, "ControInvoicesAction/ControInvoicesDetail.action");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a big image that is still open so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void request(int code, Map<String, String> data, String action) {
        Map<String, String> params = new HashMap<>();
        // Each request body is the map as one JSON string under requestData.
        params.put("requestData", MyGson.toJson(data));
        new NetContent(mHandler, code, params).execute(action);
    }

    /** Shows the invoice photo over the screen; a tap closes it. */
    public void getBigImage() {
        // With neither a new photo nor a stored one there is nothing to enlarge.
        if (photoPath == null && imageUrl == null) {
            AppToast.showShortText(context, "请拍摄发票照片");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.mydialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_invoice_big_image, null);
        ImageView image = (ImageView) contentView.findViewById(R.id.big_image);
        // The dialog shows whatever take_photo holds at this moment: the thumbnail of a new photo,
        // or the image Glide has loaded.
        image.setImageDrawable(take_photo.getDrawable());
        builder.setView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    public void takeCamera(View view) {
        startActivityForResult(new Intent(this, CameraActivity.class), TAKE_PHOTO_CODE);
    }

    /** Scans the tracking number off the parcel. */
    public void scanCode() {
        startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or scanner, or a result without data, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SCAN_CODE) {
            String result = data.getStringExtra("qr_scan_result");
            if (result != null) {
                send_id.setText(result);
            }
        } else if (requestCode == TAKE_PHOTO_CODE) {
            String path = data.getStringExtra("path");
            // A path whose file is missing is refused, and any earlier photo stays in place.
            if (path == null || !new File(path).exists()) {
                AppToast.showLongText(context, "照片返回失败，请重试或检查存储权限");
                return;
            }
            // Setting photoPath makes the next submit upload this photo instead of reusing the
            // stored imageUrl.
            photoPath = path;
            // Only the preview is a scaled thumbnail; the full file at path is what gets uploaded.
            Bitmap bitmap = ImageUtil.getLocalThumbImg(path, 320, 640, "jpg");
            if (bitmap != null) {
                take_photo.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Checks that every field is filled and the amount is above 0 and not above what may still be
     * invoiced, then uploads a new photo (if one was taken) and hands the invoice in.
     */
    public void submitCode() {
        BigDecimal amount;
        try {
            // Empty or non-numeric text throws here and shows the amount hint: "12.5" parses,
            // while "abc" and "" do not.
            amount = new BigDecimal(money.getText().toString().trim());
        } catch (NumberFormatException e) {
            AppToast.showShortText(context, "请输入发票金额");
            return;
        }
        if (amount.signum() <= 0) {
            AppToast.showShortText(context, "发票金额必须大于0");
            return;
        }
        // The limit adds back the invoice being replaced. Example: a balance of 500 with an old
        // amount of 200 allows up to 700, while a new invoice keeps oldAmount at 0 and a limit of
        // 500. Before the balances answer, invoiceBalance is null and every amount is refused.
        if (invoiceBalance == null || amount.compareTo(invoiceBalance.add(oldAmount)) > 0) {
            AppToast.showShortText(context, "发票金额不能大于可开票金额");
            return;
        }
        // The || chain stops at the first empty field, so exactly one toast names it.
        if (isEmpty(send_name, "请输入寄件人姓名") || isEmpty(send_phone, "请输入联系电话")
                || isEmpty(send_id, "请输入快递单号") || isEmpty(send_company, "请输入快递公司")) {
            return;
        }
        if (photoPath == null && imageUrl == null) {
            AppToast.showShortText(context, "请拍摄发票照片");
            return;
        }
        // Without a new photo the stored picture URL is reused and nothing is uploaded.
        if (photoPath == null) {
            submit(imageUrl);
            return;
        }
        // The parts list carries the file entry (path and name) and the form fields with
        // requestData; the file goes under the field name "file".
        Map<String, String> photo = new HashMap<>();
        photo.put("path", photoPath);
        photo.put("name", "invoice.jpg");
        Map<String, String> data = new HashMap<>();
        data.put("agentNumber", InitApplication.userNumber);
        Map<String, String> fields = new HashMap<>();
        fields.put("requestData", MyGson.toJson(data));
        List<Map<String, String>> parts = new ArrayList<>();
        parts.add(photo);
        parts.add(fields);
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "rxzf_pic_upload/fileInvoiceImgUpload");
        new HttpMultipart(context, parts, url, "file").execute();
    }

    private boolean isEmpty(EditText field, String hint) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            AppToast.showShortText(context, hint);
            return true;
        }
        return false;
    }

    private void submit(String photoUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("agentNumber", InitApplication.userNumber);
        // For a changed invoice, createTime tells the server which invoice this one replaces.
        if ("1".equals(type)) {
            data.put("createTime", time);
        }
        // toPlainString keeps the amount out of exponent form: a typed "1E+2" is sent as "100".
        data.put("billAmount", new BigDecimal(money.getText().toString().trim()).toPlainString());
        data.put("sender", send_name.getText().toString().trim());
        data.put("sendMobile", send_phone.getText().toString().trim());
        data.put("trackingNumber", send_id.getText().toString().trim());
        data.put("trackingConpany", send_company.getText().toString().trim());
        data.put("imageUrl", photoUrl);
        request(SUBMIT_CODE, data, "ControInvoicesAction/submitInvoices.action");
    }

    /** The photo upload; its answer's picUrl goes with the invoice. */
    public class HttpMultipart extends HttpMultipartPost {
        public HttpMultipart(Activity context, List<Map<String, String>> parts, String url, String fileField) {
            super(context, parts, url, fileField);
        }

        @Override
        protected void handleResult(String result) {
            // An empty answer ends here with a toast, and nothing is submitted.
            if (result == null || "".equals(result)) {
                AppToast.showLongText(context, getString(R.string.upload_photo_fail));
                return;
            }
            UploadFilesResponseDTO dto = MyGson.fromJson(context, result, UploadFilesResponseDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    // Clearing photoPath once picUrl is stored means a submit retried after a
                    // server refusal reuses the uploaded URL instead of uploading again.
                    imageUrl = dto.getPicUrl();
                    photoPath = null;
                    submit(imageUrl);
                } else {
                    AppToast.showLongText(context, dto.getRetMessage());
                }
            }
        }
    }

    public class NetContent extends NetAsyncTask {
        private int mType;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // This step reports only whether a body came back; handleResult does the parsing.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // With no body, nothing happens for any request code.
            if (result == null || "".equals(result)) {
                return;
            }
            if (mType == INFO_CODE) {
                showCompany(MyGson.fromJson(context, result, InvoiceManageDTO.class));
            } else if (mType == DETAIL_CODE) {
                showInvoice(MyGson.fromJson(context, result, InvoiceDetailDTO.class));
            } else if (mType == SUBMIT_CODE) {
                BaseDTO dto = MyGson.fromJson(context, result, BaseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        AppToast.showShortText(context, "提交成功");
                        // On success the screen closes without setting a result code.
                        finish();
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }
    }

    private void showCompany(InvoiceManageDTO dto) {
        if (dto == null) {
            return;
        }
        if (dto.getRetCode() != 0) {
            AppToast.showLongText(context, dto.getRetMessage());
            return;
        }
        // A missing balance counts as 0, so only an old amount can then leave room for a valid
        // amount in submitCode.
        invoiceBalance = TextUtils.isEmpty(dto.getInvoiceBalance())
                ? BigDecimal.ZERO : new BigDecimal(dto.getInvoiceBalance());
        company_name.setText(dto.getBillCompany());
        number.setText(dto.getBillDutyNo());
        company_address.setText(dto.getBillAddress());
        company_phone.setText(dto.getBillTelephone());
        company_bank.setText(dto.getBillBankName());
        company_id_number.setText(dto.getBillBankAccount());
        receive_address.setText(dto.getDeliveryAddress());
        // The hint appears only for new invoices; for type "1" the field already holds the old
        // amount.
        if ("0".equals(type)) {
            money.setHint("可开票金额" + invoiceBalance.toPlainString() + "元");
        }
    }

    private void showInvoice(InvoiceDetailDTO dto) {
        if (dto == null) {
            return;
        }
        // A missing retCode counts as a failure, just like a non-zero one.
        if (dto.getRetCode() == null || dto.getRetCode() != 0) {
            AppToast.showLongText(context, dto.getRetMessage() + "");
            return;
        }
        if (dto.getBillAmount() != null) {
            // oldAmount both fills the field and raises the limit checked in submitCode.
            oldAmount = dto.getBillAmount();
            money.setText(oldAmount.toPlainString());
        }
        send_name.setText(dto.getSender());
        send_phone.setText(dto.getSendMobile());
        send_id.setText(dto.getTrackingNumber());
        send_company.setText(dto.getTrackingConpany());
        // When a new photo was already taken, the stored URL is neither kept nor loaded, so the
        // new photo stays the one to submit.
        if (!TextUtils.isEmpty(dto.getImageUrl()) && photoPath == null) {
            imageUrl = dto.getImageUrl();
            Glide.with(context).load(imageUrl).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // Checked again because a photo may be taken while Glide is still loading; the
                    // new thumbnail then stays in place.
                    if (photoPath == null) {
                        take_photo.setImageDrawable(resource);
                    }
                }
            });
        }
    }
}
