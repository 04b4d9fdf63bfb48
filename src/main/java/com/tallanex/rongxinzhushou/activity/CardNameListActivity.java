package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.ClearEditText;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户银行: lists the banks of R.array.card_name_list ("name|code"), narrowed by the search
 * text. A tapped row returns "cardName" and "bankCode" with result code 200 to the screen that
 * asked.
 */
public class CardNameListActivity extends BaseActivity {
    /** The result code every caller checks for a chosen bank. */
    public static final int RESULT_BANK = 200;

    TopBarView mTopBar;
    ListView mCard_lv;
    ClearEditText title_bar_common_et_search;
    FontTextView title_bar_common_tv_search;

    /** Every bank as {name, code}. */
    private final List<String[]> banks = new ArrayList<>();
    /** The banks the list shows now, in the adapter's order. */
    private final List<String[]> shown = new ArrayList<>();
    private final List<String> shownNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_name_list);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getString(R.string.select_bankname));
        for (String item : getResources().getStringArray(R.array.card_name_list)) {
            banks.add(item.split("\\|"));
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shownNames);
        mCard_lv.setAdapter(adapter);
        mCard_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("cardName", shown.get(position)[0]);
                intent.putExtra("bankCode", shown.get(position)[1]);
                setResult(RESULT_BANK, intent);
                finish();
            }
        });
        searchBank();
    }

    /**
     * Shows the banks whose name contains the search text (all of them for an empty text).
     */
    public void searchBank() {
        String key = title_bar_common_et_search.getText().toString().trim();
        shown.clear();
        shownNames.clear();
        for (String[] bank : banks) {
            if (bank[0].contains(key)) {
                shown.add(bank);
                shownNames.add(bank[0]);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
