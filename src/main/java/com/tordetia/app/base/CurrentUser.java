/*
 * Static helpers for the current user's settings. The currency is kept in preferences and falls
 * back to a default. The user id comes from the login session, and a PayPal type is saved and
 * loaded through PayPalAccountSaver. Identity document codes map to localized names, and the two
 * document methods are inverses for codes "1" and "2".
 */
package com.tordetia.app.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tordetia.app.PayPalAccountSaver;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.storage.prefrence.PreferenceStore;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;

import java.util.HashMap;

public class CurrentUser {

    /**
     * Currency codes offered, in this fixed order.
     */
    public static String[] currencies = new String[] {"CNY".toUpperCase(), "TWD", "USD".toUpperCase()};

    /**
     * Cache from localized document-type name to code, filled lazily by documentTypeCode.
     */
    private static HashMap<String, String> codeByName = new HashMap<>();

    public static String getCurrency() {
        // Falls back to the default currency when no value has been stored yet.
        return PreferenceStore.getInstance().getString2(PreferenceStore.UserKeys.CURRENCY, CurrencyHelper.getDefaultCurrency());
    }

    public static void setCurrency(String currency) {
        PreferenceStore.getInstance().putString2(PreferenceStore.UserKeys.CURRENCY, currency);
    }

    public static String getUserId() {
        return LoginInstance.getInstance().getUserInfo().getUid();
    }

    public static void saveType(String pp) {
        PayPalAccountSaver.saveType(pp);
    }

    public static String loadType() {
        return PayPalAccountSaver.loadType();
    }

    public static String documentTypeName(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // Trims before matching, so " 2 " gives the passport name; null, empty or any other code
        // gives "".
        switch (type.trim()) {
            case "1":
                return ResourceFetcherHolder.getInstance().getString(R.string.user_attribute_id_document_type_value_idcard);
            case "2":
                return ResourceFetcherHolder.getInstance().getString(R.string.user_attribute_id_document_type_value_passport);

            default:
                return "";
        }
    }

    public static String documentTypeCode(@NonNull String name) {
        // Filled once, on the first call, from the strings current at that moment; later calls
        // reuse that map.
        if (codeByName.isEmpty()) {
            codeByName.put(ResourceFetcherHolder.getInstance().getString(R.string.user_attribute_id_document_type_value_idcard), "1");
            codeByName.put(ResourceFetcherHolder.getInstance().getString(R.string.user_attribute_id_document_type_value_passport), "2");
        }

        // Returns null for a name that matches neither entry.
        return codeByName.get(name);
    }


}
