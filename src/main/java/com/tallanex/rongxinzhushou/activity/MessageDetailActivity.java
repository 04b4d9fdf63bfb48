/*
 * Shows one message. Its title, date and content are read from the intent extras msgTitle, msgDate
 * and msgContent and written into views bound by ButterKnife, under a top bar titled with the home
 * message string.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

/*
 * 消息正文界面
 */
public class MessageDetailActivity extends BaseActivity {

    TopBarView mTopBar;
    TextView mTitle;
    TextView mDate;
    TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.home_message));
        setUpView();
    }

    private void setUpView() {
        Intent intent = getIntent();
        String msgTitle = intent.getStringExtra("msgTitle");
        String msgDate = intent.getStringExtra("msgDate");
        String msgContent = intent.getStringExtra("msgContent");
        int size = 0;
        size = intent.getIntExtra("size", 0);
        // A missing title or date extra gives null, which TextView shows as empty text.
        mTitle.setText(msgTitle);
        mTitle.setTextColor(mTitle.getResources().getColor(R.color.black));
        mDate.setText(msgDate);
        // Five leading spaces indent the first line of the body. If the msgContent extra is
        // absent, the string concatenation renders the word null after the indent.
        mContent.setText("     " + msgContent);
    }

}
