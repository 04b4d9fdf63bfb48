/*
 * Shows a pull-to-refresh list of notices fetched for the logged-in agent, marks notices as read
 * on tap and opens a detail screen. onCreateView binds the views and calls initData, which sets up
 * the adapter, the tap handler and the refresh listeners. requestInfo starts a NetContent task on
 * resume, on a header pull and on each visibility change. The task's handleResult replaces the
 * list data and toggles the empty layout, and mHandler handles the task's dialog, toast and
 * refresh-complete messages. Read state lives in preferences under "tuisong-" plus the notice id,
 * and onDestroy cancels every task started so far.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.MessageDetailActivity;
import com.tallanex.rongxinzhushou.activity.MessageListActivity;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MsgListInfo;
import com.tallanex.rongxinzhushou.jsondto.MsgResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.listener.ReStartListener;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperNoticeFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private NetContent netContent;
    /**
     * Grows by one task per request and is emptied only in onDestroy.
     */
    private final List<NetContent> netContents = new ArrayList<>();
    /**
     * The only request type that requestInfo and NetContent.handleResult act on.
     */
    public static final int ACTIV_MSG = 1;
    private CommonAdapter<MsgListInfo> adapter;

    ListView commonListViewShow;
    PullToRefreshView commonPullRefreshViewShow;
    private InitApplication initApp;

    private View friendView;
    private Unbinder mUnbinder;
    RelativeLayout rl_empty;

    /**
     * Backing list read by position in convert and in the tap handler; handleResult replaces it
     * and hands the same list to the adapter, so positions stay in step.
     */
    private ArrayList<MsgListInfo> mDates;

    /**
     * Receives status messages from NetContent through NetAsyncTask. Every branch except the
     * dialog branch ends the header refresh, so the pull spinner stops whether the request showed
     * text or closed its dialog. The getActivity checks skip UI work when the fragment is
     * detached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (getActivity() != null)
                        AppToast.showLongText(getActivity(), msg.arg1);
                    if (commonPullRefreshViewShow != null) {
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null)
                        HProgress.show(getActivity(), null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    if (commonPullRefreshViewShow != null) {
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                    }
                    break;
                case R.id.ui_update_ui:
                    if (commonPullRefreshViewShow != null) {
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        friendView = inflater.inflate(R.layout.fragment_active_merchant, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to come before initData, which uses commonListViewShow and
        // commonPullRefreshViewShow.
        mUnbinder = ButterKnife.bind(this, friendView);
        initData();
        return friendView;
    }

    /**
     * Casts the host to MessageListActivity, so this fragment can only live in that activity; any
     * other host throws ClassCastException.
     */
    private void initData() {

        ((MessageListActivity) getActivity()).setReStartListener(new ReStartListener() {
            // Runs when the host activity restarts, for example after returning from the detail
            // screen; rebinding the rows makes them re-read their read flags.
            @Override
            public void reStart() {
                if (mDates != null && mDates.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mDates = new ArrayList<>();

        // The adapter starts on the empty list and is handed new data later through setDates.
        adapter = new CommonAdapter<MsgListInfo>(getActivity(), mDates, R.layout.msg_list_item) {

            @Override
            public void convert(ViewHolder holder, MsgListInfo msg, int position) {
                TextView contentView = holder.getView(R.id.msg_content);
                // Rows are recycled, so the view's original colors are stored in a tag on first
                // bind; without it, a row once painted as read could not get its normal color
                // back.
                if (contentView.getTag(R.id.msg_content) == null) {
                    contentView.setTag(R.id.msg_content, contentView.getTextColors());
                }
                // Read notices get a light pink text (255, 204, 204); unread ones get the stored
                // original colors.
                if (BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    ((TextView) holder.getView(R.id.msg_content)).setTextColor(Color.rgb(255, 204, 204));
                } else {
                    contentView.setTextColor((ColorStateList) contentView.getTag(R.id.msg_content));
                }
                String title = "";
                String body = "";
                // Splits the content at the first full-width comma: "A，B，C" gives title "A" and
                // body "B，C". Without such a comma the whole text is the title and the body is "".
                // The body is shown in the msg_date view.
                if (msg.getContent().contains("，")) {
                    title = msg.getContent().substring(0, msg.getContent().indexOf("，"));
                    body = msg.getContent().substring(msg.getContent().indexOf("，") + 1, msg.getContent().length());
                } else {
                    title = msg.getContent();
                }
                holder.setText(R.id.msg_content, title);
                holder.setText(R.id.msg_date, body);
            }
        };
        commonListViewShow.setAdapter(adapter);

        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first tap on a notice counts: it sets the read flag, lowers the stored
                // "badgecount" by one and broadcasts the new value as a String extra. For "3" it
                // stores and sends "2"; for "0" it stores "-1" and sends nothing.
                if (!BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    BuildConfig.setBooleanPreferences("tuisong-" + mDates.get(position).getId(), true);
                    int count = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount"));
                    count--;
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(count));
                    if (count >= 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.tallanex.klyshhr.myAction");
                        intent.putExtra("count", String.valueOf(count));
                        getActivity().getApplicationContext().sendBroadcast(intent);
                    }
                }
                // The detail screen gets the creation time, plus the title and body split the same
                // way as in the rows, and the current list size.
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                String createTime = mDates.get(position).getCreateTime();
                String title = "";
                String body = "";
                if (mDates.get(position).getContent().contains("，")) {
                    title = mDates.get(position).getContent().substring(0, mDates.get(position).getContent().indexOf("，"));
                    body = mDates.get(position).getContent().substring(mDates.get(position).getContent().indexOf("，") + 1, mDates.get(position).getContent().length());
                } else {
                    title = mDates.get(position).getContent();
                }
                intent.putExtra("msgDate", createTime);
                intent.putExtra("msgContent", body);
                intent.putExtra("msgTitle", title);
                intent.putExtra("size", mDates.size());
                startActivity(intent);// 跳转到消息详情
            }
        });


        // The view is put into header refresh and then both header and footer are completed at
        // once, which leaves it idle. The footer is hidden, which matches the empty
        // onFooterRefresh, and the real load starts in onResume.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setOnFooterRefreshListener(this);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    /**
     * Reloads each time the fragment resumes, so notices read elsewhere and new notices show up.
     */
    public void onResume() {
        super.onResume();
        requestInfo(ACTIV_MSG);
    }

    /**
     * For ACTIV_MSG the body is one "requestData" field holding JSON with status "0", noticeType
     * "4" and the agent phone and number from preferences. For any other type the action stays ""
     * and the params stay empty.
     */
    private void requestInfo(int requestType) {
        String action = "";
        Map<String, String> params = new HashMap<String, String>();
        if (ACTIV_MSG == requestType) {
            action = "/pmsMerchantInfoAction/serarchMerchantNotice.action";
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("status", "0");
            requestParams.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
            requestParams.put("noticeType", "4");
            requestParams.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(requestParams));
        }
        // Holds every started task so that onDestroy can cancel them.
        netContent = new NetContent(mHandler, requestType, params);
        netContents.add(netContent);
        netContent.execute(action);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Cancels with interruption every task started during this fragment's life. Unbinding then
     * sets the view fields to null, which is why the handler checks commonPullRefreshViewShow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (NetContent task : netContents) {
            task.cancel(true);
        }
        netContents.clear();
        mUnbinder.unbind();
    }

    /**
     * Does nothing; the footer is hidden in initData.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(ACTIV_MSG);
    }

    /**
     * Requests again on every visibility change, both when shown and when hidden, because visible
     * is not checked.
     */
    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        requestInfo(ACTIV_MSG);
    }

    /**
     * One POST request. handleNetworkProcess stores the raw body in result and returns "0" when a
     * body came back and "1" when it is null; handleResult then parses result for the type given
     * at construction.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private int mType = ACTIV_MSG;

        public NetContent(Handler handler, int mType, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = mType;
            setDialogId(1);
        }

        private String result;

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... paras) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, paras[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {

            // A null or empty body changes nothing here.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case ACTIV_MSG:
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        // The parse goes through MyGson with the activity; a null DTO is ignored.
                        MsgResponseDTO msgDTO = MyGson.fromJson(getActivity(), result, MsgResponseDTO.class);

                        if (msgDTO != null) {
                            // retCode 0 means success. Any other code shows the server's
                            // retMessage and keeps the old list.
                            if (0 == msgDTO.getRetCode()) {
                                // The cast requires the parsed list to be an ArrayList at runtime;
                                // any other List type throws ClassCastException.
                                mDates = (ArrayList<MsgListInfo>) msgDTO.getListnotice();
                                if (mDates != null && mDates.size() > 0) {
                                    rl_empty.setVisibility(View.GONE);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                } else {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    commonListViewShow.setVisibility(View.GONE);
                                }
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(getActivity(), msgDTO.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }
}
