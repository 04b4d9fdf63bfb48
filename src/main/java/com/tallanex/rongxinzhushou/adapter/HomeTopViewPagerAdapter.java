/*
 * Pages a fixed list of prebuilt views. instantiateItem attaches the view for a position to the
 * pager's container and returns that same view as the page key, isViewFromObject matches keys by
 * identity, and destroyItem detaches the view again.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeTopViewPagerAdapter extends PagerAdapter {

    private List<View> myViewList;

    public HomeTopViewPagerAdapter(List<View> myViewList) {
        this.myViewList = myViewList;
    }

    @Override
    public int getCount() {
        return myViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so the page's view must be detached before it is added
        // again; destroyItem does that detaching.
        container.addView(myViewList.get(position));
        return myViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(myViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is enough to match
        // them.
        return view == object;
    }
}
