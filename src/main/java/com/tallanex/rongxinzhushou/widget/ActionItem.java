package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of an OrganizationTitlePopup: its text, its icon and a tag the caller may keep on it.
 */
public class ActionItem {
    public final CharSequence mTitle;
    public final Drawable mDrawable;
    public final String mTag;

    public ActionItem(Context context, CharSequence title, int drawableId, String tag) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
        this.mTag = tag;
    }
}
