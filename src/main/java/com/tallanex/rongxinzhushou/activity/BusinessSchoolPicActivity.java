/*
 * Shows a vertical, scrolling list of strings passed in through the Intent extra "list", under the
 * title from the extra "title". The strings are rendered by BusinessSchoolPicAdapter in a
 * RecyclerView that the binding class supplies.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.BusinessSchoolPicAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.List;

public class BusinessSchoolPicActivity extends BaseFragmentActivity {
    private Context mContext = this;
    private List<String> list;
    private BusinessSchoolPicAdapter adapter;
    TopBarView mTopBar;
    RecyclerView listView;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_school_pic);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // Unchecked cast; the caller must put a serializable List of String under "list".
        list = (List<String>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        mTopBar.setTitle(title);
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A null or empty list leaves the RecyclerView without an adapter, so the screen shows
        // only the title bar.
        if (list != null && list.size() > 0) {
            adapter = new BusinessSchoolPicAdapter(mContext, list);
            listView.setAdapter(adapter);
        }
    }
}
