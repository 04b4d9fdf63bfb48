/*
 * Runs the screen for moving POS terminals to or from a chosen service provider by SN range.
 * onCreateView wires the input views and then fetches the POS type list with requestStartSn. Start
 * SN, end SN and count are kept consistent by global layout listeners: when the soft keyboard
 * closes, the field that last had focus decides whether the end SN or the count is recomputed.
 * Both server calls go through NetContent, whose type value (0 for submit, 1 for the type list)
 * picks how handleResult reads the reply. Scan and provider results arrive from the host activity
 * through setScanResult and setProvider.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.AllocationRecordActivity;
import com.tallanex.rongxinzhushou.activity.ChoiceServiceProviderActivity;
import com.tallanex.rongxinzhushou.adapter.POSTypeGridViewAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SelectiveTransferPosTypeDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.zxing.activity.CaptureActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 划拔
 */
public class IntervalAllocationFragment extends Fragment {

    /**
     * Root of the inflated layout; init() looks up every child view through it, so it must be set
     * first.
     */
    private View view;
    RelativeLayout choice_layout;
    TextView submit_button;
    TextView provider_name;
    EditText start_sn;
    EditText end_sn;
    EditText edit_number;
    RadioGroup radio_group1;
    private GridView gridView;
    /**
     * Operation code sent to the server and to the provider chooser: "1" for 下拨 and "2" for 回拨,
     * switched by radio_group1.
     */
    private String typeOperation = "1";
    /**
     * Receiving provider id, set by setProvider and sent as receiveAgentnumber.
     */
    private String id;
    private String name;
    /**
     * Count text, read only in the submit click handler and then sent by request().
     */
    private String choiceNumber;
    /**
     * Which input last took focus: 1 for edit_number, 2 for end_sn, 3 for start_sn, and 0 before
     * any. It is never reset, so only the listener for the last focused field acts on later
     * layouts.
     */
    private int type = 0;

    ImageView scan_start;
    ImageView scan_end;

