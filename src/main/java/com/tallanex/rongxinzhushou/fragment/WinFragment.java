/*
 * Builds a screen of four fixed rows, each an icon, a name from string resources and a code such
 * as 4-1. onCreateView inflates the layout, binds the list through ButterKnife and then calls
 * initData. initData fills mDatas and attaches an adapter whose convert gives each row a click
 * listener. The listener turns the row's code into a server address and picks the screen to start.
 * The remaining lifecycle overrides only call through to BaseFragment.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.BusinessSchoolPicActivity;
import com.tallanex.rongxinzhushou.activity.VideoWebViewActivity;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.IconItem;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a fixed four-row list. Tapping a row opens BusinessSchoolPicActivity with that row's
 * pictures, or for the training video VideoWebViewActivity with its page.
 */
public class WinFragment extends BaseFragment {
    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    private Unbinder mUnbinder;
    private View orderView;
    private InitApplication initApp;
    private List<String> list;
    /**
     * Rows backing the adapter; initData replaces this list, and the click handler reads it by
     * position, so the order of entries decides which row counts as the video row.
     */
    private ArrayList<IconItem> mDatas = new ArrayList<>();
    private CommonAdapter<IconItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //获得自己定义的控件
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to come before initData, since initData calls setAdapter on
        // commonListViewShow, which is null until ButterKnife fills it.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding, leaving commonListViewShow null; a second unbind() on
        // the same Unbinder would throw.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        list = new ArrayList<>();
        list.add("营业守则");
        list.add("股权配置");
        list.add("群英堂");
        list.add("培训视频");
        // Each IconItem carries the icon, the name resource that is shown and later read back for
        // the title extra, and the code that becomes the file name on the server.
        mDatas = new ArrayList<>();
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_1, "4-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_2, "4-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_3, "4-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_4_4, "4-4"));
        adapter = new CommonAdapter<IconItem>(getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem t, final int position) {
                holder.setImageResource(R.id.iv_icon, t.getIamgeId());
                holder.setText(R.id.tv_name, getResources().getString(t.getNameId()));
                LinearLayout ll_change_bank = holder.getView(R.id.ll_change_bank);
                // The listener is set again on every convert call, so a recycled row view always
                // carries the position of the row it currently shows.
                ll_change_bank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), BusinessSchoolPicActivity.class);
                            // The row's pictures, or for the last row, the training video (list
                            // above), its page, are kept on the server under the row's code.
                            String page = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
                                    "school/" + mDatas.get(position).getItemType() + (position == 3 ? ".html" : ".png"));
                            if (position == 3) {
                                intent = new Intent(getActivity(), VideoWebViewActivity.class).putExtra("url", page);
                            } else {
                                // The single picture address is passed as a one-element ArrayList
                                // under the key list.
                                intent.putExtra("list", new ArrayList<>(Collections.singletonList(page)));
                            }
                            // Both branches get the row's display name as the title extra, read
                            // from the same string resource the row shows.
                            intent.putExtra("title", getString(mDatas.get(position).getNameId()));
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        commonListViewShow.setAdapter(adapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean beIniting) {
        super.reuseView(beIniting);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
