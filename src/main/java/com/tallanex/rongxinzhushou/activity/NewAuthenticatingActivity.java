/*
 * Shows a real-name verification screen with two tabs, one fragment for a person and one for a
 * company, switched by tapping two text labels. On start it requests any storage and camera
 * permissions that are missing, then posts an empty request for the verification rules. When the
 * server answers with code 0 and an agreement text, that text appears in a dialog: agree closes
 * the dialog, and disagree closes the whole screen. The network task posts to a shared handler
 * that shows and hides progress and shows toasts.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.AliyunCompanyInfoFragment;
import com.tallanex.rongxinzhushou.fragment.AliyunPersonInfoFragment;
import com.tallanex.rongxinzhushou.jsondto.AuthenticRuleDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One click listener serves the back icon, both tab labels and the two dialog buttons, and onClick
 * tells them apart by view id.
 */
public class NewAuthenticatingActivity extends BaseActivity implements View.OnClickListener{

    private AliyunPersonInfoFragment aliyunPersonInfoFragment;
    private AliyunCompanyInfoFragment aliyunCompanyInfoFragment;
    private FragmentManager fragmentManager;
    /**
     * Kept as a field so that the handler and the inner task can reach the activity as a Context.
     */
    private Context context = this;
    /**
     * Set each time initDialog runs; the agree and disagree clicks expect a dialog to have been
     * shown.
     */
    private Dialog dialog;
    private AlertDialog.Builder builder;
    ImageView top_back_tv;
    TextView person_text, company_text;

    /**
     * Checked once in onCreate; only entries that are not granted, or for which a rationale is
     * due, get requested.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};

    /**
     * Rebuilt on each check, so it holds only the permissions asked for in the latest request.
     */
    private List<String> permissionList;

    /**
     * The network task sends message ids here to show or hide the progress spinner, or to show a
     * toast whose text is the string resource in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();

                    break;

                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;

                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_authenticating);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);

        fragmentManager = this.getFragmentManager();
        // Both fragments go into the same container once and are only shown or hidden afterwards.
        // Switching tabs never recreates them, so each keeps its entered data. A recreated
        // activity takes back the pair that was restored.
        aliyunPersonInfoFragment = (AliyunPersonInfoFragment) fragmentManager.findFragmentByTag("person");
        aliyunCompanyInfoFragment = (AliyunCompanyInfoFragment) fragmentManager.findFragmentByTag("company");
        if (aliyunPersonInfoFragment == null || aliyunCompanyInfoFragment == null) {
            aliyunPersonInfoFragment = new AliyunPersonInfoFragment();
            aliyunCompanyInfoFragment = new AliyunCompanyInfoFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_layout, aliyunPersonInfoFragment, "person")
                    .add(R.id.fragment_layout, aliyunCompanyInfoFragment, "company")
                    .hide(aliyunCompanyInfoFragment)
                    .show(aliyunPersonInfoFragment).commit();
        }

        // Runs after the fragments are set up; the views are then wired and the rules request is
        // sent.
        checkDangerousPermissions(this, PERMISSIONS_STORAGE);
        init();
        request();
    }

    /**
     * Must run before any click arrives, because onClick and changeBg use the labels found here.
     */
    public void init(){
        person_text = (TextView) findViewById(R.id.person_text);
        company_text = (TextView) findViewById(R.id.company_text);

        top_back_tv = (ImageView) findViewById(R.id.top_back_tv);
        top_back_tv.setOnClickListener(this);
        person_text.setOnClickListener(this);
        company_text.setOnClickListener(this);

    }

    //请求认证规则
    public void request(){
        // The rules request carries no fields, and the empty map is still sent as JSON under
        // requestData.
        Map<String, Object> map = new HashMap<>();
        String sendDatatoString = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", sendDatatoString);

        NetContent task = new NetContent(mHandler, params);
        task.execute("pmsMerchantInfoAction/realNameAgreement.action");

    }

