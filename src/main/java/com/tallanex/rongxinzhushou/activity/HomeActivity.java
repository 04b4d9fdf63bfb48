/*
 * Hosts the main tabbed screen. It reads optional notice, ad-image and ad-target extras from the
 * launching intent. It binds its views with ButterKnife and fills a ViewPager from
 * FragmentFactory. Then it shows a notice dialog and an ad dialog when those extras are present.
 * Tab taps, page swipes and the HomeRightListener callback all move the pager, and the four *Check
 * methods keep the bottom-bar icons and colours in step with it. A location-permission result is
 * passed on to the home fragment. Two back presses within three seconds broadcast a "finish"
 * action.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.fragment.NewHomeFragment;
import com.tallanex.rongxinzhushou.listener.HomeRightListener;
import com.tallanex.rongxinzhushou.widget.AdPopUpDialog;
import com.tallanex.rongxinzhushou.widget.CommentTipDialog;

/**
 * Main screen with four tabs over a ViewPager. Page order is 0 home, 1 materiel, 2 machine, 3
 * personal (then 4, the machine-application page, reached by swiping on from 3). getCount,
 * onPageSelected, onClick and onRightCLick all rely on this order.
 */
public class HomeActivity extends FragmentActivity implements HomeRightListener, View.OnClickListener {

    @BindView(R.id.home)
    RelativeLayout home;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    @BindView(R.id.layout_today)
    RelativeLayout layout_today;
    @BindView(R.id.layout_machine)
    RelativeLayout layout_machine;
    @BindView(R.id.layout_personal)
    RelativeLayout layout_personal;
    @BindView(R.id.image_home)
    ImageView image_home;

    @BindView(R.id.image_machine)
    ImageView image_machine;
    @BindView(R.id.image_person)
    ImageView image_person;
    @BindView(R.id.text_home)
    TextView text_home;
    @BindView(R.id.text_machine)
    TextView text_machine;
    @BindView(R.id.text_personal)
    TextView text_personal;
    @BindView(R.id.layout_materiel)
    RelativeLayout layout_materiel;
    @BindView(R.id.image_materiel)
    ImageView image_materiel;
    @BindView(R.id.text_materiel)
    TextView text_materiel;

    private MyFragmentAdapter adapter;
    /**
     * These three come from the launching intent and stay null when the extra was not supplied.
     */
    private String imgUrl;
    private String targetUrl;
    private String notice;
    private AdPopUpDialog adDialog;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always gives a large difference and shows the toast.
     */
    private long preTime;

