/*
 * Builds the company form on the shared AliyunInfoFragment flow. onCreateView registers three
 * photo slots in the order licence, ID front, ID back, and the submit button checks only that a
 * company name is entered before calling upLoadPic. Once the upload succeeds, the base class calls
 * putFields with its answer to fill the save request, and calls resultScreen to choose where to go
 * after the save.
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
import com.tallanex.rongxinzhushou.activity.PublicAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.jsondto.NewUploadDTO;
import com.tallanex.rongxinzhushou.utils.AppToast;

import java.util.Map;

/**
 * The company tab of NewAuthenticatingActivity: company name, business licence and the legal
 * person's ID card front and back, saved as real-name information of type "2"; then the
 * company's result screen.
 */
public class AliyunCompanyInfoFragment extends AliyunInfoFragment {
    private EditText et_company_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aliyun_company_info, container, false);
        et_company_name = (EditText) view.findViewById(R.id.et_company_name);
        // The upload names must line up with the getters read in putFields: "license" is read by
        // getLicense, "positive" by getPositive and "back" by getBack.
        addPhotoSlot((ImageView) view.findViewById(R.id.iv_license), "license");
        addPhotoSlot((ImageView) view.findViewById(R.id.iv_id_front), "positive");
        addPhotoSlot((ImageView) view.findViewById(R.id.iv_id_back), "back");
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, a name of only spaces counts as empty; whether every photo is
                // present is checked afterwards, inside upLoadPic.
                if ("".equals(et_company_name.getText().toString().trim())) {
                    AppToast.showShortText(getActivity(), "请填写企业名称");
                } else {
                    upLoadPic();
                }
            }
        });
        return view;
    }

    @Override
    protected void putFields(Map<String, String> request, NewUploadDTO upload) {
        // The name is read again when the request is built, after the upload, so an edit made
        // while the upload runs is the one that gets saved.
        request.put("agentName", et_company_name.getText().toString().trim());
        request.put("licenseUrl", upload.getLicense());
        request.put("positiveUrl", upload.getPositive());
        request.put("backUrl", upload.getBack());
        request.put("type", "2");
    }

    @Override
    protected Class<? extends Activity> resultScreen() {
        return PublicAuthenticatingResultActivity.class;
    }
}
