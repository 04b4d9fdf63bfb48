/*
 * Lets the user pick terminal SNs of one POS type and send them to a chosen service provider in
 * one of two modes ("1" or "2", set by radio_group1). Opening the view fetches the type list, and
 * its reply builds the type grid and loads page 1 of SNs for the first type. Later type taps, mode
 * changes, pull-to-refresh and load-more reload or append pages. The picked SNs live in snList,
 * with number mirroring its size, while isSNChecked holds one flag per row of showList for the
 * adapter. All three server calls go through NetContent, whose type field (0 page, 1 types, 2
 * submit) decides how handleResult applies the reply.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.ChoiceServiceProviderActivity;
import com.tallanex.rongxinzhushou.adapter.POSTypeGridViewAdapter;
import com.tallanex.rongxinzhushou.adapter.SelectiveTransferPOSAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SelectiveTransferPosTypeDTO;
import com.tallanex.rongxinzhushou.jsondto.SelectiveTransferSNDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectiveTransferFragment extends Fragment {
    private View view;
    private TextView provider_name;
    private RelativeLayout choice_layout;
    private GridView gridView;
    private ListView listView;
    /**
     * One flag per POS type in the grid, true for the selected type; handed to
     * POSTypeGridViewAdapter.
     */
    private List<Boolean> isChecked=new ArrayList<>();
    /**
     * One flag per row of showList, true when that SN is in snList; kept index-aligned with
     * showList so a row position maps to both.
     */
    private List<Boolean> isSNChecked=new ArrayList<>();
    private RelativeLayout rl_empty;
    private TextView number_title;
    /**
     * Receiving provider's id, set by setProvider and sent as receiveAgentnumber on submit.
     */
    private String id;
    private SmartRefreshLayout smart_refresh_layout;
    /**
     * 0 means the next page reply replaces showList, 1 means it is appended (load-more).
     */
    private int searchType=0;
    /**
     * True until the type grid is first built, so only that first build preselects type 0.
     */
    private boolean isFirst=true;
    private int pageSize=20;
    /**
     * 1-based page requested next, pageSize rows each.
     */
    private int pageNum=1;
    /**
     * Count of picked SNs, reset to snList.size() or 0 wherever snList changes; shown in
     * number_title and sent as numberOperation.
     */
    private int number=0;
    private RadioGroup radio_group1;
    /**
     * Last page of SNs from the server, before it is merged into showList.
     */
    private List<String> list;
    private TextView submit;
    private List<String>showList;
    private List<String>snList=new ArrayList<>();
    private POSTypeGridViewAdapter adapter;
    private SelectiveTransferPOSAdapter snAdapter;
    /**
     * Code of the currently selected POS type, used as queryPosType for paging and submit; empty
     * until the type list arrives.
     */
    private String posType="";
    /**
     * Mode sent with each page query and submit: "1" for radio_button1 and "2" for radio_button2.
     */
    private String typeOperation="1";
    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> typeList;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // init binds the views and listeners everything else uses, and initRefresh creates
        // showList before requestStartSn's reply can start a page load that fills it.
        view=inflater.inflate(R.layout.layout_selective_transfer_fragment,container,false);
        init();
        initRefresh();
        requestStartSn();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void init(){
        provider_name=(TextView)view.findViewById(R.id.provider_name);
        choice_layout=(RelativeLayout)view.findViewById(R.id.choice_layout);
        gridView=(GridView)view.findViewById(R.id.gridView);
        listView=(ListView)view.findViewById(R.id.listView);
        rl_empty=(RelativeLayout)view.findViewById(R.id.rl_empty);
        number_title=(TextView)view.findViewById(R.id.number_title);
        smart_refresh_layout=(SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        radio_group1=(RadioGroup)view.findViewById(R.id.radio_group1);
        submit=(TextView)view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRequest shows a toast and blocks the submit when no provider name is shown or
                // no SN is picked.
                if (isRequest()){
                    request();
                }
            }
        });
        radio_group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode keeps the current picks and count, relabels the title and reloads
                // page 1 of the current type in the new mode.
                switch (checkedId){
                    case R.id.radio_button1:
                        typeOperation="1";
                        number_title.setText("请选择需要划拨的终端SN号"+"(已选择"+number+"台"+")");
                        pageNum=1;
                        searchType=0;
                        requestInfo(posType);
                        break;
                    case R.id.radio_button2:
                        typeOperation="2";
                        number_title.setText("请选择需要回拨的终端SN号"+"(已选择"+number+"台"+")");
                        pageNum=1;
                        searchType=0;
                        requestInfo(posType);
                        break;

                }
            }
        });
        choice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current mode to the provider picker; startActivityForResult is called
                // on the host activity, so the result with request code 2 reaches the activity's
                // onActivityResult, not this fragment.
                Intent intent=new Intent(getActivity(), ChoiceServiceProviderActivity.class);
                intent.putExtra("type",typeOperation);
                getActivity().startActivityForResult(intent,2
                        );
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's radio button tells whether it is picked now, so a tap flips it:
                // unpicking clears the flag and drops the first matching SN from snList, picking
                // sets the flag and appends the SN.
                RadioButton radioButton=(RadioButton) view.findViewById(R.id.radio_button);
                if (radioButton.isChecked()){
                    isSNChecked.set(position,false);
                    snAdapter.notifyDataSetChanged();

                    for (int i=0;i<snList.size();i++){
                        if (showList.get(position).equals(snList.get(i))){
                            snList.remove(i);
                            break;
                        }
                    }
                }else {
                    isSNChecked.set(position,true);
                    snList.add(showList.get(position));
                    snAdapter.notifyDataSetChanged();
                }
                // For example, picking three rows and then unpicking one leaves two SNs in snList,
                // so the title shows 2.
                number=snList.size();
                if (typeOperation!=null && !"".equals(typeOperation)){
                    if (typeOperation.equals("1")){
                        number_title.setText("请选择需要划拨的终端SN号"+"(已选择"+number+"台"+")");
                    }else {
                        number_title.setText("请选择需要回拨的终端SN号"+"(已选择"+number+"台"+")");
                    }
                }
            }
        });
    }

    /**
     * Registers the two paging gestures; both query the current posType and mode, and only refresh
     * drops the picks.
     */
    public void initRefresh() {
        showList=new ArrayList<>();
        // setDefaultRefreshHeaderCreator is a static call, so it sets the header for
        // SmartRefreshLayout in general, not only for smart_refresh_layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {//全局设置主题颜色
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // Pull-to-refresh reloads page 1 and replaces the list (searchType 0), and the
                // picks and the shown count restart at zero.
                pageNum=1;
                searchType=0;
                snList.clear();
                number=0;
                if (typeOperation!=null && !"".equals(typeOperation)){
                    if (typeOperation.equals("1")){
                        number_title.setText("请选择需要划拨的终端SN号"+"(已选择"+number+"台"+")");
                    }else {
                        number_title.setText("请选择需要回拨的终端SN号"+"(已选择"+number+"台"+")");
                    }
                }
                requestInfo(posType);
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before asking, and handleResult takes it back and
                // counts it again only on success: pageNum 2 becomes 3 for the request, drops to 2
                // on the reply and returns to 3 if retCode is 0.
                searchType=1;
                pageNum++;
                requestInfo(posType);
            }
        });
    }

    /**
     * Builds the type grid from typeList with one column per type, preselecting the first type
     * only on the first build; runs after each successful type-list reply.
     */
    private void initRadioButton(){
        // Flags are appended, so isChecked grows by typeList.size() on each call.
        for (int i=0;i<typeList.size();i++){
            isChecked.add(false);
        }
        if (isFirst){
            isChecked.set(0,true);
            isFirst=false;
        }
        adapter=new POSTypeGridViewAdapter(typeList,isChecked,getActivity());
        gridView.setNumColumns(typeList.size());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RadioButton radioButton=(RadioButton) view.findViewById(R.id.radio_button);
                // Tapping the type already selected does nothing; any other type clears the picks,
                // becomes posType and reloads page 1, then gets the single true flag.
                if (!radioButton.isChecked()){
                    snList.clear();
                    number=0;
                    if (typeOperation!=null && !"".equals(typeOperation)){
                        if (typeOperation.equals("1")){
                            number_title.setText("请选择需要划拨的终端SN号"+"(已选择"+number+"台"+")");
                        }else {
                            number_title.setText("请选择需要回拨的终端SN号"+"(已选择"+number+"台"+")");
                        }
                    }
                    posType=typeList.get(position).getCode();
                    pageNum=1;
                    searchType=0;
                    requestInfo(typeList.get(position).getCode());
                    for (int i=0;i<isChecked.size();i++){
                        isChecked.set(i,false);
                    }
                    isChecked.set(position,true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores the chosen provider: provider_name's text is what isRequest checks, and id is sent on
     * submit.
     */
    public void setProvider(String id,String name){
        this.id=id;
        provider_name.setText(name);
    }

    /**
     * 获取机具类型列表
     */
    public void requestStartSn(){
        // The reply arrives as NetContent type 1, which fills typeList and starts the first page
        // query.
        Map<String,Object>map=new HashMap<>();
        map.put("agentNumber",InitApplication.userNumber);
        String requestData= MyGson.toJson(map);
        Map<String,String> params=new HashMap<>();
        params.put("requestData",requestData);
        NetContent netContent=new NetContent(mHandler,1,params);
        netContent.execute("cloudTerminalInventorAction/selectPosTypeList.action");
    }

    /**
     * 分页查询
     */
    public void requestInfo(String queryPosType){
        // All values travel as strings inside one JSON requestData field; the reply is NetContent
        // type 0, handled by the searchType and pageNum values current when it arrives.
        Map<String,Object>map=new HashMap<>();
        map.put("agentNumber",InitApplication.userNumber);
        map.put("pageSize",""+pageSize);
        map.put("pageNum",""+pageNum);
        map.put("typeOperation",typeOperation);
        map.put("queryPosType",queryPosType);
        String requestData=MyGson.toJson(map);
        Map<String,String>params=new HashMap<>();
        params.put("requestData",requestData);
        new NetContent(mHandler,0,params).execute("cloudTerminalInventorAction/selectUnusedSN.action");
    }

    public boolean isRequest(){
        if (provider_name.getText().toString().equals("")){
            AppToast.showShortText(getActivity(),"请选择服务商");
            return false;
        }
        if (snList.size()==0){
            AppToast.showShortText(getActivity(),"请选择划拨的机器");
            return false;
        }
        return true;
    }


    /**
     * Submits the picked SNs with their count, the receiver id, the mode and the current type; a
     * reply with retCode 0 clears the picks and reloads page 1.
     */
    public void request(){
        Map<String,Object>map=new HashMap<>();
        map.put("agentNumber",InitApplication.userNumber);
        map.put("numberOperation",""+number);
        map.put("receiveAgentnumber",id);
        map.put("typeOperation",typeOperation);
        map.put("remark","");
        map.put("queryPosType",posType);
        map.put("snList",snList);
        String requestData=MyGson.toJson(map);
        Map<String,String>params=new HashMap<>();
        params.put("requestData",requestData);
        NetContent netContent=new NetContent(mHandler,2,params);
        netContent.execute("cloudTerminalInventorAction/terminalSelfDistribute.action");
    }

    /**
     * 异步请求
     */
    public class NetContent extends NetAsyncTask{
        private Map<String, String> mParams;
        private String result;
        private int type;

        public NetContent(Handler handler,int type, Map<String, String> data) {
            super(handler);
            mParams = data;
            this.type=type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute, and mParams carries the requestData
            // form field. The return is "0" when a body came back and "1" otherwise, while
            // handleResult reads the body from result.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result!=null){
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body skips parsing in each case; for a page query the refresh or
            // load-more indicator is finished first, so it stops even then.
            switch (type){
                case 0:
                    if (searchType==0){
                        smart_refresh_layout.finishRefresh();
                    }else {
                        smart_refresh_layout.finishLoadMore();
                        // The page is counted again below only when it arrives.
                        pageNum--;
                    }
                    if (result!=null && !"".equals(result)){
                        SelectiveTransferSNDTO snDTO=MyGson.fromJson(getActivity(),result,SelectiveTransferSNDTO.class);
                        if (snDTO==null) break;
                        if (snDTO.getRetCode()==0){
                            list=snDTO.getSearchPosList();
                            // Load-more appends, and anything else replaces. Each added SN gets a
                            // flag (set when it is picked), so isSNChecked stays as long as showList.
                            if (searchType==1){
                                pageNum++;
                                if (list!=null && list.size()>0){
                                    for (int j=0;j<list.size();j++){
                                        isSNChecked.add(snList.contains(list.get(j)));
                                    }
                                    showList.addAll(list);
                                }
                            }else {
                                showList.clear();
                                isSNChecked.clear();
                                if (list!=null && list.size()>0){
                                    for (int j=0;j<list.size();j++){
                                        isSNChecked.add(snList.contains(list.get(j)));
                                    }
                                    showList.addAll(list);
                                }
                            }
                            // The SN adapter is built once over showList and isSNChecked; later
                            // replies change those same lists and only notify it.
                            if (showList.size()>0){
                                rl_empty.setVisibility(View.GONE);
                                if (snAdapter!=null){
                                    snAdapter.notifyDataSetChanged();
                                }else {
                                    snAdapter=new SelectiveTransferPOSAdapter(showList,isSNChecked,getActivity());
                                    listView.setAdapter(snAdapter);
                                }
                                listView.setVisibility(View.VISIBLE);
                            }else {
                                rl_empty.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }else {
                            // A failed load-more leaves the rows already shown, while a failed
                            // refresh or first load shows the empty view.
                            if (searchType==0){
                                listView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                            AppToast.showLongText(getActivity(),snDTO.getRetMessage());
                        }
                    }
                    break;
                case 1:
                    if (result!=null && !"".equals(result)){
                        SelectiveTransferPosTypeDTO typeDTO=MyGson.fromJson(getActivity(),result,SelectiveTransferPosTypeDTO.class);
                        if (typeDTO!=null){
                            if (typeDTO.getRetCode()==0){
                                typeList=typeDTO.getPosTypeList();
                                if (typeList!=null && typeList.size()>0){
                                    // Each type-list reply makes the first type current again.
                                    posType=typeList.get(0).getCode();
                                    initRadioButton();
                                    // Either branch queries the first type's code, since posType
                                    // has just been set to it.
                                    if (isFirst){
                                        requestInfo(typeList.get(0).getCode());
                                    }else {
                                        requestInfo(posType);
                                    }
                                }
                            }else {
                                AppToast.showLongText(getActivity(),typeDTO.getRetMessage());
                            }
                        }
                    }
                    break;
                case 2:
                    if (result!=null && !"".equals(result)){
                        BaseDTO baseDTO=MyGson.fromJson(getActivity(),result,BaseDTO.class);
                        if (baseDTO!=null){
                            if (baseDTO.getRetCode()==0){
                                // After a successful submit the picks and the title count go back
                                // to zero, and page 1 is reloaded in the current mode and type.
                                if (typeOperation!=null && !"".equals(typeOperation)){
                                    if (typeOperation.equals("1")){
                                        number_title.setText("请选择需要划拨的终端SN号"+"(已选择0台"+")");
                                    }else {
                                        number_title.setText("请选择需要回拨的终端SN号"+"(已选择0台"+")");
                                    }
                                }
                                number=0;
                                snList.clear();
                                searchType=0;
                                pageNum=1;
                                AppToast.showLongText(getActivity(),baseDTO.getRetMessage());
                                requestInfo(posType);
                            }else {
                                AppToast.showLongText(getActivity(),baseDTO.getRetMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Receives the dialog and text ids for each NetContent; showing the dialog or a toast is
     * skipped when the fragment has no activity, while dismissing always runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case R.id.ui_show_dialog:
                    if(getActivity() != null){
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if(getActivity() != null){
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }
    };
}
