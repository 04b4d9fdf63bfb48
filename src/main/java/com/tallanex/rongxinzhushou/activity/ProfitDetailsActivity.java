/*
 * Shows a paged list of withdrawal records for the agent stored in shared preferences, with
 * pull-to-refresh and load-more. onCreate binds the views. initView wires item clicks and starts
 * the first request, and initRefresh creates showList and the refresh listeners; each listener
 * sets pageNum and searchType before calling requestInfo. requestInfo runs a NetContent task, and
 * its handleResult parses the reply, appends to or replaces showList, and switches between the
 * list and the empty view. pageNum, searchType, showList and adapter are shared by the listeners
 * and the task, and showList is created only in initRefresh, so it must exist before any
 * handleResult runs.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CrashDetailAdapter;
import com.tallanex.rongxinzhushou.jsondto.CrashDetailsDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitDetailsActivity extends BaseActivity {
    TopBarView topBarView;
    TextView tv_all;
    TextView tv_trade_month;
    ListView pullToRefreshListView;
    RelativeLayout rl_empty;
    private Context mContext = this;
    SmartRefreshLayout smart_refresh_layout;
    private CrashDetailAdapter adapter;
    private List<CrashDetailsDTO.DrawingBean> list;
    /**
     * 1-based page number sent to the server; onLoadMore raises it before the request, and
     * handleResult lowers it again when that request does not load.
     */
    private int pageNum = 1;
    // 0 = refresh, 1 = load more
    private int searchType = 0;
    /**
     * Rows currently displayed; the adapter keeps this same list, so it is changed in place and
     * never reassigned once the adapter exists.
     */
    private List<CrashDetailsDTO.DrawingBean> showList;

    /**
     * Handles messages by their id: it dismisses or shows the progress dialog, or passes msg.arg1
     * to a long toast. NetContent receives this handler through its constructor, and the mContext
     * checks guard the two calls that need a context.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_details);
        // Fills the view fields and click bindings; topBarView is null until this runs, so binding
        // must come before the title lines.
        ButterKnife.bind(this);
        topBarView.setTitle("提现明细");
        topBarView.setActivity(this);
        // initView already starts the first request, and showList is only created in initRefresh
        // right after, so both calls must run here before any reply is handled.
        initView();
        initRefresh();
    }

    public void back() {
        finish();
    }

    public void monthClick(View view) {
        changeBg(view);
    }

    public void allClick(View view) {
        changeBg(view);
    }

    /**
     * Only restyles the two tabs as a pair, one blue and one white; neither tab changes the
     * request or the list, and any other id is ignored.
     */
    private void changeBg(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                tv_all.setBackgroundResource(R.drawable.rect_left_circle_blue);
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackgroundResource(R.drawable.rect_right_circle_white);
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackgroundResource(R.drawable.rect_left_circle_white);
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackgroundResource(R.drawable.rect_right_circle_blue);
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        // This setter is called on the class, so the header creator applies to SmartRefreshLayout
        // instances across the app, not only this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                return new ClassicsHeader(context);
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // A refresh always restarts from page 1 and marks the reply to replace showList
                // rather than extend it.
                ProfitDetailsActivity.this.pageNum = 1;
                ProfitDetailsActivity.this.searchType = 0;
                requestInfo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ProfitDetailsActivity.this.searchType = 1;
                // For example, with pages 1 and 2 shown, pageNum becomes 3 before the request, and
                // a reply that does not load sets it back to 2.
                ProfitDetailsActivity.this.pageNum++;
                requestInfo();
            }
        });
    }

    public void initView() {
        pullToRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes showList, which is the list the adapter holds, so the
                        // clicked row and the bean read here match.
                        Intent intent=new Intent(ProfitDetailsActivity.this,CrashDetailActivity.class);
                        CrashDetailsDTO.DrawingBean bean=showList.get(position);
                        intent.putExtra("bankname",bean.getBankName());
                        intent.putExtra("amount",bean.getAmount());
                        intent.putExtra("tail",bean.getTail());
                        intent.putExtra("time",bean.getPaytime());
                        intent.putExtra("type",bean.getPayType());
                        intent.putExtra("ordernum",bean.getOrderNum());
                        intent.putExtra("service",bean.getFee());
                        intent.putExtra("factAmount",bean.getFactAmount());
                        startActivity(intent);

                    }
                });
        requestInfo();

    }

    private void requestInfo() {
        // The inner map is serialized to JSON and sent as the single value requestData; for
        // example, pageNum 3 is sent as the string "3" alongside pageSize "10".
        Map<String, String> param = new HashMap<String, String>();
        param.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        param.put("pageNum", pageNum + "");
        param.put("pageSize", "10");
        String paramData = MyGson.toJson(param);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", paramData);
        NetContent netContent = new NetContent(mHandler, params);
        // The action path reaches handleNetworkProcess as params[0] and is posted together with
        // POST_URL and the requestData map.
        netContent.execute(new String[]{"pmsAgentInfoAction/drawingsDetail.action"});
    }

    /**
     * Async task for one page request; it keeps the raw reply in result so that handleResult,
     * which takes no arguments, can parse it.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            // Returns "0" whenever a body came back and "1" when the POST gave null; the body
            // itself stays in result.
            String resultStr = "1";
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                resultStr = "0";
            }
            return resultStr;
        }

        @Override
        protected void handleResult() {
            // searchType is read when the reply is handled, so this stops whichever animation the
            // latest listener started.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // A null or empty response leaves the list and the visibility as they were, with no
            // message. A load-more that does not succeed gives its page number back.
            boolean loaded = false;
            if (result != null && !"".equals(result)) {
                CrashDetailsDTO dto=MyGson.fromJson(mContext,result,CrashDetailsDTO.class);
                if (dto != null) {
                    // A retCode of 0 counts as loaded even when the page has no rows, so an empty
                    // load-more keeps its raised pageNum.
                    if (dto.getRetCode() == 0) {
                        loaded = true;
                        list =dto.getDrawing();
                        // Load-more appends after the rows already shown, while a refresh clears
                        // first, so an empty refresh leaves showList empty and shows rl_empty.
                        if (searchType == 1) {
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        } else {
                            showList.clear();
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        }
                        if (showList == null || showList.size() <= 0) {
                            rl_empty.setVisibility(View.VISIBLE);
                            pullToRefreshListView.setVisibility(View.GONE);
                        } else {
                            // The adapter is made once, on the first non-empty result, and is only
                            // notified after that; this works because it holds showList itself.
                            if (adapter == null) {
                                adapter = new CrashDetailAdapter(ProfitDetailsActivity.this, showList);
                                pullToRefreshListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            pullToRefreshListView.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        }

                    }else {
                        // A non-zero retCode hides the list even when earlier pages are still in
                        // showList, and shows the server's retMessage.
                        rl_empty.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }

                } else {
                    // When fromJson gives null, the empty view is shown with no message.
                    rl_empty.setVisibility(View.VISIBLE);
                    pullToRefreshListView.setVisibility(View.GONE);
                }

            }
            // Undoes the increment from onLoadMore; a failed refresh needs nothing here, since
            // pageNum was already set to 1.
            if (!loaded && searchType == 1) {
                pageNum--;
            }

        }

    }


}
