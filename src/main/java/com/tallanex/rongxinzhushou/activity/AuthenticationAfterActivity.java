package com.tallanex.rongxinzhushou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.widget.TopBarView;

/**
 * Confirms a passed real-name check of AuthenticationBeforeActivity with what it stored: the ID
 * name and the settlement card, whose number is shown with all but its first and last four
 * digits hidden. The button closes the screen.
 */
public class AuthenticationAfterActivity extends BaseActivity {
    TopBarView mTopBar;
    TextView tv_name;
    TextView tv_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_after);
        mTopBar = (TopBarView) findViewById(R.id.topBarView);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card = (TextView) findViewById(R.id.tv_card);
        mTopBar.setActivity(this);
        mTopBar.setTitle("实名认证");
        InitApplication.getInstance().addActivity(this);

        tv_name.setText(BuildConfig.USER_NAME);
        tv_card.setText(FormatTools.getHideStr(BuildConfig.BANK_NAME, 4, 4));
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
