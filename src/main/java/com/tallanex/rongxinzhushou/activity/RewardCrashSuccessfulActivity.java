/*
 * Shows the withdrawn amount passed in the launching intent and a button that closes the screen.
 * onCreate sets the layout, binds the views, registers the activity with CloseActivity and the
 * application's list, and sets up the top bar. It then calls setView to fill in the amount and
 * size the button.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class RewardCrashSuccessfulActivity extends BaseActivity {

    TopBarView mTopBar;

    TextView money_textView;

    Button ok;

    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_crash_successful);


        // Must follow setContentView, since binding looks up views in the window's decor view.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle("提现成功");

        setView();



    }


    public void setView(){

         // With no "money" extra this is null, and the text becomes "¥null".
         money = getIntent().getStringExtra("money");//提现金额

        money_textView.setText("¥" + money);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Button width is 70% of the screen width
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDPI = dm.densityDpi;
        // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.7) = 756 px. These new params
        // replace the ones from the layout, and they expect the button's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        ok.setLayoutParams(layoutParams);
    }



}
