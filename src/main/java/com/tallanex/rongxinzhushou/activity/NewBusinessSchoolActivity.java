/*
 * Shows a list of notices under a tab bar; the first two tabs each load it from a different server
 * action, and the extra tabs show fixed section fragments over it. onCreate builds the tabs, wires
 * list taps and loads the first action's notices. A load removes any section fragment and runs a
 * NetContent task; on success its result replaces listBeans and the adapter, and otherwise it
 * shows the empty view. mHandler receives the task's toast and progress-dialog messages. The tap
 * handler reads whichever listBeans the last response stored.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.NewBusinessSchoolAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.NewBusinessSchoolDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists notices for two tabs from two server actions; tapping an entry opens its picture or its
 * link. With the business school, four more tabs show its fixed lists.
 */
public class NewBusinessSchoolActivity extends BaseActivity {
   /**
    * The activity itself, used for intents, toasts, the progress dialog and JSON parsing.
    */
   private Context context = this;
   ListView listView;
    TabLayout tabLayout;

    /**
     * Current action path, reassigned when tab 0 or 1 is selected.
     */
    private String url="cloudAppNoticeAction/cloudAppNotice.action";

    /**
     * 返回接口的数据
     */
    private List<NewBusinessSchoolDTO.ListBean> listBeans;

    /**
     * Rebuilt for every non-empty successful response instead of being updated in place.
     */
    private NewBusinessSchoolAdapter adapter;
    private List<String> tabList;





    TopBarView mTopBar;
    RelativeLayout rl_empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bussiness_school);
        // Must run before any bound field (mTopBar, tabLayout, listView, rl_empty) is used.
        ButterKnife.bind(this);
        mTopBar.setActivity(NewBusinessSchoolActivity.this);
        InitApplication.getInstance().addActivity(NewBusinessSchoolActivity.this);
        mTopBar.setTitle(getResources().getString(R.string.bussiness_school));

        // Tabs are added before the listener is set, so the automatic selection of the first tab
        // fires no callback; the explicit request below loads the notices.
        initTab();
        init();
        request(url,1);
    }

    public void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on entries without a picUrl do nothing; position indexes listBeans directly
                // because the list has no header rows.
                if(listBeans.get(position).getPicUrl()!=null){
                    // A link containing ".jpg" or ".png" anywhere, such as "a.png?x=1", opens the
                    // picture screen; any other link, such as "page.html", opens in
                    // AssistActivity.
                    if(listBeans.get(position).getPicUrl().contains(".jpg")||listBeans.get(position).getPicUrl().contains(".png")){
                        Intent intent=new Intent(context,NewBusinessSchoolPicActivity.class);
                        intent.putExtra("title",listBeans.get(position).getContent());
                        intent.putExtra("url",listBeans.get(position).getPicUrl());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(context,AssistActivity.class);
                        intent.putExtra("title",listBeans.get(position).getContent());
                        // Passed through unchanged to AssistActivity.
                        intent.putExtra("display",100);
                        intent.putExtra("targetUrl",listBeans.get(position).getPicUrl());
                        startActivity(intent);
                    }

                }
            }
        });
    }

    public void initTab(){
        tabList=new ArrayList<>();
        tabList.add("品牌介绍");
        tabList.add("产品说明");
        // With the business school (the login's college "1") its four fixed lists follow as tabs 2
        // to 5, FragmentFactory's 13 to 16, shown over the list.
        if ("1".equals(InitApplication.isCollege)) {
            tabList.addAll(Arrays.asList(getResources().getStringArray(R.array.school_sections)));
        }

        // Tabs follow tabList's order, so positions 2 onward match the section names.
        for(int i=0;i<tabList.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, because onTabReselected is empty;
                // returning to tab 0 or 1 from another tab loads the list again.
                switch (tab.getPosition()){
                    case 0:
                        url="cloudAppNoticeAction/cloudAppNotice.action";
                        request(url,0);
                         break;
                    case 1:

                        url="cloudAppNoticeAction/appExplain.action";
                        request(url,1);

                        break;
                    default:
                        // replace drops whichever section was in the container; commit applies the
                        // change asynchronously.
                        getSupportFragmentManager().beginTransaction().replace(R.id.school_section,
                                FragmentFactory.createFragment(tab.getPosition() + 11)).commit();
                        break;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }




    /**
     * 获取时间
     *
     * @return
     */
    public String getDate() {

        Date date = new Date();

        // Formats the current day as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String time = simpleDateFormat.format(date);

        return time;
    }


    // 网络请求

    public void request(String url, int type){

        // A fixed list shown over the notices goes.
        Fragment section = getSupportFragmentManager().findFragmentById(R.id.school_section);
        // This check keeps a notice tab's list from staying hidden behind a previously selected
        // section.
        if (section != null) {
            getSupportFragmentManager().beginTransaction().remove(section).commit();
        }
        // The action receives a single requestData parameter.
        Map<String, String> map = new HashMap<>();
        map.put("requestData", "");
        // A new task is built for every request; its messages go to mHandler.
        NetContent netContent = new NetContent(mHandler, map);
        // The action path becomes params[0] in handleNetworkProcess.
        netContent.execute(url);
    }


    /**
     * Created while the activity is being constructed on the main thread, so these messages are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:

                    // Dismissal runs whether or not context is set.
                    HProgress.dismiss();
                    break;
            }
        }
    };

    /**
     * Inner class, so handleResult can reach listBeans, listView and rl_empty directly.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw response is kept in result for handleResult; the returned "0" or "1" tells
            // the base task whether a response arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {


            // A missing or empty response shows the empty view.
            if (result != null && !"".equals(result)) {

                    NewBusinessSchoolDTO newBusinessSchoolDTO = MyGson.fromJson(context, result, NewBusinessSchoolDTO.class);


                // A null DTO shows the empty view without a toast.
                if (newBusinessSchoolDTO != null) {
                    // A retCode of 0 means success; any other code also shows the server's
                    // retMessage.
                    if(newBusinessSchoolDTO.getRetCode()==0){
                        listBeans= newBusinessSchoolDTO.getList();
                        // A successful but empty list also shows the empty view.
                        if (listBeans != null && listBeans.size()>0) {
                            adapter=new NewBusinessSchoolAdapter(context, listBeans);
                            listView.setAdapter(adapter);
                            listView.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        }else{
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        listView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(context,newBusinessSchoolDTO.getRetMessage());
                    }

                } else {
                    listView.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);

                }

            } else {
                listView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            }



        }
    }




}
