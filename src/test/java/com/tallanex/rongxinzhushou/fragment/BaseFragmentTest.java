/*
 * Checks the lazy-loading callbacks of BaseFragment with a tab subclass that records each callback
 * call. Both tests drive the tab through setUserVisibleHint and through fragment transactions
 * committed synchronously with commitNow. The first test starts hidden, toggles visibility, then
 * detaches and reattaches; the second adds the tab with its default hint.
 */
package com.tallanex.rongxinzhushou.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Lazy loading: a tab hears when it is first seen and when it is shown or hidden, not before. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Records each reuseView, onFragmentFirstVisible and onFragmentVisibleChange call as a string,
     * so a test can compare the whole order at once.
     */
    public static class Tab extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void reuseView(boolean isReuse) {
            calls.add("reuse " + isReuse);
        }

        @Override
        protected void onFragmentFirstVisible() {
            calls.add("first");
        }

        @Override
        protected void onFragmentVisibleChange(boolean isVisible) {
            calls.add("visible " + isVisible);
        }
    }

    @Test
    public void offScreenTabLoadsOnlyWhenShownAndFirstVisibleComesOnce() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Tab tab = new Tab();
        // Hidden before it is added, so creating its view reports only that the view is new.
        tab.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("[reuse false]", tab.calls.toString());

        // The first show brings first and visible true; later toggles only report visibility, so
        // first comes once.
        tab.setUserVisibleHint(true);
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals("[reuse false, first, visible true, visible false, visible true]", tab.calls.toString());

        tab.calls.clear();
        // Detaching and reattaching recreates the view: reuseView now reports true, visible true
        // comes again and first is not repeated.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals("[reuse true, visible true]", tab.calls.toString());
    }

    @Test
    public void tabShownAtOnceIsVisibleWhenItsViewExists() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Tab tab = new Tab();
        // The default hint is visible, so all three calls come as soon as the view is created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("[reuse false, first, visible true]", tab.calls.toString());
    }
}