    @Override
    public View onCreatePanelView(int i) {
        return super.onCreatePanelView(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws if
        // this call comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        InitApplication.getInstance().addActivity(this);
        // Binding must happen before initData and showDialog, since both use the bound views.
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        targetUrl = getIntent().getStringExtra("targetUrl");
        notice = getIntent().getStringExtra("notice");
        initData();
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For requestCode 1, startLocation runs once for each granted entry, so granting two
        // permissions calls it twice; the cast requires item 0 from FragmentFactory to be a
        // NewHomeFragment.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ((NewHomeFragment) adapter.getItem(0)).startLocation();
                }
            }
        }
    }

    private void initData() {
        layout_today.setOnClickListener(this);
        layout_machine.setOnClickListener(this);
        layout_personal.setOnClickListener(this);
        layout_materiel.setOnClickListener(this);

        // With five pages, a limit of 4 on each side keeps every page alive, since no two pages
        // are more than four apart, so switching tabs never destroys a created fragment.
        myViewPager.setOffscreenPageLimit(4);
        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(adapter);

        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 4 has no case, so swiping on from page 3 leaves the personal tab
                // highlighted.
                switch (i) {
                    case 0:
                        homeCheck();
                        break;
                    case 1:
                        materielCheck();
                        break;
                    case 2:
                        machineCheck();
                        break;
                    case 3:
                        personalCheck();
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The notice dialog appears whenever notice is non-null, even if it is empty; the ad dialog
     * needs a non-empty imgUrl. Both can be shown at once.
     */
    public void showDialog() {
        if (notice != null) {
            final CommentTipDialog dialog = new CommentTipDialog(this, R.style.mydialog);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setTipInfo("公告", notice, "确定");
            dialog.setClickListener(new CommentTipDialog.ClickListenerInterface() {
                @Override
                public void doClickListener() {
                    dialog.dismiss();
                }
            });
        }
        if (imgUrl != null && !"".equals(imgUrl)) {
            adDialog = new AdPopUpDialog(this, R.style.mydialog, false);
            adDialog.setUrl(imgUrl);
            adDialog.setAdOnClickListener(new AdPopUpDialog.AdOnClickListener() {
                @Override
                public void enterClick() {
                    // With a null targetUrl, tapping the ad does nothing and the dialog stays
                    // open; otherwise AssistActivity opens with display 7 and the target URL.
                    if (targetUrl != null) {
                        Intent intent = new Intent(HomeActivity.this, AssistActivity.class);
                        intent.putExtra("display", 7);
                        intent.putExtra("targetUrl", targetUrl);
                        startActivity(intent);
                        adDialog.dismiss();
                    }
                }

                @Override
                public void closeClick() {
                    adDialog.dismiss();
                }

                @Override
                public void quickClick() {

                }
            });
            adDialog.show();
        }
    }


    /**
     * Jumps to page 2, the machine page; the page listener then updates the highlight if the page
     * actually changed.
     */
    @Override
    public void onRightCLick() {
        myViewPager.setCurrentItem(2);
    }

    @Override
    public void onClick(View view) {
        // Each tab sets its highlight itself before moving the pager, so the bar updates even when
        // the tab is already the current page and onPageSelected does not fire.
        switch (view.getId()) {
            case R.id.layout_today:
                homeCheck();
                myViewPager.setCurrentItem(0);
                break;
            case R.id.layout_machine:
                machineCheck();
                myViewPager.setCurrentItem(2);
                break;
            case R.id.layout_personal:
                personalCheck();
                myViewPager.setCurrentItem(3);
                break;
            case R.id.layout_materiel:
                materielCheck();
                myViewPager.setCurrentItem(1);
                break;
        }

    }

    /**
     * Each *Check method puts one tab in the pressed icon and app_title colour and the other three
     * in the unpressed icon and gray; adding a tab means updating all four methods.
     */
    public void homeCheck() {
        image_home.setImageResource(R.drawable.home_press);
        image_machine.setImageResource(R.drawable.school_unpress);
        image_person.setImageResource(R.drawable.personal_unpress);
        image_materiel.setImageResource(R.mipmap.materiel_unpress);
        text_home.setTextColor(getResources().getColor(R.color.app_title));
        text_machine.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
        text_materiel.setTextColor(Color.GRAY);

    }

    public void machineCheck() {
        image_home.setImageResource(R.drawable.home_unpress);
        image_machine.setImageResource(R.drawable.school_press);
        image_person.setImageResource(R.drawable.personal_unpress);
        text_machine.setTextColor(getResources().getColor(R.color.app_title));
        text_home.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
        image_materiel.setImageResource(R.mipmap.materiel_unpress);
        text_materiel.setTextColor(Color.GRAY);
    }

    public void personalCheck() {
        image_home.setImageResource(R.drawable.home_unpress);
        image_machine.setImageResource(R.drawable.school_unpress);
        image_person.setImageResource(R.drawable.personal_press);
        text_personal.setTextColor(getResources().getColor(R.color.app_title));
        text_home.setTextColor(Color.GRAY);
        text_machine.setTextColor(Color.GRAY);
        text_materiel.setTextColor(Color.GRAY);
        image_materiel.setImageResource(R.mipmap.materiel_unpress);

    }

    public void materielCheck() {
        image_home.setImageResource(R.drawable.home_unpress);
        image_machine.setImageResource(R.drawable.school_unpress);
        image_person.setImageResource(R.drawable.personal_unpress);
        text_personal.setTextColor(Color.GRAY);
        text_home.setTextColor(Color.GRAY);
        text_machine.setTextColor(Color.GRAY);
        text_materiel.setTextColor(getResources().getColor(R.color.app_title));
        image_materiel.setImageResource(R.mipmap.materiel_press);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second back press within 3 seconds exits the app
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - preTime;
                // For example, presses at 10000 ms and 11500 ms differ by 1500, so the second one
                // exits. A press at 14000 ms after one at 10000 ms differs by 4000, which shows
                // the toast again and resets preTime. The exit path also falls through to the
                // default back handling.
                if (diffTime < 3000) {
                    sendBroadcast(new Intent().setAction("finish"));
                    break;
                } else {
                    preTime = currentTime;
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each position is delegated to FragmentFactory; FragmentPagerAdapter calls getItem only when
     * its FragmentManager holds no fragment for that position yet.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return FragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            // The four tabs, then the machine-application page (swiped to from the last tab).
            return 5;
        }
    }
}
