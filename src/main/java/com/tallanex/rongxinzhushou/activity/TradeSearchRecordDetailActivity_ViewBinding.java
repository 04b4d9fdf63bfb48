/*
 * Binds TradeSearchRecordDetailActivity's top bar, list and empty layout from a root view, and
 * clears them in unbind. There are no click bindings, so unbind only nulls the three fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class TradeSearchRecordDetailActivity_ViewBinding implements Unbinder {
  private TradeSearchRecordDetailActivity target;

  public TradeSearchRecordDetailActivity_ViewBinding(TradeSearchRecordDetailActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TradeSearchRecordDetailActivity_ViewBinding(TradeSearchRecordDetailActivity target,
      View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradeSearchRecordDetailActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.rl_empty = null;
  }
}
