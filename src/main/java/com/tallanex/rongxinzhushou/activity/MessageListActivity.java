/*
 * Runs the message center: a top bar titled 消息中心 over a four-page CustomViewPager. A
 * FragmentPagerAdapter fills the pager with FragmentFactory pages whose ids are offset by 5. The
 * public ranking_1 to ranking_4 methods each show one underline image and move the pager to the
 * matching page. setScanScroll(false) is applied to the pager before the adapter is set. An
 * optional ReStartListener, set from outside, is told each time the activity restarts. The handler
 * mirrors the login screen's, showing or dismissing a progress dialog and showing toasts.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.listener.ReStartListener;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomViewPager;
import com.tallanex.rongxinzhushou.widget.TopBarView;

/**
 * 消息界面
 */
public class MessageListActivity extends BaseFragmentActivity {

    private static final String TAG = "MessageListActivity";
    /**
     * Package-visible so ButterKnife.bind can fill these fields; they are null before onCreate
     * binds them.
     */
    TopBarView mTopBar;
    LinearLayout id_os_notice_ll;
    LinearLayout id_super_notice_ll;
    LinearLayout id_order_message_ll;
    LinearLayout id_active_merchant_ll;
    CustomViewPager mPageVp;
    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;

    TextView mTabOSTv;
    TextView mTabSuperTv;
    TextView mTabOrderTv;
    TextView mTabActiveTv;

    private Context mContext = this;
    /**
     * Null until setReStartListener is called. Only onRestart reads it.
     */
    private ReStartListener reStartListener;
    /**
     * arg1 of a toast message is passed to AppToast.showLongText. The context check never fails,
     * because mContext is this activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        initView();
        init();
    }

    public void setReStartListener(ReStartListener reStartListener) {
        this.reStartListener = reStartListener;
    }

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

    private void init() {
        // This call is made before the adapter is attached.
        mPageVp.setScanScroll(false);
        mPageVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    private void initView() {
        mTopBar.setTitle("消息中心");
    }

    /**
     * FragmentPagerAdapter keeps the created fragments in the fragment manager, so getItem is
     * called only when no fragment exists yet for a position.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Pages 0 to 3 map to factory ids 5 to 8. For example, page 2 calls createFragment(7).
            return FragmentFactory.createFragment(pos + 5);
        }

        @Override
        public int getCount() {
            // Must stay at 4 to match the four tab lines and ranking methods; ranking_4 selects
            // index 3, the last page.
            return 4;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Called on every return from the stopped state, not on the first start.
        if (reStartListener != null) {
            reStartListener.reStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
