/* Stand-in for SMSSDK's GUI CountryPage: a dialog listing SMSSDK.COUNTRIES; the pick goes to the OnResult listener
 * as {"page": 1, "id": country id, "rules": calling code -> number rule}. */
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.smssdk.SMSSDK;

import java.util.HashMap;

public class CountryPage {

    public interface OnResult {
        void onResult(HashMap<String, Object> data);
    }

    private String countryId;
    private HashMap<String, String> rules;
    private OnResult onResult;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryRuls(HashMap<String, String> rules) {
        this.rules = rules;
    }

    public void setOnResultListener(OnResult onResult) {
        this.onResult = onResult;
    }

    /**
     * Offers only the ten seed countries in SMSSDK.COUNTRIES as a plain single-choice dialog,
     * where SMSSDK's own page lists every supported country; with no rules set, the rules are
     * built from those seeds.
     */
    public void showForResult(Context context, Intent intent) {
        String[] names = new String[SMSSDK.COUNTRIES.length];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = SMSSDK.COUNTRIES[i][1] + " +" + SMSSDK.COUNTRIES[i][2];
            if (SMSSDK.COUNTRIES[i][0].equals(countryId)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context).setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (rules == null) {
                    rules = new HashMap<String, String>();
                    for (String[] country : SMSSDK.COUNTRIES) {
                        rules.put(country[2], country[3]);
                    }
                }
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("page", 1);
                data.put("id", SMSSDK.COUNTRIES[which][0]);
                data.put("rules", rules);
                if (onResult != null) {
                    onResult.onResult(data);
                }
            }
        }).show();
    }
}
