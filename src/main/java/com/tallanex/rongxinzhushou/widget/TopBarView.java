package com.tallanex.rongxinzhushou.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;

/**
 * The title bar of the screens: a back button, the title, and on the right an optional text
 * button, a second text button left of it and an image button. Back finishes the screen given
 * to setActivity (or the screen holding the bar); with setFinishAll(true) it closes every screen
 * of the flow registered in CloseActivity.
 */
public class TopBarView extends RelativeLayout {
    private final View mTopBack;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final TextView mTvRightLeft;
    public final ImageView mIvRight;
    private Activity activity;
    private boolean finishAll;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        mTopBack = findViewById(R.id.top_bar_back);
        mTvTitle = (TextView) findViewById(R.id.top_bar_title);
        mTvRight = (TextView) findViewById(R.id.top_bar_right_text);
        mTvRightLeft = (TextView) findViewById(R.id.top_bar_right_left_text);
        mIvRight = (ImageView) findViewById(R.id.top_bar_right_image);
        mTopBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishAll) {
                    CloseActivity.close(getContext());
                } else if (activity != null) {
                    activity.finish();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFinishAll(boolean finishAll) {
        this.finishAll = finishAll;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
    }

    public void setRightLeftText(String text) {
        mTvRightLeft.setText(text);
        mTvRightLeft.setVisibility(VISIBLE);
    }

    public void setRightVisible(boolean visible) {
        mIvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getmTopBack() {
        return mTopBack;
    }

    public TextView getmTvRight() {
        return mTvRight;
    }

    public TextView getmTvRightLeft() {
        return mTvRightLeft;
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }
}
