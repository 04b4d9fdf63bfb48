/*
 * Shows the details of one invoice. onCreate reads the "time" and "type" extras and calls
 * request(), which posts the agent number and that time. NetContent keeps the raw response in
 * `result`, and handleResult parses it into InvoiceDetailDTO, fills the text views and loads the
 * invoice image with Glide. mHandler receives the progress-dialog and toast messages for the task.
 * The loaded image is cached in `drawable`, so getBigImage can show it enlarged in a dialog
 * without loading it again.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tallanex.rongxinzhushou.jsondto.InvoiceDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.TextJustification;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 发票详情页
 */

public class InvoiceDetailActivity extends BaseActivity {
    /**
     * The activity itself, shared with the inner task and the handler for JSON parsing, toasts,
     * Glide and dialogs.
     */
    private Context context = this;
    /**
     * The view fields are assigned by InvoiceDetailActivity_ViewBinding during ButterKnife.bind
     * and stay null until that call.
     */
    TopBarView topBarView;
    TextView company_name_title;
    TextView number_title;
    TextView reason;
    TextView company_name;
    TextView number;
    TextView company_address;
    TextView company_phone;
    TextView company_bank;
    TextView company_id_number;
    TextView receive_address;
    TextView send_name;
    TextView send_phone;
    TextView send_id;
    TextView send_company;
    ImageView take_photo;
    TextView money;
    /**
     * Holds the "time" extra, which request() sends as createTime.
     */
    private String time;
    /**
     * Holds the "type" extra; handleResult shows the rejection reason only when it equals "2".
     */
    private String type;
    private AlertDialog.Builder alertDialog;
    /**
     * Kept as a field so the close click and onDestroy can dismiss the most recent enlarged-image
     * dialog.
     */
    private Dialog dialog;
    private String imageUrl;
    /**
     * Set only when Glide finishes loading the image; until then getBigImage opens a dialog with
     * an empty image.
     */
    Drawable drawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Binding must come before any use of a view field, including the topBarView calls just
        // below.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("发票详情");
        // Both extras are read before request(), because request() sends `time` and the response
        // handler reads `type`; a missing extra gives null.
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");
        // mHandler is a field initializer, so it is already set when request() hands it to the
        // task, even though it is declared further down.
        request();
        // Posting defers init until after layout, when getWidth returns measured widths; a direct
        // call here would justify against a width of 0.
        company_name_title.post(this::init);
    }


    /**
     * Bound to the "sure" button click by the view binding.
     */
    public void finishThis() {
       finish();
    }

    /**
     * Spreads each label's text across the label's measured width, so it needs layout to have
     * happened first.
     */
    public void init() {
        TextJustification.justify(company_name_title, company_name_title.getWidth());
        TextJustification.justify(number_title, number_title.getWidth());
    }
    /**
     * Posts the detail request and applies the response; handleNetworkProcess stores the body in
     * `result` and returns "0" if there is a body or "1" if not, and handleResult reads that
     * stored body.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute() in request(); mParams carries the
            // single "requestData" form field.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or a body that parses to null, leaves every view unchanged and
            // shows no message here.
            if (result != null && !"".equals(result)) {
                InvoiceDetailDTO dto = MyGson.fromJson(context, result, InvoiceDetailDTO.class);
                if (dto != null) {
                    // A retCode of 0 means success; any other code shows the server's retMessage,
                    // which appears as the text "null" when the message is missing.
                    if (dto.getRetCode() == 0) {
                        // InvoiceManageActivity passes "2" for rejected invoices and "3" for the
                        // others, so the reason line appears only for rejected ones.
                        if ("2".equals(type)) {
                            reason.setVisibility(View.VISIBLE);
                        } else {
                            reason.setVisibility(View.GONE);
                        }
                        // The reason text is set even while the view is hidden; a null or empty
                        // reason falls back to a default rejection message.
                        if (dto.getRejectReason() == null || "".equals(dto.getRejectReason())) {
                            reason.setText("驳回原因：审核已驳回，请重新开票");
                        } else {
                            reason.setText("驳回原因："+dto.getRejectReason());
                        }
                        // Concatenating with "" turns each value into a string, including numbers;
                        // a null value shows as the literal text "null".
                        money.setText(""+dto.getBillAmount());
                        send_name.setText(""+dto.getSender());
                        send_phone.setText(""+dto.getSendMobile());
                        send_id.setText(""+dto.getTrackingNumber());
                        send_company.setText(""+dto.getTrackingConpany());
                        receive_address.setText(""+dto.getDeliveryAddress());
                        company_name.setText(""+dto.getBillCompany());
                        number.setText(""+dto.getBillDutyNo());
                        company_address.setText(""+dto.getBillAddress());
                        company_phone.setText(""+dto.getBillTelephone());
                        company_bank.setText(""+dto.getBillBankName());
                        company_id_number.setText(""+dto.getBillBankAccount());
                        imageUrl = dto.getImageUrl();
                        // The load is asynchronous, and onResourceReady runs only on success,
                        // setting both the thumbnail and the cached drawable that getBigImage
                        // reuses.
                        Glide.with(context).load(dto.getImageUrl()).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                take_photo.setImageDrawable(resource);
                                drawable = resource;
                            }
                        });
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage() + "");
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }

    }
    /**
     * Builds {agentNumber, createTime}, serializes it to JSON and wraps it under the "requestData"
     * key, then runs the task against the detail action path.
     */
    public void request() {
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("agentNumber", InitApplication.userNumber);
        mParams.put("createTime", time);
        String requestData = MyGson.toJson(mParams);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestData);
        new NetContent(mHandler, param).execute("ControInvoicesAction/ControInvoicesDetail.action");
    }
    /**
     * Handles messages from the task by `what`: hide the progress dialog, show it, or toast the
     * message given by arg1; any other code is ignored.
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
    protected void onDestroy() {
        super.onDestroy();
        // dialog is null unless getBigImage was called, so it is dismissed only if an enlarged
        // view was opened.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Bound to clicks on take_photo. Each call builds a new dialog with the mydialog style from
     * layout_invoice_big_image and replaces the `dialog` field; tapping anywhere on the content
     * closes it.
     */
    public void getBigImage() {
        alertDialog = new AlertDialog.Builder(context,R.style.mydialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_invoice_big_image, null);
        ImageView image = (ImageView) contentView.findViewById(R.id.big_image);
        alertDialog.setView(contentView);
        if (drawable != null) {
            image.setImageDrawable(drawable);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // The field is read at tap time, and it points to this dialog because it is
                  // assigned before show().
                  dialog.dismiss();
            }
        });
        dialog = alertDialog.create();
        dialog.show();
    }
}
