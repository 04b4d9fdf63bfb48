/*
 * Binds CardNameListActivity's views and its search click for ButterKnife. The constructor finds
 * each required view in the source view and writes it into the activity's fields, and unbind
 * undoes that. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.ClearEditText;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CardNameListActivity_ViewBinding implements Unbinder {
  private CardNameListActivity target;

  private View titleBarCommonTvSearchView;

  public CardNameListActivity_ViewBinding(CardNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardNameListActivity_ViewBinding(final CardNameListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mCard_lv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'mCard_lv'", ListView.class);
    target.title_bar_common_et_search = Utils.findRequiredViewAsType(source, R.id.title_bar_common_et_search, "field 'title_bar_common_et_search'", ClearEditText.class);
    View view;
    // The search view is held both in the activity field and in titleBarCommonTvSearchView, so
    // unbind can still remove its click listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.title_bar_common_tv_search, "field 'title_bar_common_tv_search' and method 'searchBank'");
    target.title_bar_common_tv_search = Utils.castView(view, R.id.title_bar_common_tv_search, "field 'title_bar_common_tv_search'", FontTextView.class);
    titleBarCommonTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBank();
      }
    });
  }

  @Override
  public void unbind() {
    CardNameListActivity target = this.target;
    // target is cleared first, so a second unbind call throws IllegalStateException instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mCard_lv = null;
    target.title_bar_common_et_search = null;
    target.title_bar_common_tv_search = null;

    titleBarCommonTvSearchView.setOnClickListener(null);
    titleBarCommonTvSearchView = null;
  }
}
