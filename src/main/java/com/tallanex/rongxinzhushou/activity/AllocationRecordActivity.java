/*
 * Shows a paged list of distribution records for the current agent, switching between operation
 * type "1" and type "2" and filtering by an optional query. The UI handlers set the shared fields
 * type, query, pageNum and searchType, then call request(). request() packs those fields into JSON
 * and posts it through NetContent. NetContent.handleResult either replaces or appends to showList,
 * depending on searchType, and then toggles the list and the empty view. Tapping a row opens
 * TerminalRecordActivity with that record's details. mHandler, which is handed to each task, shows
 * toasts and the progress dialog.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.tallanex.rongxinzhushou.adapter.AllocationRecordAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.AllocationRecordDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllocationRecordActivity extends BaseActivity {

  /**
   * The view fields below are filled by AllocationRecordActivity_ViewBinding during
   * ButterKnife.bind. They are null before that call.
   */
  TextView tv_trade_day;

  TextView tv_trade_month;

  ListView listView;

  EditText search_key;

  RelativeLayout search_layout;

  RelativeLayout rl_empty;

  SmartRefreshLayout smart_refresh_layout;

  /**
   * Holds the records of the most recent successful response only; what the user sees is kept in
   * showList.
   */
  private List<AllocationRecordDTO.DistributionRecordBaseModel> list;

  /**
   * Collects every row shown, and row clicks index into it by position. After the adapter is
   * created, this list is only cleared and refilled, never replaced.
   */
  private List<AllocationRecordDTO.DistributionRecordBaseModel> showList;

  private Context mContext = this;

  private AllocationRecordAdapter adapter;

  /**
   * Sent as typeOperation. getDayDate sets it to "1" and getMonthDate sets it to "2".
   */
  private String type = "1";

  /**
   * 0 means a fresh load: the result replaces showList and the refresh spinner is stopped. 1 means
   * load-more: the result is appended, the load-more spinner is stopped, and pageNum is
   * decremented on failure.
   */
  private int searchType = 0;

  /**
   * pageNum starts at 1. pageSize stays at 10 and is sent as the string "10".
   */
  private int pageNum = 1, pageSize = 10;

  /**
   * Stays null until one of the handlers sets it; request sends "" in that case.
   */
  private String query;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_allocation_record);
    // Must run before init and initRefresh, which use listView and smart_refresh_layout.
    ButterKnife.bind(this);
    init();
    initRefresh();
    request();
  }

  public void initRefresh() {
    showList = new ArrayList<>();
    // The call is static, so it sets the header creator for SmartRefreshLayout as a whole, not
    // only for smart_refresh_layout.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
        return new ClassicsHeader(context);//指定为经典Header
      }
    });
    smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
        // Pull-to-refresh returns to page 1 in replace mode, but keeps the current type and query.
        pageNum = 1;
        searchType = 0;
        request();
      }
    });
    smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        searchType = 1;
        // The page number is advanced before the request. It is rolled back if that page fails,
        // but not if it comes back empty.
        pageNum += 1;
        request();
      }
    });
  }

  public void init() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, TerminalRecordActivity.class);
        // The record is taken from showList at the tapped position. The terminal count is sent as
        // text with a unit suffix appended, not as a number.
        intent.putExtra("id", showList.get(position).getId());
        intent.putExtra("way", type);
        intent.putExtra("number", showList.get(position).getNumsTerminalOperation() + "台");
        intent.putExtra("time", showList.get(position).getTimeOperation());
        intent.putExtra("startSn", showList.get(position).getStartSN());
        intent.putExtra("endSn", showList.get(position).getEndSN());
        startActivity(intent);
      }
    });
  }

  public void isShowSearch() {
    // Hiding the search bar clears both the query and the input box. It issues no request, so the
    // list keeps showing the last search results until the next load.
    if (search_layout.isShown()) {
      query = "";
      search_key.setText("");
      search_layout.setVisibility(View.GONE);
    } else {
      search_layout.setVisibility(View.VISIBLE);
    }
  }

  public void finishThis() {
    AllocationRecordActivity.this.finish();
  }

  public void getDayDate(View view) {
    // Switching type returns to page 1 in replace mode and drops any search query; changeBg then
    // highlights the tapped tab by its view id.
    type = "1";
    pageNum = 1;
    searchType = 0;
    query = "";
    request();
    changeBg(view.getId());
  }

  public void getMonthDate(View view) {
    type = "2";
    pageNum = 1;
    searchType = 0;
    query = "";
    request();
    changeBg(view.getId());
  }

  public void searchData() {
    pageNum = 1;
    searchType = 0;
    // The text must be read before the box is cleared two lines below; reading it after the clear
    // would send an empty query.
    query = search_key.getText().toString();
    request();
    search_layout.setVisibility(View.GONE);
    search_key.setText("");
  }

  private void changeBg(int curId) {
    // An id other than the two tabs leaves both backgrounds as they are.
    switch (curId) {
      case R.id.tv_trade_day: {
        tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
        tv_trade_day.setTextColor(getResources().getColor(R.color.white));
        tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
        tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
        break;
      }
      case R.id.tv_trade_month: {
        tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
        tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
        tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
        tv_trade_month.setTextColor(getResources().getColor(R.color.white));
        break;
      }
    }
  }

  public void request() {
    // Example: with type "1", query null and pageNum 2, the map is agentNumber, typeOperation "1",
    // query "", pageSize "10", pageNum "2". It is serialized to a single JSON string and posted as
    // one form field, requestData.
    Map<String, String> params = new HashMap<String, String>();
    params.put("agentNumber", InitApplication.userNumber);
    params.put("typeOperation", type);
    if (query != null) {
      params.put("query", query);
    } else {
      params.put("query", "");
    }
    params.put("pageSize", pageSize + "");
    params.put("pageNum", pageNum + "");
    String reqJson = MyGson.toJson(params);
    Map<String, String> mParams = new HashMap<String, String>();
    mParams.put("requestData", reqJson);
    // The action path reaches handleNetworkProcess as params[0].
    new NetContent(mHandler, mParams).execute(new String[] {
        "cloudTerminalInventorAction/distributionRecord.action"
    });
  }

  public class NetContent extends NetAsyncTask {

    private Map<String, String> mParams;

    private String result;

    public NetContent(Handler mHandler, Map<String, String> mParams) {
      super(mHandler);
      this.mParams = mParams;
      setDialogId(1);
    }

    @Override protected void handlePreExecute() {

    }

    /**
     * The response body is kept in result for handleResult. The returned "0" or "1" only records
     * whether any body came back.
     */
    @Override protected String handleNetworkProcess(String... params) throws Exception {
      result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
      if (result != null) {
        return "0";
      } else {
        return "1";
      }
    }

    @Override protected void handleResult() {
      // The matching spinner is stopped before the body is checked, so it stops on both success
      // and failure.
      if (searchType == 0) {
        smart_refresh_layout.finishRefresh();
      } else {
        smart_refresh_layout.finishLoadMore();
      }

      // There are three failure paths: an empty body, an unparsable body, and a nonzero retCode.
      // Each one shows the empty view and, in load-more mode, undoes the page advance; for
      // example, a failed load of page 3 puts pageNum back to 2. The empty-body path leaves the
      // list view's visibility unchanged.
      if (result != null && !"".equals(result)) {
        AllocationRecordDTO allocationRecordDTO = MyGson.fromJson(mContext, result, AllocationRecordDTO.class);
        if (allocationRecordDTO != null) {
          if (allocationRecordDTO.getRetCode() == 0) {
            list = allocationRecordDTO.getDistributionRecordList();
            // In load-more mode, an empty page adds nothing. In replace mode the list is cleared
            // first, so an empty first page leaves showList empty and shows rl_empty.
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

            if (showList.size() > 0) {
              rl_empty.setVisibility(View.GONE);
              // The adapter is built once, on the first non-empty result; after that it is only
              // notified of changes to showList.
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              } else {
                adapter = new AllocationRecordAdapter(mContext, showList);
                listView.setAdapter(adapter);
              }
              listView.setVisibility(View.VISIBLE);
            } else {
              rl_empty.setVisibility(View.VISIBLE);
              listView.setVisibility(View.GONE);
            }
          } else {
            listView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            AppToast.showLongText(mContext, allocationRecordDTO.getRetMessage());
            if (searchType == 1) pageNum -= 1;
          }
        } else {
          listView.setVisibility(View.GONE);
          rl_empty.setVisibility(View.VISIBLE);
          if (searchType == 1) pageNum -= 1;
        }
      } else {
        rl_empty.setVisibility(View.VISIBLE);
        if (searchType == 1) pageNum -= 1;
      }
    }
  }

  /**
   * Created by a field initializer, so it already exists when request() runs in onCreate. The
   * ui_show_text case passes arg1 to the toast, and the two dialog ids show or hide HProgress.
   */
  private Handler mHandler = new Handler() {
    public void handleMessage(Message m) {
      switch (m.what) {
        case R.id.ui_show_text:
          AppToast.showLongText(mContext, m.arg1);
          break;
        case R.id.ui_show_dialog:
          if (mContext != null) {
            HProgress.show(mContext, null);
          }
          break;
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
      }
    }
  };
}
