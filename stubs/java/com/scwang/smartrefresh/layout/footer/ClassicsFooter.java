/*
 * Fixed text only; setDrawableSize rescales it, where the library sizes its icons.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout 1.x's classic footer: a line of text shown while loading more.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在加载...");
    }

    public ClassicsFooter setDrawableSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size * 0.7f);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
