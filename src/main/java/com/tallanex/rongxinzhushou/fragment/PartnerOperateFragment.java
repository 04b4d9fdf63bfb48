/*
 * Shows a fixed list of five partner-operation topics and opens a picture screen for the tapped
 * one. initData builds the IconItem rows, each pairing a shared icon with a title string and a
 * code from "3-1" to "3-5", and hands them to a CommonAdapter on the bound list view. For each
 * row, the adapter sets the icon and title and attaches a click listener. That listener turns the
 * row's code into a picture address and starts BusinessSchoolPicActivity. Views are bound in
 * onCreateView and released in onDestroy.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.BusinessSchoolPicActivity;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.IconItem;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 合作伙伴运营
 */
public class PartnerOperateFragment extends BaseFragment {
    ListView commonListViewShow;

    private View orderView;
    private InitApplication initApp;
    private Unbinder mUnbinder;
    private CommonAdapter<IconItem> adapter;
    /**
     * Rows behind the adapter. initData replaces this list with a fresh one before the adapter is
     * made, and the click listener reads it by position.
     */
    private ArrayList<IconItem> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // initData sets the adapter on the bound list view, so it has to come after
        // ButterKnife.bind.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();

        return orderView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding sets commonListViewShow back to null.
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
        mDatas = new ArrayList<>();
        // The third argument is the row's code and becomes the picture file name, so "3-1" leads
        // to school/3-1.png.
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_1, "3-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_2, "3-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_3, "3-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_4, "3-4"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_3_5, "3-5"));

        // The adapter receives the same mDatas list that the click listener indexes, so row
        // positions and list indexes match.
        adapter = new CommonAdapter<IconItem>(getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem item, final int position) {
                holder.setImageResource(R.id.iv_icon, item.getIamgeId());
                holder.setText(R.id.tv_name, getResources().getString(item.getNameId()));

                LinearLayout ll_change_bank = (LinearLayout) holder.getView(R.id.ll_change_bank);
                // A new listener is attached every time a row is bound, so a recycled row always
                // opens the item at its current position.
                ll_change_bank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BusinessSchoolPicActivity.class);
                        // The picture screen reads the row's name as "title" and its pictures, kept
                        // on the server under the row's code, as "list".
                        intent.putExtra("title", getString(mDatas.get(position).getNameId()));
                        intent.putExtra("list", new ArrayList<>(Collections.singletonList(ActionOfUrl.getURL(
                                ActionOfUrl.JsonAction.POST_URL, "school/" + mDatas.get(position).getItemType() + ".png"))));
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
    protected void reuseView(boolean tabChange) {
        super.reuseView(tabChange);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
