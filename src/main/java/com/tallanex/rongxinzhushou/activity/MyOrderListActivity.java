/*
 * Shows orders in a four-page pager under a four-tab header. onCreate binds the views, sets the
 * tab labels and gives the pager a MyFragmentAdapter, which asks FragmentFactory for each page's
 * fragment by a numeric code. Each ranking_ method shows one tab underline, hides the other three
 * and moves the pager to the matching page. Underline and page therefore stay in step only when
 * pages change through these methods.
 */
package com.tallanex.rongxinzhushou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.widget.CustomViewPager;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class MyOrderListActivity extends BaseFragmentActivity {


    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;

    TopBarView mTopBar;

    LinearLayout id_active_merchant_ll;
    LinearLayout id_order_message_ll;
    LinearLayout id_os_notice_ll;
    LinearLayout id_super_notice_ll;

    CustomViewPager mPageVp;

    TextView mTabActiveTv;
    TextView mTabOSTv;
    TextView mTabOrderTv;
    TextView mTabSuperTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("我的订单");

        initView();
        init();
    }

    /**
     * The label text comes from here rather than from the layout, and it does not follow the field
     * order: the OS tab shows "待收货" and the Super tab shows "待发货".
     */
    private void initView() {
        mTabActiveTv.setText("全部");
        mTabOrderTv.setText("待付款");
        mTabSuperTv.setText("待发货");
        mTabOSTv.setText("待收货");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // setScanScroll(false) is applied before the adapter is attached; in this class, pages
        // change only through the setCurrentItem calls in the ranking_ methods.
        mPageVp.setScanScroll(false);
        mPageVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    /**
     * Selects page 0; ranking_2 to ranking_4 do the same for pages 1 to 3 with underlines 2 to 4.
     */
    public void ranking_1() {
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(0);
    }

    public void ranking_2() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(1);
    }

    public void ranking_3() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(2);
    }

    public void ranking_4() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
        mPageVp.setCurrentItem(3);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps page positions 0 to 3 onto codes 9 to 12 for FragmentFactory, so position 2
            // gives 11. The -1 default would reach the factory only for a position outside 0 to 3,
            // which a count of 4 keeps the pager from asking for.
            int num = -1;
            switch (position) {
                case 0:
                    num = 9;
                    break;
                case 1:
                    num = 10;
                    break;
                case 2:
                    num = 11;
                    break;
                case 3:
                    num = 12;
                    break;
            }

            return FragmentFactory.createFragment(num);

        }

        @Override
        public int getCount() {

            // Must match the four cases above and the four ranking_ methods.
            return 4;
        }
    }

}
