/*
 * Shows the supplement records of one installment order in a list. onCreate binds the views, sets
 * the title, reads the order number from the intent extra "id", registers the activity with
 * CloseActivity and InitApplication, and then calls request. request packs the agent number, the
 * order number and a fixed remark into one JSON string, sends it as the single form value
 * requestData, and runs NetContent with mHandler. NetContent posts in the background, then parses
 * the reply into a SupplementRecordDTO and either fills listView through a SupplementRecordAdapter
 * or toasts the server message. mHandler turns three UI message ids into a toast, a progress
 * dialog show, or a dismiss.
 */
package com.tallanex.rongxinzhushou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.SupplementRecordAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SupplementRecordDTO;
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

public class SupplementRecordActivity extends BaseActivity {
  @BindView(R.id.topBarView)
  TopBarView topBarView;
  @BindView(R.id.listView)
  ListView listView;
  /**
   * The activity itself, used by the handler and by NetContent for toasts, the progress dialog and
   * JSON parsing.
   */
  private Context context = this;
  private SupplementRecordAdapter adapter;
  /**
   * new Handler() binds to the looper of the thread that creates the activity, normally the main
   * thread, so the toasts and dialogs here run on the UI thread.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case R.id.ui_show_text:
          if (context != null) {
            // The toast text comes from the int in arg1, not from msg.obj.
            AppToast.showLongText(context, msg.arg1);
          }
          break;
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
        case R.id.ui_show_dialog:
          if (context != null) {
            HProgress.show(context, null);
          }
          break;
        default:
          break;
      }
    }
  };
  /**
   * Replaced on every successful response; after one, it is never null.
   */
  private List<SupplementRecordDTO.DatalistBean> list;
  private String id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_supplement_record);
    ButterKnife.bind(this);
    topBarView.setActivity(this);
    topBarView.setTitle("补款记录");
    // getStringExtra returns null when the extra is absent; that value is sent as
    // installmentOrderNO.
    id = getIntent().getStringExtra("id");
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);
    // Must come after id is read, since request puts id into the parameters.
    request();
  }

  public void request() {
    Map<String, String> map = new HashMap<>();
    map.put("agentNumber", BuildConfig.AGENT_NUMBER);
    map.put("installmentOrderNO", id);
    map.put("remark", "supplement");
    // The three entries become one JSON object string, for example with remark "supplement". Key
    // order follows the HashMap.
    String content = MyGson.toJson(map);
    Map<String, String> mapdata = new HashMap<>();
    mapdata.put("requestData", content);
    //将参数设置进NetContent类中
    NetContent net = new NetContent(mHandler, mapdata);
    //执行网络请求
    net.execute(new String[]{"cloudInstallment/deductMoneyRecord.action"});
  }

  /**
   * Non-static inner class, so handleResult can reach context, list, adapter and listView
   * directly.
   */
  public class NetContent extends NetAsyncTask {
    private String result;
    private Map<String, String> mParams;

    public NetContent(Handler mHandler, Map<String, String> mParams) {
      super(mHandler);
      this.mParams = mParams;
      setDialogId(1);
    }

    @Override
    protected void handlePreExecute() {
    }

    @Override
    protected String handleNetworkProcess(String... urls) throws Exception {
      // The response is kept in a field because handleResult takes no arguments. The returned "1"
      // or "0" only reports whether any response came back.
      result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
      if (result == null) {
        return "1";
      } else {
        return "0";
      }
    }

    @Override
    protected void handleResult() {
      // A null or empty response leaves the list as it was and shows nothing from this method.
      if (result != null && !"".equals(result)) {
        SupplementRecordDTO dto = MyGson.fromJson(context, result, SupplementRecordDTO.class);
        if (dto != null) {
          // A retCode of 0 is treated as success; any other value shows retMessage instead.
          if (dto.getRetCode() == 0) {
            list = dto.getDatalist();
            if (list == null) {
              // A reply without datalist is shown as an empty list, so the adapter never gets
              // null.
              list = new ArrayList<>();
            }
            // Each successful response installs a new adapter instead of updating the old one.
            adapter = new SupplementRecordAdapter(context, list);
            listView.setAdapter(adapter);
          } else {
            AppToast.showLongText(context, dto.getRetMessage());
          }
        }
      }
    }
  }
}
