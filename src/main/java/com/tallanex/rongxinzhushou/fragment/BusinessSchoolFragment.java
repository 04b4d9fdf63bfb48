/*
 * Business-school tab that fetches a menu of categories, shows a banner and a one-row grid of
 * category tabs, and lists the content of the selected category. Each time the fragment becomes
 * visible, requestMenu runs. NetContent2.handleResult fills menuList and isChoice, selects the
 * first tab, sets code and calls requestList. NetContent then fills msg_list or shows the empty
 * view. Tapping a tab re-marks isChoice, changes code and reloads the list; tapping a row opens a
 * picture or video screen. menuList, isChoice, code and contentBean are written by the network
 * callbacks and read by the click listeners, so the listeners depend on the earlier responses.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.PicWebViewActivity;
import com.tallanex.rongxinzhushou.activity.VideoActivity;
import com.tallanex.rongxinzhushou.adapter.BusinessSchoolAdapter;
import com.tallanex.rongxinzhushou.adapter.BusinessSchoolTopAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.BusinessSchoolDTO;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessSchoolFragment extends BaseFragment {


    /**
     * These four views are set by BusinessSchoolFragment_ViewBinding and are package-private for
     * that reason.
     */
    ImageView top_banner;
    GridView recyclerView;
    private BusinessSchoolAdapter businessSchoolAdapter;
    private List<BusinessSchoolDTO.ContentListBean> contentBean;
    private BusinessSchoolTopAdapter businessSchoolTopAdapter;
    ListView msg_list;
    RelativeLayout rl_empty;
    private View view;
    /**
     * Parallel to menuList: same size, with exactly one true entry marking the selected tab;
     * rebuilt on every menu response.
     */
    private List<Boolean> isChoice;
    private List<MenuDTO.PosListBean> menuList;
    /**
     * Category value sent as "type" by requestList; empty until the first menu response arrives.
     */
    private String code = "";



   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_bussiness_school, container, false);
        // Must run before init, which sets listeners on recyclerView and msg_list.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Passed to the network tasks; message codes are resource ids. Each case checks getActivity
     * because a message can arrive after the fragment has detached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // Runs on every visible change to true, so the menu reloads and the selection returns to
        // the first tab each time.
        if (isVisible){
            requestMenu();
        }


    }

    private void init() {

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears all flags, then sets one: tapping position 2 of four tabs gives [false,
                // false, true, false].
                for (int i = 0; i < isChoice.size(); i++) {
                    isChoice.set(i, false);
                }
                isChoice.set(position, true);
                businessSchoolTopAdapter.notifyDataSetChanged();
                // The grid position indexes menuList directly because the top adapter was built
                // from that same list.
                code = menuList.get(position).getValue();
                requestList();
            }
        });


        msg_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // A null groupId or "1" opens the picture web view; any other value, such as "2",
                // opens the video screen.
                if( contentBean.get(position).getGroupId()==null||"1".equals(contentBean.get(position).getGroupId())){
                    intent.setClass(getActivity(), PicWebViewActivity.class);
                }else{
                    intent.setClass(getActivity(), VideoActivity.class);
                }
                Bundle data=new Bundle();
                // The cast requires the data list to be Serializable at runtime, otherwise a
                // ClassCastException is thrown here.
                data.putSerializable("list",(Serializable) contentBean.get(position).getDataList());
                intent.putExtra("title", contentBean.get(position).getContent());
                // putExtras merges the bundle into the intent, so "list" and "title" reach the
                // activity as extras of the same intent.
                intent.putExtras(data);
                startActivity(intent);
            }
        });


    }

    /**
     * 请求菜单
     */
    public void requestMenu() {
        // The parameters are serialized to JSON and sent as the single field "requestData";
        // requestList builds its body the same way.
        Map map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("type", "6");
        String str1 = MyGson.toJson(map);
        Map map2 = new HashMap<>();
        map2.put("requestData", str1);

        // The action path reaches handleNetworkProcess as strings[0].
        new NetContent2(mHandler, map2).execute("cloudFirstPageDetailAction/selectMenu.action");
    }


    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;


        public NetContent2(Handler mHandler, Map<String, String> map) {
            super(mHandler);
            this.mParams = map;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {
            // The response is kept in result for handleResult; the method returns "1" when there
            // is no response and "0" otherwise.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, strings[0], mParams);
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // With a null or empty response, the previous menu and list stay as they were.
            if (result == null || "".equals(result)) {
                return;
            }
            // getActivity is needed below for parsing, Glide and the adapter, so a detached
            // fragment or a finishing activity skips the update.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            MenuDTO menuDTO = MyGson.fromJson(getActivity(), result, MenuDTO.class);
            if (menuDTO != null && menuDTO.getRetCode() == 0) {
                menuList = menuDTO.getPosList();
                // The banner loads whenever retCode is 0, even when the menu list is empty.
                Glide.with(getActivity()).load(menuDTO.getPicUrl()).into(top_banner);
                if (menuList != null && menuList.size() > 0) {
                    isChoice = new ArrayList<>();
                    for (int i = 0; i < menuList.size(); i++) {
                        isChoice.add(false);
                    }
                    // The first tab is preselected and its value used as code, so the list shows
                    // content without a tap.
                    isChoice.set(0, true);
                    businessSchoolTopAdapter = new BusinessSchoolTopAdapter(getActivity(), menuList, isChoice);
                    recyclerView.setAdapter(businessSchoolTopAdapter);
                    // One column per category keeps all tabs in a single row: four categories give
                    // four columns.
                    recyclerView.setNumColumns(menuList.size());

                    code = menuList.get(0).getValue();
                    requestList();
                }
            }
        }
    }


    private void requestList() {
        Map map = new HashMap<>();
        map.put("type", code);
        // This request sends BuildConfig.AGENT_NUMBER, while requestMenu sends
        // InitApplication.userNumber.
        map.put("agentNumber", BuildConfig.AGENT_NUMBER);
        String str1 = MyGson.toJson(map);
        Map map2 = new HashMap<>();
        map2.put("requestData", str1);

        // Type 1 selects the content-list branch in handleResult.
        new NetContent(mHandler, 1, map2).execute("cloudAppNoticeAction/business.action");
    }


    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int mType;


        public NetContent(Handler mHandler, int type, Map<String, String> map) {
            super(mHandler);
            this.mParams = map;
            this.mType = type;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, strings[0], mParams);
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }
            // requestList always passes type 1; case 3 only parses a BaseDTO, and any other type
            // changes nothing.
            switch (mType) {
                case 1:
                    BusinessSchoolDTO businessSchoolDTO = MyGson.fromJson(getActivity(), result, BusinessSchoolDTO.class);
                    if (businessSchoolDTO != null && businessSchoolDTO.getRetCode() == 0) {
                        contentBean = businessSchoolDTO.getContentList();
                        // A null or empty list hides msg_list and shows rl_empty; a non-zero
                        // retCode leaves both views unchanged.
                        if(contentBean!=null&&contentBean.size()>0){
                            businessSchoolAdapter = new BusinessSchoolAdapter(getActivity(), contentBean);
                            msg_list.setAdapter(businessSchoolAdapter);
                            msg_list.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        }else {
                            msg_list.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3:
                    BaseDTO baseDTO = MyGson.fromJson(getActivity(), result, BaseDTO.class);
                    if (baseDTO != null) {
                        baseDTO.getRetCode();
                    }

                    break;
            }
        }
    }

}
