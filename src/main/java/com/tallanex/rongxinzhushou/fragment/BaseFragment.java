package com.tallanex.rongxinzhushou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The base of the app's tab fragments, which load their data lazily: a fragment hears when the
 * user first sees it and each time it is shown or hidden (through the pager's user-visible hint),
 * rather than loading as soon as the pager creates it off screen.
 */
public class BaseFragment extends Fragment {
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;
    private boolean hadView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only remembered; onViewCreated reads it.
        if (getView() != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reuseView(hadView);
        hadView = true;
        if (getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentVisible = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /**
     * Told each time a view of this fragment is created: true when it replaces an earlier view
     * of the same fragment (the pager destroyed the old one), false for the first.
     */
    protected void reuseView(boolean isReuse) {
    }

    /** Told once, the first time the user sees this fragment. */
    protected void onFragmentFirstVisible() {
    }

    /** Told when the fragment becomes visible to the user or stops being so. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
