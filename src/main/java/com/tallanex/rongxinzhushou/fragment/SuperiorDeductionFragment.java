/*
 * Loads installment totals for one agent once and shows them as four text values above a list; a
 * tap on a list row opens its detail. onCreateView binds the views, starts the request and sets
 * the tap handler. NetContent posts "requestData" JSON holding agentNumber and, on retCode 0,
 * fills the text views and installs a new WithholdAdapter. mHandler only shows toasts and the
 * progress dialog for the task.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.WithholdDetailActivity;
import com.tallanex.rongxinzhushou.adapter.WithholdAdapter;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.WithholdDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows installment totals and the list for BuildConfig.AGENT_NUMBER. Data loads once per view
 * creation, with no refresh.
 */
public class SuperiorDeductionFragment extends Fragment {
  private Unbinder mUnbinder;
  private WithholdAdapter adapter;
  /**
   * Null until a successful response; it is then set to the server list, or to an empty list,
   * before the adapter is built from it, so taps always index a list the adapter also shows.
   */
  private List<WithholdDTO.InstallmentListBean> list;
  ListView listView;
  TextView number;
  TextView real_name_text;
  TextView no_name_text;
  TextView add_number;


  /**
   * No refresh view here, so only text and dialog messages are handled.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case R.id.ui_show_text:
          if (getActivity() != null)
            AppToast.showLongText(getActivity(), msg.arg1);
          break;
        case R.id.ui_show_dialog:
          if (getActivity() != null)
            HProgress.show(getActivity(), null);
          break;
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
        default:
          break;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.layout_superior_deduction_fragment, container, false);
    mUnbinder = ButterKnife.bind(this, v);
    // Starting the request before setting the tap handler works because the response is handled
    // later, after onCreateView has returned.
    request();
    init();
    return v;
  }


  public void init() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WithholdDetailActivity.class);
        // The row's order number is passed as the "id" extra.
        intent.putExtra("id", list.get(position).getOrderno());
        startActivity(intent);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After unbind the view fields are null; the running task is not cancelled here.
    mUnbinder.unbind();
  }

  public void request() {
    Map<String, String> params = new HashMap<>();
    params.put("agentNumber", BuildConfig.AGENT_NUMBER);
    String jsonParams = MyGson.toJson(params);
    Map<String, String> ps = new HashMap<>();
    ps.put("requestData", jsonParams);
    // Each call starts a new task; nothing keeps a reference to it.
    new NetContent(mHandler, ps).execute("cloudInstallment/installmentUpDetail.action");

  }

  public class NetContent extends NetAsyncTask {

    private Map<String, String> mParams;
    private int mType = 1;

    public NetContent(Handler handler, Map<String, String> params) {
      super(handler);
      this.mParams = params;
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
      // The views are unbound once the fragment is destroyed; a late response is dropped.
      if (add_number == null) {
        return;
      }
      // Blank or missing totals get fixed fallbacks: present "0%", asum "0.00", apaid "0.00" and
      // asupple "0". For example, an asum of "" shows "0.00".
      if (result != null && !"".equals(result)) {
        WithholdDTO dto = MyGson.fromJson(getActivity(), result, WithholdDTO.class);
        if (dto != null) {
          if (dto.getRetCode() == 0) {
            list = dto.getInstallmentList();
            if (dto.getPresent() != null && !"".equals(dto.getPresent())) {
              add_number.setText(dto.getPresent());
            } else {
              add_number.setText("0%");
            }

            if (dto.getAsum() != null && !"".equals(dto.getAsum())) {
              number.setText(dto.getAsum());
            } else {
              number.setText("0.00");
            }

            if (dto.getApaid() != null && !"".equals(dto.getApaid())) {
              real_name_text.setText(dto.getApaid());
            } else {
              real_name_text.setText("0.00");
            }

            if (dto.getAsupple() != null && !"".equals(dto.getAsupple())) {
              no_name_text.setText(dto.getAsupple());
            } else {
              no_name_text.setText("0");
            }

            if (list == null) {
              list = new ArrayList<>();
            }
            // A new adapter is built for each successful response instead of updating the old one.
            adapter = new WithholdAdapter(getActivity(), list);
            listView.setAdapter(adapter);
          } else {
            // Any other retCode shows the server's retMessage and leaves the views unchanged.
            AppToast.showLongText(getActivity(), dto.getRetMessage());
          }
        }
      }
    }
  }
}
