/*
 * Hosts two terminal allocation screens, IntervalAllocationFragment and SelectiveTransferFragment,
 * stacked in the R.id.fragment container, and switches between them with two header text views.
 * onCreate either finds both fragments again by tag after recreation or adds a new pair with the
 * interval screen visible. Clicks on tv_all and tv_trade_month hide one fragment, show the other,
 * and restyle the two tabs through changeBg. onActivityResult sends OK results for request codes 1
 * to 4 to a fragment: codes 1 and 2 pass a provider id and name, and codes 3 and 4 pass a scanned
 * string.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.IntervalAllocationFragment;
import com.tallanex.rongxinzhushou.fragment.SelectiveTransferFragment;

public class TerminalAllocationActivity extends BaseActivity {
  private Context context = this;
  @BindView(R.id.tv_all)
  TextView tv_all;
  @BindView(R.id.tv_trade_month)
  TextView tv_trade_month;

  /**
   * The provider id and name from the last result for request code 1 or 2; they are only passed
   * straight on to a fragment.
   */
  private String id;
  private String name;
  private FragmentManager fragmentManager;
  /**
   * Reassigned on every switch, because each tab change needs a new transaction.
   */
  private FragmentTransaction fragmentTransaction;
  private IntervalAllocationFragment intervalAllocationFragment;
  private SelectiveTransferFragment selectiveTransferFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terminal_allocation);
    ButterKnife.bind(this);
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);

    // Both fragments are created once, or found again after recreation, and kept. Tab switches
    // only hide and show them, so each keeps what was entered in it.
    fragmentManager = getFragmentManager();
    // Skipping creation requires finding both tagged fragments; otherwise a new pair is created
    // and added.
    if (savedInstanceState != null) {
      intervalAllocationFragment =
          (IntervalAllocationFragment) fragmentManager.findFragmentByTag("interval");
      selectiveTransferFragment =
          (SelectiveTransferFragment) fragmentManager.findFragmentByTag("selective");
      if (intervalAllocationFragment != null && selectiveTransferFragment != null) {
        // Returning early also skips the initial hide and show below, so the restored fragments
        // keep the visibility the fragment manager gives them.
        return;
      }
    }
    intervalAllocationFragment = new IntervalAllocationFragment();
    selectiveTransferFragment = new SelectiveTransferFragment();

    fragmentTransaction = fragmentManager.beginTransaction();
    // Both fragments share one container and stay added; the tabs only change which one is
    // visible, so neither is rebuilt on a switch.
    fragmentTransaction.add(R.id.fragment, intervalAllocationFragment, "interval");
    fragmentTransaction.add(R.id.fragment, selectiveTransferFragment, "selective");
    // The selective fragment is hidden in the same transaction, so only the interval screen
    // appears first.
    fragmentTransaction.hide(selectiveTransferFragment);
    fragmentTransaction.show(intervalAllocationFragment).commit();
  }

  @OnClick(R.id.tv_all)
  public void intervalAllocation(){
    fragmentManager = getFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.hide(selectiveTransferFragment);
    fragmentTransaction.show(intervalAllocationFragment).commit();
    // commit only schedules the transaction, so the tab styling can change before the fragments
    // actually swap.
    changeBg(R.id.tv_all);
  }

  @OnClick(R.id.tv_trade_month)
  public void selectiveTransfer(){
    fragmentManager = getFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.hide(intervalAllocationFragment);
    fragmentTransaction.show(selectiveTransferFragment).commit();
    changeBg(R.id.tv_trade_month);
  }

  @OnClick(R.id.record)
  public void toRecord(){
    startActivity(new Intent(context,AllocationRecordActivity.class));
  }

  @OnClick(R.id.top_back_btn)
  public void finishThis(){
    finish();
  }

  /**
   * Styles the active tab blue with white text and the other white with app_title text. tv_all
   * uses the right-rounded shapes and tv_trade_month the left-rounded ones. Any other id changes
   * nothing.
   */
  private void changeBg(int tvId) {
    switch (tvId){
      case R.id.tv_all:
        tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
        tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
        break;
      case R.id.tv_trade_month:
        tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
        tv_all.setTextColor(getResources().getColor(R.color.app_title));
        tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
        tv_trade_month.setTextColor(getResources().getColor(R.color.white));
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled; results with any other code are ignored.
    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          // The request code picks the target fragment: 1 sends the chosen provider to the
          // interval screen, and 2 sends it to the selective screen.
          case 1:
            id = data.getStringExtra("id");
            name = data.getStringExtra("name");
            intervalAllocationFragment.setProvider(id, name);
            break;
          case 2:
            id = data.getStringExtra("id");
            name = data.getStringExtra("name");
            selectiveTransferFragment.setProvider(id, name);
            break;
          // Codes 3 and 4 both read "qr_scan_result" from the extras and pass it to
          // intervalAllocationFragment, with the request code as the second argument.
          case 3:
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            intervalAllocationFragment.setScanResult(scanResult,3);
            break;
          case 4:
            Bundle bundle4 = data.getExtras();
            String scanResult4 = bundle4.getString("qr_scan_result");
            intervalAllocationFragment.setScanResult(scanResult4,4);
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }
}