    /**
     * Code of the selected POS type sent as queryPosType. It stays "" until the type list loads,
     * then starts as the first item's code.
     */
    private String posType = "";
    private POSTypeGridViewAdapter adapter;
    /**
     * One flag per entry of typeList, shared with the grid adapter; at most one is true after a
     * tap.
     */
    private List<Boolean> isChecked = new ArrayList<>();
    /**
     * Makes only the first initRadioButton call preselect item 0.
     */
    private boolean isFirst = true;
    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> typeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored before init() and requestStartSn() run, because init() resolves all
        // views through it.
        view = inflater.inflate(R.layout.layout_interval_allocation_fragment, container, false);
        init();
        requestStartSn();
        return view;
    }

    public void init() {
        choice_layout = (RelativeLayout) view.findViewById(R.id.choice_layout);
        choice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择服务商跳转界面
                Intent intent = new Intent(getActivity(), ChoiceServiceProviderActivity.class);
                intent.putExtra("type", typeOperation);
                // Started from the activity, so request code 1 comes back to the host activity's
                // onActivityResult rather than to this fragment; setProvider is the way the result
                // gets back in here.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        provider_name = (TextView) view.findViewById(R.id.provider_name);
        start_sn = (EditText) view.findViewById(R.id.start_sn);
        end_sn = (EditText) view.findViewById(R.id.end_sn);
        edit_number = (EditText) view.findViewById(R.id.edit_number);
        radio_group1 = (RadioGroup) view.findViewById(R.id.radio_group1);

        scan_start = (ImageView) view.findViewById(R.id.scan_start);
        scan_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 3 matches the start-SN case in setScanResult.
                getActivity().startActivityForResult(intent, 3);
            }
        });
        scan_end = (ImageView) view.findViewById(R.id.scan_end);
        scan_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 4 matches the end-SN case in setScanResult.
                getActivity().startActivityForResult(intent, 4);
            }
        });

        //指定hint,指定字体大小
        SpannableString ss = new SpannableString("请输入自定义划拨台数");//定义hint的值
        // With the second argument true, the size is read as 13 dip, so the hint keeps its size
        // across screen densities.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit_number.setHint(new SpannedString(ss));
        edit_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    type = 1;
            }
        });
        // Runs on every layout pass of the window, not only when this field changes; the type
        // check below makes only the last focused field act.
        edit_number.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                //获取屏幕的可用工作区高度，包括多窗口、悬浮窗。
                edit_number.getWindowVisibleDisplayFrame(r);

                // 计算出可用的屏幕高度
                int screenHeight = edit_number.getRootView().getHeight();

                // 软键盘收起时才计算
                int keypadHeight = screenHeight - r.bottom;

                // The keyboard counts as closed when the root view extends no more than 200 px
                // below the visible frame. For example, a root height of 1920 with r.bottom 1920
                // gives 0 and recalculates; with the keyboard up, r.bottom 1100 gives 820 and
                // skips.
                if (keypadHeight <= 200) {
                    if (type == 1) {

                        if (start_sn.getText().toString() != null && !"".equals(start_sn.getText().toString())) {
                            String start = start_sn.getText().toString();
                            String number = edit_number.getText().toString();

                            if (!"".equals(number) && start.matches("\\d+") && !"0".equals(number)) {
                                // The end SN is start + count - 1, e.g. start 1000 and count 5
                                // give 1004. A count of "0" is skipped so the end never falls
                                // below the start, and so is a scanned SN with letters.
                                String end = getEndSn(start, number);
                                end_sn.setText(end);
                            }
                        }
                    }
                }
            }
        });
        end_sn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    type = 2;
            }
        });

        // Reverse direction: after the end SN is edited, the count is derived from start and end
        // instead of the end from the count.
        end_sn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                //获取屏幕的可用工作区高度，包括多窗口、悬浮窗。
                end_sn.getWindowVisibleDisplayFrame(r);

                // 计算出可用的屏幕高度
                int screenHeight = end_sn.getRootView().getHeight();

                // 软键盘收起时才计算
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight <= 200) {
                    if (type == 2) {

                        if (start_sn.getText().toString() != null && !"".equals(start_sn.getText().toString())) {
                            String start = start_sn.getText().toString();
                            String end = end_sn.getText().toString();

                            if (start.matches("\\d+") && end.matches("\\d+")) {
                                // This is the inclusive count from start to end, e.g. 1000 to 1004
                                // gives 5. An end below the start writes 0; an SN with letters
                                // leaves the count as it is.
                                long cha = getNumber(start, end);
                                edit_number.setText(cha + "");
                            }
                        }
                    }
                }
            }
        });
        start_sn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    type = 3;
            }
        });
        // After the start SN is edited, the end is recomputed from the current count, the same way
        // as after a count edit.
        start_sn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                //获取屏幕的可用工作区高度，包括多窗口、悬浮窗。
                start_sn.getWindowVisibleDisplayFrame(r);

                // 计算出可用的屏幕高度
                int screenHeight = start_sn.getRootView().getHeight();

                // 软键盘收起时才计算
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight <= 200) {
                    if (type == 3) {

                        if (start_sn.getText().toString() != null && !"".equals(start_sn.getText().toString())) {
                            String start = start_sn.getText().toString();
                            String number = edit_number.getText().toString();
                            // Same guards as the count-field listener: needs a count and an
                            // all-digit start, and a count of "0" writes nothing.
                            if (!"".equals(number) && start.matches("\\d+")) {
                                if (!"0".equals(number)) {
                                    String end = getEndSn(start, number);
                                    end_sn.setText(end);
                                }
                            }
                        }
                    }
                }
            }
        });

        radio_group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves typeOperation as it was.
                switch (checkedId) {
                    case R.id.radio_button1:
                        //下拨
                        typeOperation = "1";
                        break;
                    case R.id.radio_button2:
                        //回拨
                        typeOperation = "2";
                        break;
                }
            }
        });
        submit_button = (TextView) view.findViewById(R.id.submit_button);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceNumber = edit_number.getText().toString();   //选择数量
                String end_sn_number = end_sn.getText().toString();
                //提交
                if ("".equals(provider_name.getText().toString())) {
                    AppToast.showLongText(getActivity(), "请选择服务商");
                } else if ("".equals(start_sn.getText().toString())) {
                    AppToast.showLongText(getActivity(), "终端起始SN号不能为空");
                } else if ("".equals(end_sn_number) && "".equals(choiceNumber)) {
                    AppToast.showLongText(getActivity(), "终端结束SN号和划拨数量不能同时为空");
                } else {
                    // Both end SN and count are sent as typed. When one was derived from the
                    // other, the listeners above have already filled it in.
                    request();
                }
            }
        });

        gridView = (GridView) view.findViewById(R.id.gridView);
    }


    /**
     * 初始化gridView
     */
    private void initRadioButton() {
        // Precondition: typeList is non-null and non-empty, which the type-list reply handler
        // checks before calling here.
        for (int i = 0; i < typeList.size(); i++) {
            isChecked.add(false);
        }
        if (isFirst) {
            // Preselects item 0 to match posType, which the reply handler has just set to item 0's
            // code.
            isChecked.set(0, true);
            isFirst = false;
        }
        adapter = new POSTypeGridViewAdapter(typeList, isChecked, getActivity());
        // One row holding every type: the column count equals the number of types, and the grid is
        // 240 px wide per type, aligned to the parent's right edge.
        gridView.setNumColumns(typeList.size());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = 240 * typeList.size();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        gridView.setLayoutParams(params);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton rb = (RadioButton) view.findViewById(R.id.radio_button);
                boolean result = rb.isChecked();


                // Tapping the already checked type does nothing, so a selection can be moved but
                // never cleared.
                if (!result) {
                    posType = typeList.get(position).getCode();
                    for (int i = 0; i < isChecked.size(); i++) {
                        isChecked.set(i, false);
                    }
                    isChecked.set(position, true);
                    // Redraws every cell from isChecked so the previously checked radio button
                    // turns off.
                    adapter.notifyDataSetChanged();
                    posType = typeList.get(position).getCode();
                }
            }
        });
    }

    /**
     * Called with the scan result delivered to the host activity. Codes 3 and 4 are the ones used
     * by scan_start and scan_end; any other code is ignored.
     */
    public void setScanResult(String result, int requestCode){
        switch (requestCode) {
            // 扫描SN号Start
            case 3:
                start_sn.setText(result);
                break;
            // 扫描SN号End
            case 4:
                end_sn.setText(result);
                break;
            default:
                break;
        }
    }
    /**
     * Only the id is kept for the request. The name is shown on screen, and its emptiness is what
     * the submit check uses to tell whether a provider was chosen.
     */
    public void setProvider(String id, String name) {
        this.id = id;
        provider_name.setText(name);
    }

    /**
     * 提交
     */
    public void request() {
        // Fields for the allocation call. remark is always empty, and queryPosType is the code
        // picked in the grid.
        Map<String, String> paramsRequest = new HashMap<>();
        paramsRequest.put("agentNumber", InitApplication.userNumber);
        paramsRequest.put("startSN", start_sn.getText().toString());
        paramsRequest.put("endSN", end_sn.getText().toString());
        paramsRequest.put("numberOperation", choiceNumber);
        paramsRequest.put("receiveAgentnumber", id);
        paramsRequest.put("typeOperation", typeOperation);
        paramsRequest.put("remark", "");
        paramsRequest.put("queryPosType", posType);
        // The whole field map is sent as a single JSON string under the one form key requestData.
        String requestData = MyGson.toJson(paramsRequest);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        // 发送
        NetContent task = new NetContent(mHandler, 0, params);
        task.execute("cloudTerminalInventorAction/terminalDistribute.action");
    }

    public class NetContent extends NetAsyncTask {

        /**
         * Form parameters posted with the action path passed to execute.
         */
        private Map<String, String> mParams;
        /**
         * Raw response body, written by the network step and read later by handleResult.
         */
        private String result;
        /**
         * Selects the reply handling in handleResult: 0 for an allocation submit, 1 for the POS
         * type list.
         */
        private int type;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            //请求网络
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Null response gives "1" and any body gives "0". handleResult reads the stored result
            // directly, so an empty or null body shows nothing.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                case 0:
                    if (result != null && !"".equals(result)) {
                        BaseDTO dto = MyGson.fromJson(getActivity(), result, BaseDTO.class);
                        if (dto != null) {
                            // A retCode of 0 means success. Any other code shows the server's
                            // retMessage. A reply that does not parse (dto null) shows nothing.
                            if (dto.getRetCode() == 0) {
                                if (typeOperation != null && !"".equals(typeOperation)) {
                                    if (typeOperation.equals("1")) {
                                        AppToast.showShortText(getActivity(), "下拨成功");
                                    } else if (typeOperation.equals("2")) {
                                        AppToast.showShortText(getActivity(), "回拨成功");
                                    }
                                }
                                // After either success toast, the allocation record screen is
                                // opened.
                                Intent intent = new Intent(getActivity(), AllocationRecordActivity.class);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(getActivity(), dto.getRetMessage());
                            }

                        }
                    }
                    break;
                case 1:
                    if (result != null && !"".equals(result)) {
                        SelectiveTransferPosTypeDTO dto = MyGson.fromJson(getActivity(), result, SelectiveTransferPosTypeDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                // The list replaces typeList. The first type's code becomes
                                // posType before the grid is built.
                                typeList = dto.getPosTypeList();
                                if (typeList != null && typeList.size() > 0) {
                                    posType = typeList.get(0).getCode();
                                    initRadioButton();
                                }
                            } else {
                                AppToast.showLongText(getActivity(), dto.getRetMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reacts to the dialog and text messages, identified by what, that NetAsyncTask sends. The
     * getActivity null checks skip the progress dialog and the toast once the fragment is no
     * longer attached.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        // arg1 is passed as an int message to the toast.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the POS type list for the current agent, with no SN involved. The type-1 reply fills
     * the grid through initRadioButton.
     */
    public void requestStartSn() {
        Map<String, String> paramsRequest = new HashMap<>();
        paramsRequest.put("agentNumber", InitApplication.userNumber);
        String requestData = MyGson.toJson(paramsRequest);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        // 发送
        NetContent task = new NetContent(mHandler, 1, params);
        task.execute("cloudTerminalInventorAction/selectPosTypeList.action");
    }

    /**
     * Both strings must be plain decimal digits, of any length (SNs are longer than a long holds),
     * or a NumberFormatException is thrown. Leading zeros are not kept, e.g. "00100" with "3"
     * gives "102".
     */
    private String getEndSn(String start, String num) {
        String result = "";
        // A count of "1" gives the start SN itself, because the range is inclusive.
        BigInteger end = new BigInteger(start).add(new BigInteger(num)).subtract(BigInteger.ONE);

        result = "" + end;
        return result;
    }

    private long getNumber(String start, String end) {
        long result = 0;
        BigInteger long_start = new BigInteger(start);
        BigInteger long_end = new BigInteger(end);
        // An equal start and end gives 1. For example, 1000 to 1000 is 0 + 1.
        if (long_end.compareTo(long_start) >= 0) {

            // longValue keeps only the low 64 bits of the difference.
            result = long_end.subtract(long_start).longValue() + 1;
        } else {
            result = 0;
        }

        return result;
    }
}
