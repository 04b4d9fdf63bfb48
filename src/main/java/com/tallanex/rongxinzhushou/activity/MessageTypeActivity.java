/*
 * Shows a menu of four message categories and opens NewMessageListActivity with a String "type"
 * extra chosen by the tapped row. ButterKnife.bind fills the row and top-bar fields in onCreate,
 * after which the activity registers itself as the click listener for all four rows. The top bar's
 * right text opens MessageListActivity instead.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

//消息分类列表
public class MessageTypeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Package-private so MessageTypeActivity_ViewBinding can assign these fields; they stay null
	 * until ButterKnife.bind runs.
	 */
	TopBarView mTopBar;
	RelativeLayout message_layout;
	RelativeLayout order_layout;
	RelativeLayout notice_layout;
	RelativeLayout systemNotice_layout;


	private Context context = MessageTypeActivity.this;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_message_list);
		// Must follow setContentView and come before any use of mTopBar or the row layouts, which
		// are null before binding.
		ButterKnife.bind(this);
		CloseActivity.add(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("消息");
		mTopBar.setRightText("消息中心");
		mTopBar.getmTvRight().setOnClickListener(v -> startActivity(new Intent(context, MessageListActivity.class)));
		setOnClick();
	}

	private void setOnClick() {
		message_layout.setOnClickListener(this);
		order_layout.setOnClickListener(this);
		notice_layout.setOnClickListener(this);
		systemNotice_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// For example, tapping order_layout sends type "1" and systemNotice_layout sends "9"; the
		// extra is always a String, so the receiver must read it as one.
		switch (v.getId()){
			case R.id.message_layout:
				intent.setClass(context,NewMessageListActivity.class);
				intent.putExtra("type","0");
				break;
			case R.id.order_layout:
				intent.setClass(context,NewMessageListActivity.class);
				intent.putExtra("type","1");
				break;
			case R.id.notice_layout:
				intent.setClass(context,NewMessageListActivity.class);
				intent.putExtra("type","4");
				break;
				//系统通知消息
			case R.id.systemNotice_layout:
				intent.setClass(context,NewMessageListActivity.class);
				intent.putExtra("type","9");
				break;
				default:
					break;
		}

		startActivity(intent);
	}

}
