/*
 * Loads the agent's goods list from the server ten items per page and shows it in a
 * pull-to-refresh ListView. Becoming visible or pulling down resets pageNum to 1 and searchType to
 * 0, while load-more sets searchType to 1 and advances pageNum; both then call request, which
 * posts the page as JSON through a NetContent task. When the task finishes, handleResult ends the
 * matching refresh or load animation and either replaces or extends showList, the list behind the
 * adapter. The handler given to each task shows or hides the progress dialog and shows toasts by
 * message id.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.MaterielAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MaterielDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterielFragment extends BaseFragment {

    ListView listView;
    SmartRefreshLayout smart_refresh_layout;
    private View view;
    /**
     * 1-based page number sent to the server; load-more advances it before the request and rolls
     * it back if that request brings no usable data.
     */
    private int pageNum = 1;
    //搜索类型 0 刷新 1 加载
    private int searchType = 0;
    private MaterielAdapter materielAdapter;
    private List<MaterielDTO.ContentListBean> listBeans;
    /**
     * One list instance is handed to MaterielAdapter and is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged is enough to redraw the rows.
     */
    private List<MaterielDTO.ContentListBean> showList;

    /**
     * Reacts to message ids from the network task; getActivity is checked because the fragment may
     * be detached by the time a message arrives.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //开始请求数据
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                //隐藏请求数据
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;

            }
        }

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_materiel_fragment, container, false);
        // Binding must come before initRefresh, which registers listeners on smart_refresh_layout
        // and would find the field null otherwise.
        ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment is shown, the list restarts from the first page; becoming hidden
        // does nothing.
        if (isVisible) {
            pageNum = 1;
            searchType = 0;
            request();
        }
    }


    /**
     * 初始化刷新
     */
    public void initRefresh() {
        showList = new ArrayList<>();
        // A static setting on SmartRefreshLayout, so it is shared by the app's refresh layouts
        // rather than tied to this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置头部主题色
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                return new ClassicsHeader(context);
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //设置头部主题色
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 is shown, a load-more sends pageNum "2"; if that response
                // is unusable pageNum returns to 1, so the next load-more asks for page 2 again.
                searchType = 1;
                pageNum++;
                request();
            }
        });
    }

    public void request() {
        // The inner map, with keys agentNumber, pageNum and pageSize, is turned into one JSON
        // string and sent as the single requestData parameter.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "10");
        String agentInfoJson = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", agentInfoJson);
        NetContent netContent = new NetContent(mHandler, params);
        String actionMethod = "cloudAppNoticeAction/goods.action";
        netContent.execute(actionMethod);
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to the shared endpoint with the action path passed to execute; the body is
            // kept in result for handleResult, and the returned "0" or "1" only says whether any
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

        @Override
        protected void handleResult() {
            // Ends whichever animation matches searchType first, so the spinner stops even when
            // the response turns out to be unusable.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // Data is applied only for a non-empty body that parses to retCode 0; every other case
            // falls through to the pageNum rollback below.
            if (result != null && !"".equals(result)) {
                MaterielDTO responseData = MyGson.fromJson(getActivity(), result,
                        MaterielDTO.class);
                if (responseData != null) {
                    if (responseData.getRetCode() == 0) {
                        listBeans = responseData.getContentList();
                        // Load-more appends the page to what is shown, and an empty page leaves
                        // the list unchanged; refresh clears first, so an empty first page empties
                        // the list.
                        if (searchType == 1) {
                            if (listBeans != null && listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            }
                        } else {
                            showList.clear();
                            if (listBeans != null && listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            }
                        }
                        // The adapter is created on the first non-empty result and reused
                        // afterwards; with no adapter yet and an empty list, nothing is attached.
                        if (materielAdapter != null || showList.size() > 0) {
                            if (materielAdapter != null) {
                                materielAdapter.notifyDataSetChanged();
                            } else {
                                materielAdapter = new MaterielAdapter(getActivity(), showList);
                                listView.setAdapter(materielAdapter);
                            }
                        }
                        // Returning here skips the rollback, so the page just loaded stays the
                        // current one.
                        return;

                    }
                }
            }
            // Undoes the increment made in onLoadMore so the same page is requested again on the
            // next load-more.
            if (searchType == 1) {
                pageNum--;
            }
        }
    }
}
