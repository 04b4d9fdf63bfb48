package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu: a side menu laid over the activity's content. attachToActivity adds
 * it, hidden, on top of the content view (replacing a menu attached earlier), and getContent
 * answers that view; showMenu shows the menu view at the mode's side, as wide as the behind
 * width (or the screen less the behind offset), with the rest of the content dimmed by the fade degree; a tap on the dimmed part
 * (touch mode full screen) or toggle() hides it again. Shadow, scroll scale and selected view
 * only shape the real control's sliding animation and are kept, not drawn.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final View dim;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove;
    private int behindOffset;
    private int behindWidth;
    private int shadowWidth;
    private float behindScrollScale;
    private View selectedView;
    private View content;

    public SlidingMenu(Context context) {
        super(context);
        dim = new View(context);
        dim.setBackgroundColor(0xFF000000);
        dim.setAlpha(0f);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
                    showContent();
                }
            }
        });
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenu();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float degree) {
        dim.setAlpha(degree);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behindWidth = 0;
        placeMenu();
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        placeMenu();
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setSelectedView(View view) {
        selectedView = view;
    }

    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setClickable(true);
        addView(menu);
        placeMenu();
    }

    public View getMenu() {
        return menu;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof SlidingMenu) {
                content.removeViewAt(i);
            }
        }
        this.content = content.getChildAt(0);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return content;
    }

    public void showMenu() {
        setVisibility(VISIBLE);
    }

    private void showContent() {
        setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    private void placeMenu() {
        if (menu == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(behindWidth > 0 ? behindWidth : LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        if (behindWidth <= 0) {
            if (mode == RIGHT) {
                lp.leftMargin = behindOffset;
            } else {
                lp.rightMargin = behindOffset;
            }
        }
        menu.setLayoutParams(lp);
    }
}
