/*
 * Shows a pull-to-refresh list of notices for the logged-in agent and tracks which ones have been
 * read. Each resume and each header pull calls requestInfo, which builds a JSON requestData
 * parameter and starts a NetContent task that POSTs it. The task's handleResult parses the reply
 * and swaps the new list into both mDates and the adapter, switching between the list and the
 * empty view. The handler given to each task shows or dismisses the progress dialog, shows toasts
 * and ends the header refresh. Read state lives in preferences keyed "tuisong-" plus the notice
 * id, and tapping an unread row also lowers the stored badge count and broadcasts it.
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

public class ActiveMerchantFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

    /**
     * Request type passed to requestInfo and NetContent; it is the only type for which a URL and
     * parameters are built.
     */
    public final static int ACTIV_MSG = 1;
    /**
     * 网络请求线程
     */
    private NetContent netContent;
    /**
     * handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dismiss, text and update cases all end the header refresh, so a pull gesture
            // doesn't stay spinning whichever way the request finishes.
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    // The dialog and toast need a Context, so they are skipped once the fragment
                    // is detached.
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                // 显示文本弹窗 arg1=文本
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                // 更新ui
                case R.id.ui_update_ui:
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Placeholder layout shown instead of the list when the reply holds no notices.
     */
    RelativeLayout rl_empty;
    /**
     * 通用下拉回调
     */
    PullToRefreshView commonPullRefreshViewShow;
    /**
     * 显示ListView
     */
    ListView commonListViewShow;

    /**
     * 备注  ： adapter  存放数据的list
     */
    private CommonAdapter<MsgListInfo> adapter;
    /**
     * List the adapter shows; row rendering and clicks index it by position, so it must stay the
     * same list passed to adapter.setDates.
     */
    private ArrayList<MsgListInfo> mDates;
    private Unbinder mUnbinder;
    private View friendView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        friendView = inflater.inflate(R.layout.fragment_active_merchant, container, false);
        // Views are looked up before initData because initData wires the adapter and refresh
        // listeners onto them.
        mUnbinder = ButterKnife.bind(this, friendView);
        rl_empty = (RelativeLayout) friendView.findViewById(R.id.rl_empty);
        commonListViewShow = (ListView) friendView.findViewById(R.id.common_listview_show);
        commonPullRefreshViewShow = (PullToRefreshView) friendView.findViewById(R.id.common_pull_refresh_view_show);
        initData();
        return friendView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen fetches the list again.
        requestInfo(ACTIV_MSG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the most recently started request so its result is not applied to views after
        // destruction.
        netContent.cancel(true);
        mUnbinder.unbind();
    }

    private void initData() {
        ((MessageListActivity) getActivity()).setReStartListener(new ReStartListener() {
            @Override
            public void reStart() {
                // Redrawing re-runs convert, which recolours rows whose read flag changed while
                // the fragment was away.
                if (mDates != null && mDates.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mDates = new ArrayList<MsgListInfo>();
        adapter = new CommonAdapter<MsgListInfo>(getActivity(), mDates, R.layout.msg_list_item) {
            @Override
            public void convert(ViewHolder holder, MsgListInfo o, int position) {
                TextView tv_content = (TextView) holder.getView(R.id.msg_content);
                // The original text colours are cached on the view the first time it is bound, so
                // a recycled row that was recoloured as read can be reset for an unread notice.
                if (tv_content.getTag(R.id.msg_content) == null) {
                    tv_content.setTag(R.id.msg_content, tv_content.getTextColors());
                }
                // Read notices get a light pink text colour (0xFFCCCC); unread ones get back the
                // cached default colours.
                if(BuildConfig.isBooleanPreferences("tuisong-"+mDates.get(position).getId(),false)){
                    tv_content.setTextColor(Color.rgb(0xff,0xcc,0xcc));
                } else {
                    tv_content.setTextColor((ColorStateList) tv_content.getTag(R.id.msg_content));
                }
                String msg_title = "";
                String msg_content = "";
                // Content is split at the first full-width comma: "标题，正文" gives title "标题" and
                // remainder "正文". Without that comma the whole text is the title and the remainder
                // is empty. The remainder is what goes into the msg_date view.
                if(o.getContent().contains("，")){
                    msg_title = o.getContent().substring(0,o.getContent().indexOf("，"));
                    msg_content = o.getContent().substring(o.getContent().indexOf("，")+1,o.getContent().length());
                }else{
                    msg_title = o.getContent();
                    msg_content = "";
                }
                holder.setText(R.id.msg_content, msg_title);
                holder.setText(R.id.msg_date, msg_content);
            }
        };
        commonListViewShow.setAdapter(adapter);
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the first tap on an unread notice marks it read and changes the badge
                // count.
                if(!BuildConfig.isBooleanPreferences("tuisong-"+mDates.get(position).getId(),false)) {
                    BuildConfig.setBooleanPreferences("tuisong-" + mDates.get(position).getId(), true);
                    // Integer.valueOf throws NumberFormatException if the stored badge count is
                    // not a number. Example: stored "3" becomes 2, is saved and broadcast as "2".
                    // Stored "0" becomes -1, is saved, and nothing is broadcast.
                    int badgecount = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount"));
                    badgecount = badgecount - 1;
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(badgecount));
                    if (badgecount >= 0) {
                        Intent intent2 = new Intent();
                        intent2.setAction("com.tallanex.klyshhr.myAction");
                        intent2.putExtra("count", String.valueOf(badgecount));
                        getActivity().getApplicationContext().sendBroadcast(intent2);
                    }
                }
                // The detail screen receives the send time, the title and the remainder split the
                // same way as in convert, plus the current list size.
                Intent intent = new Intent(getActivity(),MessageDetailActivity.class);
                String sendTime=mDates.get(position).getCreateTime();
                String msg_title = "";
                String msg_content = "";
                if(mDates.get(position).getContent().contains("，")){
                    msg_title = mDates.get(position).getContent().substring(0,mDates.get(position).getContent().indexOf("，"));
                    msg_content=mDates.get(position).getContent().substring(mDates.get(position).getContent().indexOf("，")+1,mDates.get(position).getContent().length());
                }else{
                    msg_title = mDates.get(position).getContent();
                    msg_content = "";
                }
                intent.putExtra("msgDate",sendTime);
                intent.putExtra("msgContent",msg_content);
                intent.putExtra("msgTitle",msg_title);
                intent.putExtra("size",mDates.size());
                startActivity(intent);
            }
        });
        // The header refresh is started and then completed right away, and the footer is hidden
        // because footer paging does nothing here.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setOnFooterRefreshListener(this);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(ACTIV_MSG);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    /**
     * Only ACTIV_MSG fills the parameters: requestData is the JSON of status "0", noticeType "2",
     * and the agent phone and number read from preferences. The path goes to execute and becomes
     * params[0] in the task.
     */
    private void requestInfo(int id) {
        Map<String, String> params = new HashMap<String, String>();
        String mUrl = "";
        if(ACTIV_MSG==id){
            Map<String, String> request = new HashMap<String, String>();
            request.put("status","0");
            request.put("agentPhone",BuildConfig.getSharedPreferences("login_agentnum"));
            request.put("noticeType","2");
            request.put("agentNo",BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(request));
            mUrl = "/pmsMerchantInfoAction/serarchMerchantNotice.action";
        }

        // 请求
        netContent = new NetContent(mHandler,id, params);
        netContent.execute(mUrl);
    }

    /**
     * Background POST for one request type. The raw reply is kept in result between the network
     * step and handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = ACTIV_MSG;
        /**
         * 上送参数
         */
        private Map<String, String> mParams;

        /**
         * 请求结果
         */
        private String result;

        public NetContent(Handler handler,int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // params[0] is the action path given to execute. It is posted to the fixed POST_URL
            // together with the stored parameters.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // Returns "0" when any reply came back and "1" when result is null.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A null or empty reply changes nothing here. Otherwise both refresh indicators are
            // ended before parsing.
            if (null != result && !"".equals(result)) {
                if (mType == ACTIV_MSG){
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                    MsgResponseDTO res = MyGson.fromJson(getActivity(),result,MsgResponseDTO.class);
                    if(res!=null){
                        // A retCode of 0 replaces the list. Any other code shows the server's
                        // retMessage as a toast and leaves the old list on screen.
                        if(res.getRetCode()==0){
                            // mDates is reassigned to the parsed list and handed to the adapter,
                            // so clicks and rendering keep indexing the same data.
                            mDates= (ArrayList<MsgListInfo>) res.getListnotice();
                            if(mDates!=null&&mDates.size()>0){
                                rl_empty.setVisibility(View.GONE);
                                commonListViewShow.setVisibility(View.VISIBLE);
                            }else{
                                // An empty or null list shows the empty placeholder and hides the
                                // list view.
                                rl_empty.setVisibility(View.VISIBLE);
                                commonListViewShow.setVisibility(View.GONE);
                            }
                            adapter.setDates(mDates);
                        }else{
                            AppToast.showLongText(getActivity(),res.getRetMessage());
                        }
                    }

                }
            }
        }

    }
}
