/*
 * Shows the agent's notices from the server in a pull-to-refresh list and opens one in
 * MessageDetailActivity when tapped. Each requestInfo call starts a new NetContent task and
 * records it in mTasks; on success the task replaces mDates and hands it to the adapter. Loads
 * happen on resume, on each visibility change and on pull-down, so one appearance can start
 * several requests. Read state is stored in preferences under "tuisong-" plus the notice id: the
 * adapter tints read rows, and a tap marks a row read, lowers the stored badge count and
 * broadcasts it.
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
import java.util.Map;

public class OSNoticeFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Bound by OSNoticeFragment_ViewBinding in onCreateView and set back to null when onDestroy
     * unbinds.
     */
    ListView commonListViewShow;
    // 视图刷新控件
    PullToRefreshView commonPullRefreshViewShow;
    /**
     * Empty-state view, shown instead of the list when the server returns no notices.
     */
    RelativeLayout rl_empty;
    /**
     * Replaced by each successful response; the same reference is passed to adapter.setDates, so
     * the row renderer and the click handler read the list the adapter shows.
     */
    private ArrayList<MsgListInfo> mDates;
    private InitApplication initApp;
    private CommonAdapter<MsgListInfo> adapter;
    private NetContent netContent;
    /**
     * Every task started by requestInfo is held here until onDestroy cancels them and clears the
     * list.
     */
    private final ArrayList<NetContent> mTasks = new ArrayList<>();
    private View friendView;
    private Unbinder mUnbinder;

    public static final int ACTIV_MSG = 1;

    /**
     * Every completion path ends the pull header's refresh state, so the header stops whether the
     * request finished, updated the UI or reported an error; the null checks cover a view already
     * unbound.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 请求数据中
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                // 请求完成
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                    if (commonPullRefreshViewShow != null) {
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                    }
                    break;
                }
                // 更新ui显示
                case R.id.ui_update_ui:
                    if (commonPullRefreshViewShow != null) {
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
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
        // 初始化配置
        initApp = InitApplication.getInstance();
        // ButterKnife
        mUnbinder = ButterKnife.bind(this, friendView);
        // initData needs the bound views, so it runs only after ButterKnife.bind.
        initData();
        return friendView;
    }

    /**
     * Casts the host to MessageListActivity, so this fragment only works inside that activity; the
     * restart callback redraws the rows so their read colors are taken again from preferences.
     */
    private void initData() {
        ((MessageListActivity) getActivity()).setReStartListener(new ReStartListener() {
            @Override
            public void reStart() {
                if (mDates != null && mDates.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mDates = new ArrayList<>();
        adapter = new CommonAdapter<MsgListInfo>(getActivity(), mDates, R.layout.msg_list_item) {

            @Override
            public void convert(ViewHolder holder, MsgListInfo info, int position) {
                TextView tv = holder.getView(R.id.msg_content);
                // The row's original text colors are stored once in a tag keyed by
                // R.id.msg_content, so a recycled row tinted as read can get its default colors
                // back when it shows an unread notice.
                if (tv.getTag(R.id.msg_content) == null) {
                    tv.setTag(R.id.msg_content, tv.getTextColors());
                }
                // A notice marked read in preferences is drawn in light pink, rgb 255, 204, 204;
                // unread ones keep the stored colors.
                if (BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    tv.setTextColor(Color.rgb(255, 204, 204));
                } else {
                    tv.setTextColor((ColorStateList) tv.getTag(R.id.msg_content));
                }
                String messageContent = "";
                String messageSubContent = "";
                //先按"，"将消息内容分割为两段，根据位置传递给下一个页面
                if (info.getContent().contains("，")) {
                    // Example: "Title，details" shows "Title" in msg_content and "details" in
                    // msg_date; content without the full-width comma appears whole in msg_content
                    // with msg_date blank. Only the first comma splits, and later ones stay in the
                    // second part.
                    messageContent = info.getContent().substring(0, info.getContent().indexOf("，"));
                    messageSubContent = info.getContent().substring(info.getContent().indexOf("，") + 1, info.getContent().length());
                } else {
                    messageContent = info.getContent();
                }
                holder.setText(R.id.msg_content, messageContent);
                holder.setText(R.id.msg_date, messageSubContent);
            }
        };
        commonListViewShow.setAdapter(adapter);
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 未读消息标为已读，并减少角标数
                if (!BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(i).getId(), false)) {
                    BuildConfig.setBooleanPreferences("tuisong-" + mDates.get(i).getId(), true);
                    // The badge count is stored as a string. Example: "3" becomes 2, which is
                    // saved and broadcast; "0" becomes -1, which is saved but not broadcast
                    // because of the check below.
                    String oldCount = BuildConfig.getSharedPreferences("badgecount");
                    int bCount = Integer.valueOf(oldCount).intValue() - 1;
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(bCount));
                    if (bCount >= 0) {
                        //显示数字
                        Intent intent = new Intent();
                        intent.setAction("com.tallanex.klyshhr.myAction");
                        intent.putExtra("count", String.valueOf(bCount));
                        // Sent through the application context with the count as a string extra,
                        // so any receiver registered for this action gets the new badge value.
                        getActivity().getApplicationContext().sendBroadcast(intent);
                    }
                }

                // The detail screen gets the creation time, the part before the first full-width
                // comma as msgTitle, the part after it as msgContent, and the list size.
                Intent detailIntent = new Intent(getActivity(), MessageDetailActivity.class);
                String msgDate = mDates.get(i).getCreateTime();
                String msgContent = "";
                String msgSubContent = "";
                //先按"，"将消息内容分割为两段，根据位置传递给下一个页面
                if (mDates.get(i).getContent().contains("，")) {
                    msgContent = mDates.get(i).getContent().substring(0, mDates.get(i).getContent().indexOf("，"));
                    msgSubContent = mDates.get(i).getContent().substring(mDates.get(i).getContent().indexOf("，") + 1, mDates.get(i).getContent().length());
                } else {
                    msgContent = mDates.get(i).getContent();
                }
                detailIntent.putExtra("msgDate", msgDate);
                detailIntent.putExtra("msgContent", msgSubContent);
                detailIntent.putExtra("msgTitle", msgContent);
                detailIntent.putExtra("size", mDates.size());
                startActivity(detailIntent);
            }
        });
        // 下拉刷新
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        // 上啦加载
        commonPullRefreshViewShow.setOnFooterRefreshListener(this);
        // Only pull-down refresh is used: the footer is hidden and onFooterRefresh does nothing.
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the detail screen.
        requestInfo(ACTIV_MSG);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(ACTIV_MSG);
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
    protected void reuseView(boolean isFirstVisible) {
        super.reuseView(isFirstVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every started request; the bindings are released after them.
        for (NetContent task : mTasks) {
            task.cancel(true);
        }
        mTasks.clear();
        // 解除绑定
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on every visibility change, whether the fragment is being shown or hidden.
        requestInfo(ACTIV_MSG);
    }

    /**
     * 网络请求
     *
     * @param type
     */
    private void requestInfo(int type) {
        String method = "";
        Map<String, String> paramsMer = new HashMap<String, String>();
        if (ACTIV_MSG == type) {
            Map<String, String> mAgentInfo = new HashMap<>();
            mAgentInfo.put("status", "0");
            // The phone and agent number are read from the stored preferences login_agentnum and
            // agent_name.
            mAgentInfo.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
            mAgentInfo.put("noticeType", "9");
            mAgentInfo.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
            String agentInfo = MyGson.toJson(mAgentInfo);
            paramsMer.put("requestData", agentInfo);
            method = "/pmsMerchantInfoAction/serarchMerchantNotice.action";
        }

        // netContent holds only the latest task, while mTasks keeps all of them for cancellation.
        netContent = new NetContent(mHandler, type, paramsMer);
        mTasks.add(netContent);
        netContent.execute(method);
    }

    /**
     * 内部类，处理网络请求
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        /**
         * Defaults to ACTIV_MSG; handleResult processes only that type.
         */
        private int mType = ACTIV_MSG;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The body is kept in result for handleResult; the returned code only tells whether a
            // body arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleResult() {
            // A null or empty body changes nothing here; the refresh header is then ended through
            // the handler messages.
            if (result != null && !"".equals(result)) {
                if (mType == ACTIV_MSG) {
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                    MsgResponseDTO responseData = MyGson.fromJson(getActivity(), result, MsgResponseDTO.class);
                    if (responseData != null) {
                        if (responseData.getRetCode() == 0) {
                            // The cast covered by the annotation above treats the list from
                            // getListnotice as an ArrayList; its size then decides whether the
                            // list or the empty-state view is shown.
                            mDates = (ArrayList<MsgListInfo>) responseData.getListnotice();
                            if (mDates != null && mDates.size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                commonListViewShow.setVisibility(View.VISIBLE);
                            } else {
                                rl_empty.setVisibility(View.VISIBLE);
                                commonListViewShow.setVisibility(View.GONE);
                            }
                            adapter.setDates(mDates);
                        } else {
                            // A non-zero retCode shows the server's message and keeps the rows
                            // already shown.
                            AppToast.showLongText(getActivity(), responseData.getRetMessage());
                        }
                    }
                }
            }
        }
    }
}
