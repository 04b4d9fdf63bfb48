/*
 * Shows the agent's saved delivery addresses in a pull-to-refresh list. From that list the user
 * can add, edit or delete an address, toggle which one is the default, or tap one to hand it back
 * to the caller. Every request goes through NetContent, an async task that posts to an action
 * path; its handleResult then switches on the request type (ADD_LIST, SET_DEFAULT or ADD_DELETE).
 * The list mDates is shared by the adapter, the row click handlers and the result handling, and a
 * list reload replaces it with a copy sorted default-first. A successful default change, and the
 * deletion of the default row, chain on into further requests, and several results also write the
 * current address into static fields on InitApplication.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.Address;
import com.tallanex.rongxinzhushou.jsondto.AddressDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomDialog;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAddressActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener{

    //活动上下文
    private Context mContext = this;

    //视图
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;

    //数据集
    ArrayList<Address> mDates = new ArrayList<Address>();
    /**
     * Built in initData over mDates; whenever mDates is replaced or changed, adapter.setDates must
     * be called so the rows show the new contents.
     */
    private CommonAdapter<Address> adapter;

    /**
     * Request types: each picks the action path when a request is built and the branch
     * NetContent.handleResult takes.
     */
    public static final int ADD_LIST = 1;
    public static final int SET_DEFAULT = 2;
    public static final int ADD_DELETE = 3;

    /**
     * Lets onResume load the list only on the first resume; later reloads come from pull-down, a
     * returned result code of 100, or a successful default change.
     */
    private Boolean isFirst = true;
    /**
     * Snapshot of the address sent by setDefaultAddress; it is copied into InitApplication only
     * after the server accepts the change.
     */
    private String phone,name,userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding must come before the top-bar calls and initData, because both use the bound
        // views.
        ButterKnife.bind(this);

        this.mTopBar.setActivity(MyAddressActivity.this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle("收货地址");
        mTopBar.setRightVisible(true);
        mTopBar.getmIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this,EditMyAddressActivity.class);
                intent.putExtra("type","add");
                // The editor opens in add mode with request code 100.
                startActivityForResult(intent,100);
            }
        });

        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst){
            requestInfo(ADD_LIST);
        }

        isFirst = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a return with code 100 reloads the list after either
        // an add (request 100) or an edit (request 1000) launch; any other result code leaves the
        // list as it is.
        if (resultCode == 100){
            requestInfo(ADD_LIST);
        }
    }

    private void requestInfo(int type){
        Map<String, String> map = new HashMap<>();
        String urlParams = "";
        // The agent number is read from shared preferences under "agent_name", wrapped as JSON and
        // sent in the single field "requestData".
        if (ADD_LIST == type){

            Map<String, String> mapData = new HashMap<>();
            mapData.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));

            map.put("requestData", MyGson.toJson(mapData));
            urlParams = "pmsMerchantAddressAction/selectAddress.action";

        }

        // mHandler handles the toast, progress-dialog and refresh-complete message ids for this
        // request.
        new NetContent(mHandler, type, map).execute(urlParams);
    }


    /**
     * Set before the request starts, because handleResult runs later and needs the index to remove
     * the row locally; a second delete before the first returns overwrites it.
     */
    private int delPosition = 0;
    private void deleteRequest(int type,int position){

        delPosition = position;

        Map<String, String> map = new HashMap<>();
        String urlParams = "";
        if (ADD_DELETE == type){

            Map<String, String> mapData = new HashMap<>();
            // The row is looked up in mDates as it stands when OK is pressed.
            mapData.put("id", mDates.get(position).getId());

            map.put("requestData", MyGson.toJson(mapData));
            urlParams = "pmsMerchantAddressAction/deleteAddress.action";

        }

        new NetContent(mHandler, type, map).execute(urlParams);
    }


    /**
     * 初始化数据
     */
    private void initData(){
        adapter = new CommonAdapter<Address>(this,mDates,R.layout.adapter_my_address) {
            @Override
            public void convert(ViewHolder helper, final Address item,final int position) {
                helper.setText(R.id.tvew_personal_show, "收货人："+item.getName());
                helper.setText(R.id.tvew_phone_show, item.getMobile());
                helper.setText(R.id.tvew_address_show, "收货地址："+item.getCity()+item.getAddress());

                // Status "0" shows the non-default icon, and any other value shows the default
                // icon.
                if (item.getStatus().equals("0")){
                    helper.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_un_moren);
                }else {helper.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_moren);}

                helper.getView(R.id.tv_moren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this row's default flag on the server.
                        setDefaultAddress(item);
                    }
                });

                helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyAddressActivity.this,EditMyAddressActivity.class);
                        intent.putExtra("type","edit");
                        Bundle bundle = new Bundle();
                        // Passes the row's Address to the editor; only a returned result code of
                        // 100 triggers a reload.
                        bundle.putSerializable("address",mDates.get(position));
                        intent.putExtras(bundle);
                        startActivityForResult(intent,1000);
                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The delete confirmation dialog; only its OK button sends the delete, and
                        // both buttons close it.
                        final CustomDialog dialog = new CustomDialog(MyAddressActivity.this, R.style.customDialog, R.layout.dialog);
                        dialog.show();



                        TextView cancelView= (TextView) dialog.findViewById(R.id.cancel);
                        TextView okView= (TextView) dialog.findViewById(R.id.ok);

                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the row index captured when the row was bound.
                                deleteRequest(ADD_DELETE,position);
                                dialog.dismiss();
                            }
                        });

                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        commonListViewShow.setAdapter(adapter);

        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonListViewShow.setOnItemClickListener(this);
        // There is no paging, so the footer is turned off and hidden, and only a pull-down reloads
        // the list.
        commonPullRefreshViewShow.setFooterRefresh(false);

        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    private void setDefaultAddress(Address address){

        // Saved for the SET_DEFAULT branch of handleResult, which publishes them once the server
        // confirms.
        phone = address.getMobile();
        name = address.getName();
        userAddress = address.getCity()+address.getAddress();


        Map<String, String> mapData = new HashMap<>();

        mapData.put("id", address.getId());
        mapData.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        mapData.put("name", address.getName());
        mapData.put("type", "0");
        mapData.put("mobile", address.getMobile());
        mapData.put("city", address.getCity());
        mapData.put("address", address.getAddress());
        // Flips the flag: "0" becomes "1" (make default), and any other value becomes "0", so
        // tapping the current default unsets it.
        mapData.put("status", address.getStatus().equals("0") ? "1":"0");

        // The map is serialized before this entry is added, so the JSON holds only the address
        // fields, while the posted map carries those fields plus "requestData".
        mapData.put("requestData", MyGson.toJson(mapData));

        new NetContent(mHandler, SET_DEFAULT, mapData).execute("pmsMerchantAddressAction/updateAddress.action");
    }


    //点击条目选中邮寄地址
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The picked address goes back to the caller through static fields on InitApplication and,
        // for a caller waiting for a result, as the Address "data" in the result's "bundle".
        InitApplication.tgAddress = mDates.get(position).getCity() + mDates.get(position).getAddress();
        InitApplication.tgMobile = mDates.get(position).getMobile();
        InitApplication.tgName = mDates.get(position).getName();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDates.get(position));
        setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
        finish();

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Paging is off, so a footer pull only ends its animation.
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down reloads the whole list.
        requestInfo(ADD_LIST);
    }

    /**
     * 消息处理者
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every branch except the show-dialog one also ends the header refresh, so a finished
            // or failed request does not leave the header spinning.
            switch (msg.what){
                case R.id.ui_show_text:
                    if (null != mContext){
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                case R.id.ui_show_dialog:
                    if (null != mContext){
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                case R.id.ui_update_ui:
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 加载数据类
     */
    private class NetContent extends NetAsyncTask{

        /**
         * Selects the branch taken in handleResult.
         */
        private int mType = 1;
        /** 请求参数 */
        private Map<String, String> mParams;

        /**
         * The raw response body; it is set on the background thread in handleNetworkProcess and
         * read in handleResult.
         */
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute(), and mParams are sent with the POST
            // to the common URL.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // "0" means a body came back and "1" means none did; handleResult checks result
            // itself.
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response does nothing here: no toast, and the list is left
            // unchanged.
            if (null != result && !"".equals(result)){
                switch (mType) {
                    case ADD_LIST:
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        AddressDTO listDto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if(null != listDto){
                            if (0 == listDto.getRetCode()) {

                                // For a non-empty list, mDates is replaced by the server's list
                                // sorted default-first, then the adapter gets it and is set on the
                                // list view again.
                                if (null!=listDto.getMerchantAddress()&&listDto.getMerchantAddress().size()>0){
                                    mDates = listDto.getMerchantAddress();

                                    mDates = getList(mDates);

                                    adapter.setDates(mDates);
                                    commonListViewShow.setAdapter(adapter);
                                }else {

                                    // With no addresses left, the app-wide selected address is
                                    // cleared along with the visible rows.
                                    InitApplication.tgAddress = null;
                                    InitApplication.tgName = null;
                                    InitApplication.tgMobile = null;

                                    mDates.clear();
                                    adapter.setDates(mDates);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    AppToast.makeToast(mContext,"暂无数据");
                                }
                            }else {
                                // A non-zero retCode shows the server's message and leaves the
                                // list unchanged.
                                AppToast.showLongText(mContext,listDto.getRetMessage());
                            }
                        }
                        break;
                    case SET_DEFAULT:
                        //设置默认地址结果
                        AddressDTO addDto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if(null != addDto){
                            if (0 == addDto.getRetCode()) {
                                // The snapshot becomes the app-wide address even when the change
                                // unset the default, and the reload that follows re-sorts the
                                // rows.
                                InitApplication.tgName = name;
                                InitApplication.tgMobile = phone;
                                InitApplication.tgAddress = userAddress;

                                requestInfo(ADD_LIST);

                            }else {
                                AppToast.showLongText(mContext,addDto.getRetMessage());
                            }
                        }
                        break;

                    case ADD_DELETE:
                        //删除地址结果
                        AddressDTO delDto = MyGson.fromJson(mContext, result,AddressDTO.class);
                        if(null != delDto){
                            if (0 == delDto.getRetCode()) {

                                // Read before the removal, since remove shifts every later index
                                // down by one.
                                boolean isDefault = mDates.get(delPosition).getStatus().equals("1");
                                mDates.remove(delPosition);

                                // Deleting the default row while others remain promotes the new
                                // first row. For example, [A (default), B, C] minus A leaves [B,
                                // C], and B is sent with status "0" flipped to "1"; that request's
                                // success then reloads the list.
                                if (isDefault && mDates.size()>0){
                                    adapter.setDates(mDates);
                                    setDefaultAddress(mDates.get(0));
                                }else {
                                    // Otherwise the list is only re-sorted locally; if it became
                                    // empty, getList also clears the app-wide selection.
                                    mDates = getList(mDates);
                                    adapter.setDates(mDates);
                                }
                            }else {
                                AppToast.showLongText(mContext,delDto.getRetMessage());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //排序，默认地址排在最前
    private ArrayList<Address> getList(ArrayList<Address>list){

        // A new list is built and the input is left unchanged. Each status "1" item is inserted at
        // the front and the rest are appended, so several defaults end up in reverse order: [A(0),
        // B(1), C(1)] gives [C, B, A].
        ArrayList<Address> tgFinalList = new ArrayList<>();
        if (null != list && list.size()>0){
            for (Address lists : list){
                if (lists.getStatus().equals("1")){
                    tgFinalList.add(0,lists);
                }else {tgFinalList.add(lists);}
            }

        }else {
            // A null or empty input clears the app-wide selected address and yields an empty list.
            InitApplication.tgMobile = null;
            InitApplication.tgName = null;
            InitApplication.tgAddress = null;
        }
        return tgFinalList;
    }

}
