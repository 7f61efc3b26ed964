/*
 * Lists countries from two parallel string arrays, names and calling codes, as one text row each.
 * A tap returns the code at that position to the caller. The code is stored in shared preferences
 * and also put in the result intent, both keyed by the caller's code extra, so each caller keeps
 * its own last choice. Leaving with the return button sets no data and leaves the default
 * cancelled result.
 */
package com.solvitec.dobynew.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.SharePrefUtil;

/**
 * Picks a country calling code. The caller's extra "code" (1 login, 2 register, 3 recover)
 * chooses the reply: result code code+1 with the extra "countryCode"+code, e.g. 3 and
 * "countryCode2" for register; the choice is also kept in the pref "country_code_"+code.
 */
public class CountryCodeActivity extends Activity {
    private int mCode;
    private String[] mCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        // Without the extra the code is 0, which gives result 1 and the keys countryCode0 and
        // country_code_0.
        mCode = getIntent().getIntExtra("code", 0);
        mCodes = getResources().getStringArray(R.array.country_codes);
        String[] names = getResources().getStringArray(R.array.country_names);
        String[] rows = new String[names.length];
        // Rows follow country_names. country_codes needs at least as many entries, in the same
        // order, for a position to pick the matching code.
        for (int i = 0; i < names.length; i++) {
            rows[i] = names[i] + "  " + mCodes[i];
        }
        ListView listView = findViewById(R.id.lv_country_code);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows and mCodes alike because both were built in the same
                // order.
                String countryCode = mCodes[position];
                SharePrefUtil.putString(CountryCodeActivity.this, "country_code_" + mCode, countryCode);
                Intent data = new Intent();
                data.putExtra("countryCode" + mCode, countryCode);
                setResult(mCode + 1, data);
                finish();
            }
        });
        findViewById(R.id.btn_country_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