    /**
     * Builds and shows the agreement dialog with the given text, and its two buttons report to
     * this activity's onClick.
     */
    public void initDialog(String string){
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Screen height in pixels, read to size the dialog.
        int height = display.getHeight();

        builder = new AlertDialog.Builder(context, R.style.dialog_new);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_authenticating_dialog, null);
        TextView content = (TextView) layout.findViewById(R.id.content);
        content.setText(string);
        builder.setView(layout);
        TextView disagree = (TextView) layout.findViewById(R.id.disagree);
        TextView agree = (TextView) layout.findViewById(R.id.agree);

        disagree.setOnClickListener(this);
        agree.setOnClickListener(this);
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // Width follows the content, while height is fixed at 80 percent of the screen: a display
        // 1920 pixels high gives a dialog 1536 pixels high.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.height = (int)(height * 0.8);

        // The size is read and set only after show, on the window that the shown dialog uses.
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Net task.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            // Kept for the POST made in handleNetworkProcess.
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // Posts the params to the fixed JSON endpoint, using the action path passed to execute
            // as the first argument, and keeps the raw response for handleResult.
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            // "0" means a response came back and "1" means none; handleResult reads only the
            // stored result, not this code.
            if (result != null) {
                return "0";
            }

            return "1";
        }

        @Override
        protected void handleResult() {
            // An empty or missing response, a failed parse or a non-zero retCode ends here with
            // nothing shown.
            if (result != null && !"".equals(result)) {

                AuthenticRuleDTO authenticRule = MyGson.fromJson(context, result, AuthenticRuleDTO.class);
                if (authenticRule != null) {
                    if (authenticRule.getRetCode() == 0) {

                        // The dialog appears only when retCode is 0, an agreement text is
                        // present and the user has not left the screen meanwhile.
                        if (authenticRule.getAgreement() != null && !isFinishing()){
                            initDialog(authenticRule.getAgreement());
                        }

                    }

                }

            }
        }
    }

    /**
     * Gives the chosen tab the blue background and white text, and the other tab the white
     * background and title-colored text; ids other than the two labels change nothing.
     */
    private void changeBg(int id ){
        switch (id){
            case R.id.person_text:

                person_text.setBackground(getResources().getDrawable(R.drawable.rect_left_blue));
                person_text.setTextColor(getResources().getColor(R.color.white));
                company_text.setBackground(getResources().getDrawable(R.drawable.rect_right_white));
                company_text.setTextColor(getResources().getColor(R.color.app_title));

                break;

            case R.id.company_text:

                person_text.setBackground(getResources().getDrawable(R.drawable.rect_left_white));
                person_text.setTextColor(getResources().getColor(R.color.app_title));
                company_text.setBackground(getResources().getDrawable(R.drawable.rect_right_blue));
                company_text.setTextColor(getResources().getColor(R.color.white));

                break;

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.agree:

                // Agree only closes the dialog, so the user stays on the screen.
                dialog.dismiss();
                break;

            case R.id.disagree:

                // Disagree closes the screen as well as the dialog, so declining the agreement
                // leaves verification.
                finish();
                dialog.dismiss();
                break;

            case R.id.top_back_tv:

                finish();
                break;

            case R.id.person_text:

                // Shows one fragment and hides the other without recreating either, then restyles
                // the labels to match.
                fragmentManager.beginTransaction().show(aliyunPersonInfoFragment).hide(aliyunCompanyInfoFragment).commit();
                changeBg(v.getId());
                break;

            case R.id.company_text:

                fragmentManager.beginTransaction().show(aliyunCompanyInfoFragment).hide(aliyunPersonInfoFragment).commit();
                changeBg(v.getId());
                break;
        }
    }

    /**
     * Collects each permission that is not granted or for which the system says a rationale should
     * be shown, then asks for all collected ones in a single call.
     */
    public void checkDangerousPermissions(Activity context, String[] permissions) {
        permissionList = new ArrayList<>();

        for (String permission : permissions) {

            //检测是否有权限,PackageManager.PERMISSION_GRANTED代表有权限,
            // checkSelfPermission()方法查看是否有相关权限
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(
                            context, permission)) {

                permissionList.add(permission);
            }
        }

        //对没有权限的申请
        if (permissionList.size() > 0) {
            // Request code 1 comes back in the activity's permission result callback.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String
                    [permissionList.size()]), 1);
        }
    }

}
