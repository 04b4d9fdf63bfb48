/*
 * Shows a fixed list of five business-school entries and opens a picture or video screen for the
 * tapped entry. onCreateView inflates the layout, binds the ListView through ButterKnife, then
 * calls initData, which builds the entries and an anonymous CommonAdapter and sets it on the list.
 * Each row's click opens VideoActivity for the fifth entry and BusinessSchoolPicActivity for the
 * others, passing a title and a one-item URL list built from the entry's code. The other lifecycle
 * overrides only call super.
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
import com.tallanex.rongxinzhushou.activity.VideoActivity;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.IconItem;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import java.util.ArrayList;
import java.util.Collections;

public class BaseKnowledgeFragment extends BaseFragment {


    /**
     * Set by BaseKnowledgeFragment_ViewBinding, so it is left package-private; null before binding
     * and after unbind.
     */
    ListView commonListViewShow;
    private Unbinder mUnbinder;
    private View orderView;

    private CommonAdapter<IconItem> adapter;
    private ArrayList<IconItem> mDatas = new ArrayList<>();
    private InitApplication initApp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_base_knowlege, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to happen before initData, which calls setAdapter on commonListViewShow.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound ListView; a second unbind on the same Unbinder throws
        // IllegalStateException.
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
        // Builds a new list on each call, so a recreated view gets the same five entries instead
        // of duplicates.
        mDatas = new ArrayList<>();
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_1_1, "1-1"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_1_2, "1-2"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_1_3, "1-3"));
        mDatas.add(new IconItem(R.drawable.icon_left, R.string.bs_1_4, "1-4"));
        mDatas.add(new IconItem(R.drawable.icon_carma, R.string.bs_1_5, "1-5"));
        adapter = new CommonAdapter<IconItem>(this.getActivity(), mDatas, R.layout.adapter_bussiness_school) {
            @Override
            public void convert(ViewHolder holder, IconItem icon, int position) {
                holder.setImageResource(R.id.iv_icon, icon.getIamgeId());
                holder.setText(R.id.tv_name, getResources().getString(icon.getNameId()));
                // A fresh listener is set each time convert runs, so a recycled row's listener
                // always uses the position it currently shows.
                LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_change_bank);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The entry is read from mDatas by the same position the adapter used to
                        // draw the row.
                        IconItem i = mDatas.get(position);
                        // the last entry is a video, the others are picture pages
                        if (position == 4) {
                            intent.setClass(getActivity(), VideoActivity.class);
                        } else {
                            intent.setClass(getActivity(), BusinessSchoolPicActivity.class);
                        }
                        // Both screens read the entry's name as "title" and, as "list", its video
                        // page or its pictures, kept on the server under the entry's code.
                        intent.putExtra("title", getString(i.getNameId()));
                        // The resource path is "school/" plus the entry code plus an extension:
                        // position 4 with code "1-5" gives "school/1-5.html", position 0 with code
                        // "1-1" gives "school/1-1.png".
                        intent.putExtra("list", new ArrayList<>(Collections.singletonList(ActionOfUrl.getURL(
                                ActionOfUrl.JsonAction.POST_URL, "school/" + i.getItemType() + (position == 4 ? ".html" : ".png")))));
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
    protected void reuseView(boolean b) {
        super.reuseView(b);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
