/*
 * Builds the person form on the shared AliyunInfoFragment flow. onCreateView registers two photo
 * slots, ID front then ID back, and the submit button runs submit, which calls upLoadPic only once
 * the name and ID number pass their checks. After the upload succeeds, the base class calls
 * putFields to add the name, the ID number and the two returned addresses to the save request,
 * then opens resultScreen when the save answers success.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.jsondto.NewUploadDTO;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.FormatTools;

import java.util.Map;

/**
 * The person tab of NewAuthenticatingActivity: name, ID number and the ID card's front and back,
 * saved as real-name information of type "1"; then the person's result screen.
 */
public class AliyunPersonInfoFragment extends AliyunInfoFragment {
    private EditText et_name;
    private EditText et_id_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aliyun_person_info, container, false);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_id_number = (EditText) view.findViewById(R.id.et_id_number);
        // There are only two slots and no licence, so putFields sends no licenseUrl.
        addPhotoSlot((ImageView) view.findViewById(R.id.iv_id_front), "positive");
        addPhotoSlot((ImageView) view.findViewById(R.id.iv_id_back), "back");
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    /** Checks the fields in screen order, stopping at the first failure with a toast. */
    private void submit() {
        String name = et_name.getText().toString().trim();
        String idNumber = et_id_number.getText().toString().trim();
        // Trim makes a blank field count as empty, and the ID number is checked for presence
        // before its format, so an empty one gets its own prompt rather than the format error.
        if ("".equals(name)) {
            AppToast.showShortText(getActivity(), "请填写姓名");
        } else if ("".equals(idNumber)) {
            AppToast.showShortText(getActivity(), "请填写身份证号");
        } else if (!FormatTools.checkIdCard(idNumber)) {
            AppToast.showLongText(getActivity(), getString(R.string.check_id_card));
        } else {
            // Only a non-empty name and an ID number accepted by checkIdCard reach the upload,
            // where missing photos are caught.
            upLoadPic();
        }
    }

    @Override
    protected void putFields(Map<String, String> request, NewUploadDTO upload) {
        request.put("agentName", et_name.getText().toString().trim());
        // The ID number is sent under corporationIdenNumber; the company form sends no such field.
        request.put("corporationIdenNumber", et_id_number.getText().toString().trim());
        request.put("positiveUrl", upload.getPositive());
        request.put("backUrl", upload.getBack());
        request.put("type", "1");
    }

    @Override
    protected Class<? extends Activity> resultScreen() {
        return NewAuthenticatingResultActivity.class;
    }
}
