/*
 * Fragment that shows a grid of machines and a shopping-cart list of materials, both loaded from
 * the same server action. onFragmentFirstVisible sends the MATER_CODE request and onResume sends
 * the POS_CODE request; each goes through request to NetContent, whose handleResult fills
 * posProducts (plus freight values and addresses) or products and pitchOnMap. pitchOnMap holds 1
 * for each ticked material id and 0 otherwise. priceControl sums the ticked rows into totalCount
 * and totalPrice for the bottom bar, and go_to_pay passes the ticked rows to SettlementActivity.
 * initData must build cartAdapter before a material response arrives, because handleResult and
 * checkAll both use it.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.AuthenticationBeforeActivity;
import com.tallanex.rongxinzhushou.activity.OrderEnsureActivity;
import com.tallanex.rongxinzhushou.activity.SettlementActivity;
import com.tallanex.rongxinzhushou.adapter.ComListViewAdapter;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.DateInfo;
import com.tallanex.rongxinzhushou.jsondto.DateModel;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MerChantAddress;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.Product;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomStyleDialog;
import com.tallanex.rongxinzhushou.widget.EditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MachineApplyFragment extends BaseFragment {

    private View jobView;
    /**
     * Default request type of NetContent, and the id it passes to setDialogId for every request.
     */
    private static final int JOB_CODE = 0x01;
    /**
     * Request types: POS_CODE loads the machine grid with freight settings, MATER_CODE loads the
     * material cart list.
     */
    public static final int POS_CODE = 0x02;
    public static final int MATER_CODE = 0x03;
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> posProducts = new ArrayList<>();
    private CommonAdapter<Product> cartAdapter;
    private CommonAdapter<Product> mAdapter;
    private List<Integer> heightList = new ArrayList<>();
    /**
     * Both totals are reset and rebuilt by priceControl from the ticked rows; totalPrice excludes
     * freight.
     */
    private int totalCount = 0;
    private double totalPrice = 0;
    /**
     * Kept as strings and parsed with Double.parseDouble in priceControl; a POS_CODE response
     * overwrites both, so until one arrives these defaults set the free-shipping rule.
     */
    private String freight = "10";
    private String freightFull = "100";
    private int posPosition;
    /**
     * Keyed by product id, 1 for ticked and 0 for not. Row binding, priceControl and go_to_pay
     * unbox these values, so every id in products needs an entry; the material response writes 0
     * for each one.
     */
    private Map<String, Integer> pitchOnMap = new HashMap<>();
    private CustomStyleDialog dialog;
    private ImageView dialog_img;
    private TextView dialog_goods_price;
    private TextView tv_item_minus_comm_detail;
    private TextView tv_item_number_comm_detail;
    private TextView tv_item_add_comm_detail;
    private DateModel dateModel;
    private ComListViewAdapter comListViewAdapter;
    /**
     * Attribute choices of the open detail dialog, one JSONObject per attribute with "type" and
     * "type_name" keys.
     */
    private JSONArray jArray = new JSONArray();
    private ArrayList arrayList;
    private TextView goods_type;
    /**
     * Text of the current attribute choice in the detail dialog, stored by Dialog and its message
     * handler.
     */
    private String string = "";
    /**
     * Set only by the dialog's confirm button; Payment redraws the cart when it is true and then
     * clears it.
     */
    private Boolean isBoolean = false;

    @BindView(R.id.ll_machine)
    LinearLayout ll_machine;
    @BindView(R.id.ll_metrail_layout)
    LinearLayout ll_metrail_layout;
    @BindView(R.id.lv_metrail)
    ListView lv_metrail;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_free_delver)
    TextView tv_free_delver;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.grid_pos)
    GridView grid_pos;
    private Unbinder mUnbinder;
    /**
     * what code of the messages that the detail dialog's handler acts on; other codes are ignored.
     */
    private final int SWITCH_PAGE = 0x123;
    private InitApplication initApp;
    private  List<MerChantAddress> addressList =new ArrayList<>();

    /**
     * Handed to every NetContent through NetAsyncTask, so request progress and toasts are driven
     * from here. The getActivity checks skip UI work when a message arrives after the fragment has
     * left its activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        // The toast text is the int carried in arg1.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jobView = inflater.inflate(R.layout.fragment_machine_apply, container, false);
        this.initApp = InitApplication.getInstance();
        // Binds the @BindView fields to the inflated view; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, jobView);
        return jobView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cart adapter is built here, before any network result can need it.
        initData();
    }

    public void go_to_pay() {

        // Collects the ticked materials by looking each product id up in pitchOnMap.
        ArrayList<Product> proList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            if ((pitchOnMap.get(products.get(i).getId())) == 1) {
                proList.add(products.get(i));
            }
        }
        // totalCount comes from the last priceControl run, so it is zero when nothing is ticked
        // even if the list is loaded.
        if (products.size() > 0 && totalCount > 0) {
            Intent intent = new Intent(getActivity(), SettlementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", proList);
            // The int cast drops the fraction, e.g. 25.5 is sent as "25"; freight is passed
            // separately and is not included here.
            bundle.putString("totalprice", (int) totalPrice + "");
            bundle.putString("freight", freight + "");
            bundle.putString("freightFull", freightFull + "");
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            AppToast.showShortText(getActivity(), "请选择您要购买的物料！");
        }
    }

    /**
     * With every item ticked, all are cleared. With a mix, or none ticked, all are
     * selected. Totals and the list are redrawn whatever the outcome, including when the map is
     * empty.
     */
    public void checkAll() {

        // isContinue records that some entry is ticked and isdelete that some entry is not.
        boolean isContinue = false;
        boolean isdelete = false;
        for (Map.Entry<String, Integer> entry : pitchOnMap.entrySet()) {
            Integer value = Integer.valueOf(entry.getValue().toString());
            if (value == 1) {
                isContinue = true;
            } else {
                isdelete = true;
            }
        }

        if (isContinue == true && isdelete == false) {
            for (int i = 0; i < products.size(); i++) {
                pitchOnMap.put((products.get(i).getId()), 0);
            }
            cb_check_all.setChecked(false);
        } else if (isContinue == true && isdelete == true) {
            for (int i = 0; i < products.size(); i++) {
                pitchOnMap.put((products.get(i).getId()), 1);
            }
            cb_check_all.setChecked(true);
        } else if (isContinue == false && isdelete == true) {
            for (int i = 0; i < products.size(); i++) {
                pitchOnMap.put((products.get(i).getId()), 1);
            }
            cb_check_all.setChecked(true);
        }
        priceControl(pitchOnMap);
        cartAdapter.notifyDataSetChanged();
    }

    // 统计选中商品的数量与总价，并刷新运费与结算显示
    private void priceControl(Map<String, Integer> pitchMap) {
        // Counts and prices are rebuilt from scratch on each call, so a quantity change or a tick
        // change gives a fresh total.
        totalCount = 0;
        totalPrice = 0;
        for (int i = 0; i < products.size(); i++) {
            if (pitchMap.get(products.get(i).getId()) == 1) {
                totalCount += products.get(i).getCount();
                double goodsCount = products.get(i).getCount();
                // The price arrives as a string and is parsed per row; e.g. two items of "30" add
                // 60.0.
                double goodsPrice = Double.valueOf(products.get(i).getPrice());
                totalPrice += goodsCount * goodsPrice;
            }
        }
        // Strictly greater: with freightFull 100 and freight 10, a subtotal of 120 shows free
        // shipping and ¥ 120.0, while a subtotal of 100 or 60 adds postage, showing ¥ 110.0 or ¥
        // 70.0.
        if (totalPrice > Double.parseDouble(freightFull)) {
            tv_free_delver.setText("满" + freightFull + "元，享包邮");
            tv_total_price.setText("¥ " + totalPrice);
        } else {
            tv_free_delver.setText("邮费:¥" + freight);
            tv_total_price.setText("¥ " + (totalPrice + Double.parseDouble(freight)));
        }
        tv_free_delver.setVisibility(View.VISIBLE);
        // The pay button shows the summed quantity, not the number of rows: two rows of 3 show
        // 结算(6).
        tv_go_to_pay.setText("结算(" + totalCount + ")");
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        request(MATER_CODE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The machine list is fetched again on every resume, so freight values and products
        // reflect the latest server state. The material list is filled by the MATER_CODE
        // request sent when the page is first seen.
        request(POS_CODE);
    }

    /**
     * Builds the material list adapter over products. The click handlers read products.get(index)
     * at click time, so they act on whatever list the field holds when tapped, including one
     * installed by a later response.
     */
    private void initData() {
        // 购物车商品列表的Adapter
        cartAdapter = new CommonAdapter<Product>(getActivity(), products, R.layout.item_shopcart_product) {
            @Override
            public void convert(final ViewHolder holder, final Product product, final int index) {
                final CheckBox checkBox = holder.getView(R.id.check_box);
                final ImageView iv_adapter_list_pic = holder.getView(R.id.iv_adapter_list_pic);
                final TextView tv_good_name = holder.getView(R.id.tv_goods_name);
                final TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
                final TextView tv_type_size = holder.getView(R.id.tv_type_size);
                final TextView tv_num = holder.getView(R.id.tv_num);
                final TextView tv_reduce = holder.getView(R.id.tv_reduce);
                final TextView tv_add = holder.getView(R.id.tv_add);
                final RelativeLayout rl_good_detail = holder.getView(R.id.rl_good_detail);


                // A new loader is made for each bound row. The callback sets the bitmap itself; a
                // failed load shows the placeholder image.
                BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                bitmapUtils.display(iv_adapter_list_pic, product.getPicUrl(), new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        iv_adapter_list_pic.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(View container, String uri, Drawable drawable) {
                        iv_adapter_list_pic.setImageResource(R.mipmap.no_image);
                    }
                });


                // The tick state is restored from pitchOnMap on every bind, so recycled rows do
                // not keep another row's state.
                if (pitchOnMap.get(product.getId()) == 0) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }

                tv_good_name.setText(product.getName());

                int count = product.getCount();
                // A count of 0 is displayed as 1; the material response sets every count to 1
                // anyway.
                tv_num.setText(count == 0 ? "1" : count + "");
                tv_type_size.setText("尺码" + product.getMaterielSize());
                tv_goods_price.setText("¥ " + Double.valueOf(product.getPrice()));
                // The CheckBox already shows its new state when clicked, so only the map and
                // totals are updated here, with no list redraw.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox ck = (CheckBox) v;
                        if (ck.isChecked()) {
                            pitchOnMap.put(product.getId(), 1);

                        } else {
                            pitchOnMap.put(product.getId(), 0);

                        }
                        priceControl(pitchOnMap);
                    }
                });
                tv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = products.get(index).getCount();
                        // Quantity never drops below 1 through this button; at 1 the click does
                        // nothing.
                        if (products.get(index).getCount() <= 1) {
                            return;
                        }

                        if (count > 1) {
                            products.get(index).setCount(count - 1);
                        }
                        notifyDataSetChanged();
                        priceControl(pitchOnMap);
                    }
                });
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = products.get(index).getCount();
                        count += 1;
                        // The new value is checked before it is stored, so 9999 is the highest
                        // count: a click at 9999 gives 10000, shows the stock-limit toast and
                        // leaves 9999.
                        if (count >= 10000) {
                            Toast.makeText(getActivity(), "已达库存上限~", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        products.get(index).setCount(count);
                        notifyDataSetChanged();
                        priceControl(pitchOnMap);

                    }
                });
                tv_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditDialog dialog = new EditDialog(getActivity());
                        dialog.show();
                        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
                            @Override
                            public void posClickListener(String editContent) {
                                // A typed 0 is rejected with its own message; any other value that
                                // FormatTools accepts as an integer becomes the new count and
                                // updates the totals.
                                if (FormatTools.isInteger(editContent) && Integer.parseInt(editContent) == 0) {
                                    AppToast.showShortText(getActivity(), "请输入大于0的整数！");
                                } else if (FormatTools.isInteger(editContent)) {
                                    products.get(index).setCount(Integer.valueOf(editContent));
                                    notifyDataSetChanged();
                                    priceControl(pitchOnMap);
                                    tv_num.setText(editContent);
                                } else {
                                    AppToast.showShortText(getActivity(), "请输入整数！");
                                }
                            }

                            @Override
                            public void negClickListener(String editContent) {

                            }
                        });

                    }
                });
                // Tapping the row body opens the attribute dialog for this product and row index.
                rl_good_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog(product, index);
                    }
                });

            }

        };

    }


    private void request(int type) {

        // Both request types post to the same action with agent_no read from shared preferences;
        // the material request adds commodityType "2".
        Map<String, String> params = new HashMap<String, String>();
        String url = "";

        if (POS_CODE == type) {
            url = "pmsOrderMainAction/machineApplication.action";
            Map<String, String> param = new HashMap<>();
            param.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(param));
        }

        if (MATER_CODE == type) {
            url = "pmsOrderMainAction/machineApplication.action";
            Map<String, String> param = new HashMap<>();
            param.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            param.put("commodityType", "2");
            params.put("requestData", MyGson.toJson(param));
        }


        // The url is an action path; NetContent receives it as params[0] and posts it together
        // with POST_URL.
        new NetContent(mHandler, type, params).execute(url);
    }

    public void Dialog(final Product prod, final int index) {
        //dialog布局
        dialog = new CustomStyleDialog(getActivity(), R.style.Dialog);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        ; // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Dialog height is 70% of screen height: a 2000 px tall display gives 1400 px.
        p.height = (int) (d.getHeight() * (0.7));
        window.setAttributes(p);
        //dialog上商品类型
        //dialog数据添加适配器
        ListView listView = (ListView) dialog.findViewById(R.id.dialog_listView);
        LinearLayout dialog_confirm_ll = (LinearLayout) dialog.findViewById(R.id.dialog_confirm_ll);
        RelativeLayout custom_dialog_close = (RelativeLayout) dialog.findViewById(R.id.custom_dialog_close);
        TextView dialog_goods_name = (TextView) dialog.findViewById(R.id.dialog_goods_name);
        dialog_img = (ImageView) dialog.findViewById(R.id.dialog_img);
        dialog_goods_price = (TextView) dialog.findViewById(R.id.dialog_goods_price);

        TextView dialog_goods_nmb = (TextView) dialog.findViewById(R.id.dialog_goods_nmb);
        tv_item_minus_comm_detail = (TextView) dialog.findViewById(R.id.tv_item_minus_comm_detail);
        tv_item_number_comm_detail = (TextView) dialog.findViewById(R.id.tv_item_number_comm_detail);
        tv_item_add_comm_detail = (TextView) dialog.findViewById(R.id.tv_item_add_comm_detail);
        goods_type = (TextView) dialog.findViewById(R.id.goods_type);

        //赋值
        dialog_goods_price.setText("￥" + prod.getPrice());


        DateInfo info = new DateInfo(prod);
        // The product's attributes are turned into a DateModel by round-tripping through JSON with
        // Gson.
        dateModel = new Gson().fromJson(String.valueOf(info.DateInfo()), DateModel.class);
        jArray = new JSONArray();
        String str = "";
        String imgUrl = "";
        arrayList = new ArrayList();

        // Each attribute's first value is taken as the default choice. Every attr_list must have
        // at least one entry, since get(0) is called on each. imgUrl ends up as the last
        // attribute's first image.
        for (int i = 0; i < dateModel.getGoods_types().size(); i++) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", dateModel.getGoods_types().get(i).getAttr_name() + " :");
                jsonObject.put("type_name", dateModel.getGoods_types().get(i).getAttr_list().get(0).getAttr_value());
                jArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //默认选择已选取内容展示
            String name = dateModel.getGoods_types().get(i).getAttr_list().get(0).getAttr_value();
            imgUrl = dateModel.getGoods_types().get(i).getAttr_list().get(0).getImg_url();
            // Builds the summary text, e.g. sizes M and colour red give "M " "red " with each name
            // quoted.
            str = str + "\"" + name + " \" ";

        }
        if (jArray.length() == 0) {
            goods_type.setVisibility(View.GONE);
        } else {
            goods_type.setVisibility(View.VISIBLE);
            goods_type.setText("默认 : " + str);
            string = str;
            Glide.with(getActivity()).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.no_image)
                    .placeholder(R.mipmap.no_image)
                    .into(dialog_img);
        }
        // isBoolean is false here unless a confirm was left pending, so this normally only clears
        // the flag.
        Payment(index);
        //创建handler对象（在主线程中），接收子线程中发过来的消息
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SWITCH_PAGE) {



                    String type = msg.getData().getString("type");
                    String type_name = msg.getData().getString("type_name");
                    //判断商品属性是尺寸还是款式颜色
                    if (type.contains("尺寸")) {
                        products.get(index).setMaterielSize(type_name);
                    } else if (type.contains("颜色分类")) {
                        products.get(index).setColor(type_name);
                    }


                    String type_url = msg.getData().getString("type_url");
                    boolean is_repeated = false;

                    // An existing entry of the same type has its value replaced rather than
                    // duplicated.
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            JSONObject job = jArray.getJSONObject(i);
                            //判断如果存在上一次相同的类型，更新其类型
                            if (job.get("type").equals(type)) {
                                job.put("type_name", type_name);
                                is_repeated = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //不存在走以下代码
                    if (!is_repeated) {


                        // A new entry holds only type_name and no type key.
                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("type_name", type_name);
                            jArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    arrayList = new ArrayList();
                    // This local string shadows the field; the field is assigned explicitly
                    // further down.
                    String string = "";
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            string = string + "\"" + jArray.getJSONObject(i).get("type_name") + " \" ";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    goods_type.setText("已选 : " + string);

                    Glide.with(getActivity()).load(type_url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.no_image)
                            .placeholder(R.mipmap.no_image)
                            .into(dialog_img);
                    MachineApplyFragment.this.string = string;

                    // Runs with isBoolean false, so it only clears the flag and does not redraw
                    // the list.
                    Payment(index);
                }

            }

        };

        comListViewAdapter = new ComListViewAdapter(dateModel, getActivity(), handler);
        //listview添加适配器
        listView.setAdapter(comListViewAdapter);
        ////点击事件
        //关闭dialog
        DialogClick click = new DialogClick();
        custom_dialog_close.setOnClickListener(click);
        //确定并返回状态为true
        dialog_confirm_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBoolean = true;
                Payment(index);
                dialog.dismiss();

            }
        });


    }

    /**
     * Redraws the cart list only when the confirm button has set isBoolean, then clears the flag
     * so the next call does nothing until confirm sets it again.
     */
    public void Payment(int index) {

        if (isBoolean) {

            cartAdapter.notifyDataSetChanged();
        }
        isBoolean = false;
    }

    /**
     * Click handler for the dialog's close button; it dismisses the dialog currently held in the
     * dialog field.
     */
    public class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.custom_dialog_close:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        mUnbinder.unbind();
    }

    /**
     * One network request of a given type. handleNetworkProcess stores the raw response in result,
     * and handleResult parses it according to mType and updates the fragment.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = JOB_CODE;

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(JOB_CODE);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "0" when any response came back and "1" when the post returned null; the
            // body itself is kept in result for handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response ends the task with no UI change.
            if (result == null || "".equals(result)) {
                return;
            }

            if (POS_CODE == mType) {
                EnsureOrderDTO bean = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                if (bean != null) {
                    // retCode 0 stores the addresses, the freight settings used by priceControl
                    // and the machine list, then builds a new grid adapter; any other code shows
                    // the server's message.
                    if (bean.getRetCode() == 0) {
                        addressList =bean.getMerchantAddress();
                        freight = bean.getFreight();
                        freightFull = bean.getFreightFull();
                        posProducts = (ArrayList<Product>) bean.getProduct();
                        setPosAdapter();
                    } else {
                        AppToast.showLongText(getActivity(), bean.getRetMessage());
                    }

                }
            }

            if (MATER_CODE == mType) {
                EnsureOrderDTO bean = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                if (bean == null || bean.getProduct() == null) {
                    return;
                }
                // The field is replaced with the response's list; cartAdapter.setDates below
                // points the adapter at it.
                products = (ArrayList<Product>) bean.getProduct();
                if (products != null && products.size() > 0) {
                    for (int i = 0; i < products.size(); i++) {
                        // Every material starts unticked with a count of 1 and the first size and
                        // colour from its arrays, so each array must have at least one element.
                        pitchOnMap.put(products.get(i).getId(), 0);
                        products.get(i).setMaterielSize(products.get(i).getMaterielSizeSize()[0]);
                        products.get(i).setColor(products.get(i).getColour()[0]);
                        products.get(i).setCount(1);
                    }
                    cartAdapter.setDates(products);
                    lv_metrail.setAdapter(cartAdapter);

                }
            }
        }

    }

    private void initView() {

    }

    /**
     * Builds a new grid adapter over posProducts on each successful machine response, which
     * happens on every resume.
     */
    public void setPosAdapter(){
        mAdapter = new CommonAdapter<Product>(getActivity(), posProducts, R.layout.new_machine_layout) {
            @Override
            public void convert(ViewHolder helper, final Product product, final int position) {
                helper.setText(R.id.tv_pos_name, "型号：" + product.getName());
                Glide.with(getActivity()).load(product.getPicUrl()).into((ImageView) helper.getView(R.id.iv_pos));
                helper.getView(R.id.pos_Btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //未实名
                        if(BuildConfig.AUTHENTICATION_STATE.equals("0")){
                            startActivity(new Intent(getActivity(), AuthenticationBeforeActivity.class));
                            return;
                        }
                        //已实名
                        if("0".equals(posProducts.get(position).getStatus())){
                            Intent intent = new Intent(getActivity(), OrderEnsureActivity.class);
                            Bundle args = new Bundle();
                            args.putSerializable("pos", posProducts.get(position));  //以序列化方式传递bean
                            intent.putExtra("bundle", args);
                            startActivity(intent);
                        }else{
                            AppToast.showShortText(getActivity(), posProducts.get(position).getExtends1());
                            return;
                        }

                    }
                });
                helper.getView(R.id.ll_gride_pos).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View v) {
                    }
                });
            }
        };

        grid_pos.setAdapter(mAdapter);
    }
}
