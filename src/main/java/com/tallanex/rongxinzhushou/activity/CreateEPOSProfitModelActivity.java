/*
 * Builds an EPOS profit template from parameters the server offers, and submits one entry per
 * parameter row. Startup shows today's date and requests the activity types. A successful reply
 * selects the first type, builds the type popup and requests that type's parameter rows, which
 * fill the list. Picking another type from the popup requests the rows again, and the wheel dialog
 * can move the effective date forward. submitCode checks every row against its allowed range and
 * posts the whole batch only when all rows pass. The three requests share one NetContent class
 * whose integer code routes each reply to its own handling, and the replies update shared fields
 * such as list, typeList, activeTypeString and isClick.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CreateProfitModelAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.ActiveTypeDTO;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.CreateNewModelDTO;
import com.tallanex.rongxinzhushou.jsondto.CreateProfitModelDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.Utils;
import com.tallanex.rongxinzhushou.widget.ActionItem;
import com.tallanex.rongxinzhushou.widget.OrganizationTitlePopup;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 制作模板（EPOS）
 */
public class CreateEPOSProfitModelActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.data_text)
    TextView data_text;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.model_name)
    EditText model_name;
    @BindView(R.id.submit_button)
    TextView submit_button;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.active_type)
    TextView active_type;

    /**
     * Kept as a field so the anonymous listeners and NetContent can show toasts, dialogs and
     * popups against this activity.
     */
    private Context context = this;
    private CreateProfitModelAdapter adapter;
    /**
     * Parameter rows from the latest type-0 reply. Row i here is matched with list child i when
     * reading inputs in submitCode.
     */
    private List<CreateProfitModelDTO.CloudGeneralParameterBean> list;
    /**
     * The wheels exist only while the date dialog is open. They are assigned in showDateDialog
     * before initYear, initMonth and initDay read them.
     */
    private WheelDataView year, month, day;
    /**
     * Both hold yyyy-MM-dd strings. Because the width is fixed and zero-padded, plain string
     * comparison orders them by date.
     */
    private String dayDateStr = "", currentDateStr = "";
    private List<String> rateList;
    /**
     * Set false when the parameter request answers with a non-zero retCode. submitCode then only
     * repeats the stored toastString instead of validating.
     */
    private boolean isClick = true;
    private String toastString;
    /**
     * Rebuilt from scratch on every submit, so entries from an earlier failed attempt never leak
     * into the next request.
     */
    private List<CreateNewModelDTO> modelDTOList;
    //弹框
    private OrganizationTitlePopup popupWindow;
    /**
     * Popup actions are added in this list's order, so a popup position indexes straight into it.
     */
    private List<ActiveTypeDTO.CloudGeneralParameterBean> typeList;
    /**
     * The selected activity type code, attached to every submitted entry as its last constructor
     * argument.
     */
    private String activeTypeString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_eposprofit_model);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        // Registers the activity with the app-wide closer and application list so it can be
        // finished together with other screens.
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        //设置提示文字为hint 的字体大小
        final SpannableString hintString = new SpannableString("请输入模板名称");// 定义hint的值
        AbsoluteSizeSpan hintSpan;
        hintSpan = new AbsoluteSizeSpan(13, true);// 设置字体大小 true表示单位是dp
        hintString.setSpan(hintSpan, 0, hintString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(hintString);
        model_name.setHint(ss);
        topBarView.setTitle("新建模板信息");
        // Starts the request chain: the type reply (code 2) triggers the parameter request (code
        // 0) for the first type.
        requestActiveType();
        // Gives the date field a default of today, so a template can be submitted without opening
        // the picker.
        getCurrentTime();
    }

    /**
     * Opens the date picker dialog, which writes the chosen date into data_text.
     */
    public void getData() {
        showDateDialog();
    }

    /**
     * Does nothing until a type reply with at least one type has built the popup. Otherwise each
     * call toggles it, and opening also dims the window to half alpha.
     */
    public void showType() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.show(active_type);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * The dismiss listener restores full window alpha, undoing the dimming in showType whichever
     * way the popup closes.
     */
    private void initTypeWindow() {
        popupWindow = new OrganizationTitlePopup(context);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setItemOnClickListener(onitemClick);
        for (int i = 0; i < typeList.size(); i++) {
            // Each label joins type code and name with no separator, the same text the selection
            // puts into active_type.
            popupWindow.addAction(new ActionItem(context, typeList.get(i).getActivityType()
                    + typeList.get(i).getActivityName(), R.mipmap.ck, ""));
        }
    }

    /**
     * Selecting a type reloads the parameter rows for that type and updates both the label and
     * activeTypeString.
     */
    private OrganizationTitlePopup.OnItemOnClickListener onitemClick = new OrganizationTitlePopup.OnItemOnClickListener() {

        @Override
        public void onItemClick(ActionItem item, int position) {
            requestInfo(typeList.get(position).getActivityType());
            active_type.setText(typeList.get(position).getActivityType()
                    + typeList.get(position).getActivityName());
            activeTypeString = typeList.get(position).getActivityType();
        }
    };

    /**
     * Formats the device clock as yyyy-MM-dd, for example March 5 becomes month "03" and day "05".
     * This string is the lower bound the picker enforces.
     */
    public void getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        currentDateStr = formatter.format(new Date(System.currentTimeMillis()));
        data_text.setText(currentDateStr);
    }

    /**
     * 选择日期
     */
    private void showDateDialog() {
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default body while it fills the screen.
        final AlertDialog dlg = new AlertDialog.Builder(context)
                .create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        final int curYear = calendar.get(Calendar.YEAR);
        final int curMonth = calendar.get(Calendar.MONTH) + 1; // 通过Calendar算出的月数要+1
        final int curDate = calendar.get(Calendar.DAY_OF_MONTH);

        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        // One listener serves both the year and month wheels, so changing either one rebuilds the
        // day wheel.
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The day wheel is rebuilt when the year or month wheel stops, so the day count
                // follows the selected year and month. Example: February 2024 gives 29 days.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = ((WheelDataView) window.findViewById(R.id.day));
        day.setVisibility(View.VISIBLE);
        day.setVisibility(View.VISIBLE);
        initDay(curYear, curMonth);
        // Wheel indices are offsets from each adapter's start: year index = year − 1950, month
        // index = month − 1, day index = day − 1.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button mButtonSure = (Button) window.findViewById(R.id.set);
        Button mButtonCancel = (Button) window.findViewById(R.id.cancel);
        // Rebuilds a yyyy-MM-dd string from the three wheel indices. If that date is earlier than
        // today, the field shows today instead. Example: month index 2 and day index 6 give
        // "-03-07".
        mButtonSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String monthStr = "" + (month.getCurrentItem() + 1);
                // Pads single-digit months to two characters so the string stays fixed-width for
                // the comparison below.
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                int dayI = day.getCurrentItem() + 1;
                // Days 10 and above are already two digits. Smaller days get a "0" prefix in the
                // other branch.
                if (dayI >= 10) {
                    dayDateStr = "" + (year.getCurrentItem() + 1950) + "-"
                            + monthStr + "-" + dayI;
                    if (dayDateStr.compareTo(currentDateStr) < 0) {
                        data_text.setText(currentDateStr);
                    } else {
                        data_text.setText(dayDateStr);
                    }
                } else {
                    dayDateStr = "" + (year.getCurrentItem() + 1950) + "-"
                            + monthStr + "-0" + dayI;
                    if (dayDateStr.compareTo(currentDateStr) < 0) {
                        data_text.setText(currentDateStr);
                    } else {
                        data_text.setText(dayDateStr);
                    }
                }
                dlg.cancel();

            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        // Touching the area outside the picker cancels the dialog. Returning false lets the touch
        // continue to other listeners.
        LinearLayout layoutNone = (LinearLayout) window
                .findViewById(R.id.view_none);
        layoutNone.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                return false;
            }
        });
    }


    /**
     * Covers 1950 to 2050 inclusive, 101 entries. The 1950 start must match the offset used when
     * reading and setting the year index.
     */
    private void initYear() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        // Cyclic wheels let scrolling wrap from the last item back to the first.
        year.setCyclic(true);
    }

    private void initMonth() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    /**
     * Replaces the day adapter so its range ends at the month's length. The current index is not
     * reset here.
     */
    private void initDay(int year, int month) {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(year, month), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    /**
     * Returns 31, 30 or 28/29 for a month numbered 1–12, with any other month falling to 30. Leap
     * years are years divisible by 4. Within the 1950–2050 wheel range this matches the calendar,
     * since 2000 is a leap year. Example: getDay(2024, 2) gives 29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


    /**
     * Reads each row's inputs from the list's child views in order. A row is accepted when the
     * template name and first rate are filled in, the rate passes the numeric and money-format
     * checks for its unit, and it lies in the allowed range. When a second rate field is visible,
     * it must pass the same checks.
     */
    public void submitCode() {
        //点击提交按钮后，取每个数据并判断取值范围是否正确
        if (isClick) {
            modelDTOList = new ArrayList<CreateNewModelDTO>();
            for (int i = 0; i < list.size(); i++) {
                // getChildAt counts only the child views the ListView currently holds, indexed in
                // step with list.
                View view = listView.getChildAt(i);
                EditText rate = (EditText) view.findViewById(R.id.rate);
                EditText rate2 = (EditText) view.findViewById(R.id.rate2);
                if (!"".equals(rate.getText().toString())) {
                    if (!"".equals(model_name.getText().toString())) {
                        String name = model_name.getText().toString().trim();
                        String value = rate.getText().toString().trim();
                        boolean isDouble = Utils.isDoubleOrFloat(value);
                        boolean isMonty = Utils.isMoney(value,list.get(i).getCompany());
                        if(isDouble && isMonty) {
                            double rateF = Double.parseDouble(value);
                            double min;
                            double max;
                            // The lower bound comes from the row's maxValue field and the upper
                            // bound from its value field, and an empty or null field means 0.
                            // Example: maxValue "0.5" and value "0.6" accept 0.55 but reject 0.7.
                            if (list.get(i).getMaxValue() == null || "".equals(list.get(i).getMaxValue())) {
                                //表示最小值为0
                                min = 0;
                            } else {
                                //表示不为空，则最小值为MaxValue的值
                                min = Double.parseDouble(list.get(i).getMaxValue());
                            }
                            if (list.get(i).getValue() == null || "".equals(list.get(i).getValue())) {
                                //表示最大值为0
                                max = 0;
                            } else {
                                //表示最大值不为空，则最大值为Value的值
                                max = Double.parseDouble(list.get(i).getValue());
                            }
                            if (rateF >= min && rateF <= max) {
                                // A visible rate2 marks a two-value row. Its bounds come from
                                // maxvalueSecond (lower) and valueSecond (upper), each 0 when
                                // empty.
                                if (rate2.getVisibility() == View.VISIBLE) {
                                    String value2 = rate2.getText().toString().trim();
                                    boolean isDouble2 = Utils.isDoubleOrFloat(value2);
                                    boolean isMonty2 = Utils.isMoney(value2,list.get(i).getCompanySecond());
                                    if(isDouble2 && isMonty2) {
                                        // The second value is parsed again from the untrimmed
                                        // text. rateF2 + "" sends the double form, so input "3" is
                                        // submitted as "3.0".
                                        double rateF2 = Double.parseDouble(rate2.getText().toString());
                                        double min2;
                                        double max2;
                                        if (list.get(i).getValueSecond() == null || "".equals(list.get(i).getValueSecond())) {
                                            //表示最大值为0
                                            max2 = 0;
                                        } else {
                                            //表示不为空，则最大值为ValueSecond的值
                                            max2 = Double.parseDouble(list.get(i).getValueSecond());
                                        }
                                        if (list.get(i).getMaxvalueSecond() == null || "".equals(list.get(i).getMaxvalueSecond())) {
                                            //表示最小值为0
                                            min2 = 0;
                                        } else {
                                            //表示不为空，则最小值为MaxvalueSecond的值
                                            min2 = Double.parseDouble(list.get(i).getMaxvalueSecond());
                                        }
                                        // When both values pass, the entry carries template name,
                                        // row metadata, first rate as typed, user number, the
                                        // chosen date, second bound and value, the constant "2"
                                        // and the selected type.
                                        if (rateF2 >= min2 && rateF2 <= max2) {
                                            modelDTOList.add(new CreateNewModelDTO(name, list.get(i).getModelName(), list.get(i).getName(),
                                                    list.get(i).getValue(), value, InitApplication.userNumber, list.get(i).getDescription(), data_text.getText().toString()
                                                    , list.get(i).getSort(), list.get(i).getCompany(), list.get(i).getValueSecond(),
                                                    rateF2 + "", list.get(i).getCompanySecond(), list.get(i).getDescribe(),"2",activeTypeString));
                                        } else {
                                            // An out-of-range second value stops the whole submit
                                            // at once, while the other failures below show a toast
                                            // and continue with the next row.
                                            AppToast.showLongText(context, list.get(i).getModelName() + "填写的数据不能在可设置区间外");
                                            return;
                                        }
                                    }else{
                                        AppToast.showShortText(context,list.get(i).getModelName()+"填写数据格式不正确");
                                    }
                                } else {
                                    // Single-value rows pass null for the second value's bound,
                                    // input and unit.
                                    modelDTOList.add(new CreateNewModelDTO(name, list.get(i).getModelName(), list.get(i).getName(),
                                            list.get(i).getValue(), value, InitApplication.userNumber, list.get(i).getDescription(), data_text.getText().toString()
                                            , list.get(i).getSort(), list.get(i).getCompany(), null, null, null, list.get(i).getDescribe(),"2",activeTypeString));
                                }
                            } else {
                                AppToast.showLongText(context, list.get(i).getModelName() + "填写的数据不能在可设置区间外");
                            }
                        }else{
                            AppToast.showLongText(context,list.get(i).getModelName()+"填写数据格式不正确");
                        }
                    } else {
                        AppToast.showLongText(context, "模板名称不能为空");
                    }
                } else {
                    AppToast.showLongText(context, "填写数据不能为空");
                }

            }
            // Any failed row leaves fewer entries than rows, so the batch is sent only when every
            // row validated.
            if (modelDTOList.size() == list.size()) {
                request();
            }

        } else {
            // Shown when the last parameter request failed, repeating the server's message instead
            // of validating rows that were never loaded.
            AppToast.showLongText(context, toastString);
        }
    }


    /**
     * Posts one action path to the shared endpoint and handles the reply on completion. Type 0
     * loads parameter rows, type 1 confirms a submit, and type 2 loads activity types.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int type;
        private String result;

        public NetContent(Handler handler, int tp, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            type = tp;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... str) throws Exception {
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, str[0], mParams);
            // Signals only whether any body arrived. Parsing and retCode checks happen later in
            // handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {

            switch (type) {
                case 0:
                    if (result != null && !"".equals(result)) {
                        CreateProfitModelDTO dto = MyGson.fromJson(context, result, CreateProfitModelDTO.class);
                        if (dto != null) {
                            // On success, a null row list becomes empty, so the size check below
                            // shows the empty view rather than failing.
                            if (dto.getRetCode() == 0) {
                                isClick = true;
                                list = dto.getCloudGeneralParameter();
                                if (list == null) {
                                    list = new ArrayList<CreateProfitModelDTO.CloudGeneralParameterBean>();
                                }
                                // A new adapter is built for each reply, so switching types
                                // replaces the rows shown.
                                if (list.size() > 0) {
                                    rl_empty.setVisibility(View.GONE);
                                    submit_button.setVisibility(View.VISIBLE);
                                    adapter = new CreateProfitModelAdapter(context, list);
                                    rateList = new ArrayList<String>();
                                    for (int i = 0; i < list.size(); i++) {
                                        rateList.add("");
                                    }
                                    listView.setAdapter(adapter);
                                } else {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    submit_button.setVisibility(View.GONE);
                                }
                            } else {
                                // Remembering the failure message lets a later submit tap show it
                                // instead of reading stale or missing rows.
                                isClick = false;
                                toastString = dto.getRetMessage();
                                rl_empty.setVisibility(View.VISIBLE);
                                submit_button.setVisibility(View.GONE);
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            submit_button.setVisibility(View.GONE);
                        }
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        submit_button.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (result != null && !"".equals(result)) {
                        BaseDTO dto = MyGson.fromJson(context, result, BaseDTO.class);
                        if (dto != null) {
                            // A successful submit closes this screen. On failure the screen stays
                            // open with the entered values.
                            if (dto.getRetCode() == 0) {
                                AppToast.showLongText(context, "创建成功");
                                finish();
                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        }
                    }

                    break;
                case 2:
                    if (result != null && !"".equals(result)) {
                        ActiveTypeDTO dto = MyGson.fromJson(context, result, ActiveTypeDTO.class);
                        if (dto != null) {
                            // The popup is built only here and only for a non-empty list, which is
                            // why showType does nothing before this reply arrives.
                            if (dto.getRetCode() == 0) {
                                typeList = dto.getCloudGeneralParameter();
                                if (typeList != null) {
                                    if (typeList.size() > 0) {
                                        initTypeWindow();
                                        // Auto-selects the first type: loads its parameter rows
                                        // and sets the label and activeTypeString as a popup
                                        // choice would.
                                        requestInfo(typeList.get(0).getActivityType());
                                        active_type.setText(typeList.get(0).getActivityType()
                                                + typeList.get(0).getActivityName());
                                        activeTypeString = typeList.get(0).getActivityType();
                                    }
                                }
                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * Receives the task's progress-dialog and toast messages by view-id codes and shows or hides
     * the progress indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取paramtetrrObject
     */
    public void requestInfo(String type) {
        // The payload is a JSON object wrapped under the single form key requestData. The reply is
        // handled as type 0.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("posType", "2");
        map.put("organCode", type);
        String json = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        new NetContent(mHandler, 0, params).execute("cloudGeneralParamtetrrAction/selectCloudGeneralParamtetr.action");
    }

    /**
     * 获取可设置的活动类型
     */
    public void requestActiveType() {
        // Same envelope without organCode. The reply is handled as type 2, which then drives
        // requestInfo.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("posType", "2");
        String json = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        new NetContent(mHandler, 2, params).execute("cloudGeneralParamtetrrAction/selectModelType.action");
    }


    /**
     * 提交分润模板
     */
    public void request() {
        // Sends every validated entry under cloudAgentProfitDetail in one request, handled as type
        // 1.
        Map<String, Object> map = new HashMap<>();
        map.put("cloudAgentProfitDetail", modelDTOList);
        String json = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", json);
        new NetContent(mHandler, 1, params).execute("cloudAgentProfitDetail/insertAgentProfitDetail.action");
    }
}
