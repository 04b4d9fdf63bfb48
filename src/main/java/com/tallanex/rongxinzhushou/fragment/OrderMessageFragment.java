/*
 * Shows the agent's notice list, tracks which notices have been read, and keeps an unread badge
 * count. On every resume or header pull, requestInfo posts the agent's phone and number from
 * shared preferences through a NetContent task. That task's handleResult swaps the returned
 * notices into mDates and the adapter and toggles the empty view, while mHandler ends the header
 * refresh and shows progress or toasts. Rows split their text at the first full-width comma.
 * Tapping a row marks its id as read in preferences, lowers the stored badge count and opens the
 * detail screen.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 消息通知界面
 */
public class OrderMessageFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Request type for loading notices. It is the only value requestInfo builds a request for, and
     * the default for NetContent.mType.
     */
    public static final int ACTIV_MSG = 1;
    ListView commonListViewShow;
    PullToRefreshView commonPullRefreshViewShow;
    RelativeLayout rl_empty;
    /**
     * Root view inflated in onCreateView and handed to ButterKnife to fill the three view fields
     * above.
     */
    private View friendView;
    private InitApplication initApp;
    /**
     * Notices currently shown. Each successful response replaces this list as a whole, and the row
     * and click callbacks read it by position.
     */
    private ArrayList<MsgListInfo> mDates;
    private CommonAdapter<MsgListInfo> adapter;
    /**
     * Binding from ButterKnife.bind. Unbinding in onDestroy nulls the three view fields, which is
     * why mHandler and handleResult check them for null.
     */
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        friendView = inflater.inflate(R.layout.fragment_active_merchant, container, false);
        initApp = InitApplication.getInstance();
        mUnbinder = ButterKnife.bind(this, friendView);

        // initData uses the bound views, so it has to run after ButterKnife.bind.
        initData();
        return friendView;
    }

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
            public void convert(ViewHolder holder, MsgListInfo item, int position) {
                TextView contentView = (TextView) holder.getView(R.id.msg_content);
                // The view's original colours are saved in a tag the first time the view is bound.
                // A recycled row that last showed a read notice can then be switched back to them
                // for an unread one.
                if (contentView.getTag(R.id.msg_content) == null) {
                    contentView.setTag(R.id.msg_content, contentView.getTextColors());
                }
                // A notice counts as read when the preference "tuisong-<id>" is true, and read
                // rows are drawn in light pink.
                if (BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    contentView.setTextColor(Color.rgb(255, 204, 204));
                } else {
                    contentView.setTextColor((ColorStateList) contentView.getTag(R.id.msg_content));
                }
                String noticeContent = "";
                String noticeTime = "";
                // Text is split at the first full-width comma. For "A，B，C" the content view gets
                // "A" and the date view gets "B，C". With no comma, the whole text goes to the
                // content view and the date view is set to "".
                if (item.getContent().contains("，")) {
                    noticeContent = item.getContent().substring(0, item.getContent().indexOf("，"));
                    noticeTime = item.getContent().substring(item.getContent().indexOf("，") + 1, item.getContent().length());
                } else {
                    noticeContent = item.getContent();
                }
                holder.setText(R.id.msg_content, noticeContent);
                holder.setText(R.id.msg_date, noticeTime);
            }
        };
        commonListViewShow.setAdapter(adapter);
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the first tap on an unread notice marks it read and lowers the badge; later
                // taps just open the detail screen.
                if (!BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    BuildConfig.setBooleanPreferences("tuisong-" + mDates.get(position).getId(), true);
                    // The count is decremented and saved even below zero, but the broadcast goes
                    // out only at zero or above. A stored "3" becomes 2, is saved and is
                    // broadcast; a stored "0" becomes -1 and is saved without a broadcast.
                    int badgecount = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount")) - 1;
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(badgecount));
                    if (badgecount >= 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.tallanex.klyshhr.myAction");
                        intent.putExtra("count", String.valueOf(badgecount));
                        getActivity().getApplicationContext().sendBroadcast(intent);
                    }
                }
                // The detail screen receives the creation time, the title and body split at the
                // first full-width comma as in the row, and the current list size.
                Intent i = new Intent(getActivity(), MessageDetailActivity.class);
                String msgDate = mDates.get(position).getCreateTime();
                String msgTitle = "";
                String msgcontent = "";
                if (mDates.get(position).getContent().contains("，")) {
                    msgTitle = mDates.get(position).getContent().substring(0, mDates.get(position).getContent().indexOf("，"));
                    msgcontent = mDates.get(position).getContent().substring(mDates.get(position).getContent().indexOf("，") + 1,
                            mDates.get(position).getContent().length());
                } else {
                    msgTitle = mDates.get(position).getContent();
                    msgcontent = "";
                }

                i.putExtra("msgDate", msgDate);
                i.putExtra("msgContent", msgcontent);
                i.putExtra("msgTitle", msgTitle);
                i.putExtra("size", mDates.size());
                startActivity(i);
            }
        });
        // Both refresh callbacks are registered, then the header and footer refresh states are
        // started and ended at once with the footer hidden, so the list opens idle and the first
        // load comes from onResume.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setOnFooterRefreshListener(this);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling the header reloads the whole notice list; mHandler or handleResult ends the
        // refresh.
        requestInfo(ACTIV_MSG);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    /**
     * Handler passed to each NetContent's base class. Every case except showing the dialog ends
     * the header refresh. The activity and view checks cover messages that arrive after the
     * fragment is detached or unbound.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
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

    private void requestInfo(int requestType) {
        Map<String, String> params = new HashMap<String, String>();
        String action = "";
        // Only ACTIV_MSG builds a request. Any other value posts an empty map to an empty action
        // path.
        if (ACTIV_MSG == requestType) {

            // requestData carries the filter as JSON: status "0", noticeType "1", and the agent's
            // phone and number from the preferences login_agentnum and agent_name.
            Map<String, String> requestParams = new HashMap();
            requestParams.put("status", "0");
            requestParams.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
            requestParams.put("noticeType", "1");
            requestParams.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(requestParams));
            action = "/pmsMerchantInfoAction/serarchMerchantNotice.action";
        }
        // The action path is the single execute argument and comes back as params[0] in
        // handleNetworkProcess.
        new NetContent(mHandler, requestType, params).execute(action);
    }

    /**
     * Task for one request: it posts the form, keeps the raw body in result and parses it in
     * handleResult according to mType.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int mType = ACTIV_MSG;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The POST goes to POST_URL with the action path. The return value only reports
            // whether a body came back: "0" with one, "1" without.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else
                return "1";
        }

        @Override
        protected void handleResult() {
            // Nothing changes when the body is null or empty or the views are already unbound.
            // Only ACTIV_MSG responses are parsed.
            if (result != null && !"".equals(result) && commonPullRefreshViewShow != null) {
                if (mType == ACTIV_MSG) {
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                    // A null parse result leaves the list as it was.
                    MsgResponseDTO sResponse = MyGson.fromJson(getActivity(), result, MsgResponseDTO.class);
                    if (sResponse != null) {
                        if (sResponse.getRetCode() == 0) {
                            // With retCode 0, the returned list replaces mDates. A null or empty
                            // list shows rl_empty and hides the list, otherwise the reverse, and
                            // in either case the adapter receives it. Any other code toasts the
                            // server message and keeps the old rows.
                            mDates = (ArrayList<MsgListInfo>) sResponse.getListnotice();
                            if(null != mDates && mDates.size() > 0){

                                rl_empty.setVisibility(View.GONE);
                                commonListViewShow.setVisibility(View.VISIBLE);
                            }else{
                                rl_empty.setVisibility(View.VISIBLE);
                                commonListViewShow.setVisibility(View.GONE);
                            }
                            adapter.setDates(mDates);
                        } else {
                            AppToast.showLongText(getActivity(), sResponse.getRetMessage());
                        }
                    }

                }
            }
        }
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
    protected void reuseView(boolean tabChange) {
        super.reuseView(tabChange);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views; the handler and a late handleResult check for this before
        // touching them.
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the first showing, so the list is current whenever
        // the screen comes back.
        requestInfo(ACTIV_MSG);// 一定要刷新
    }
}
