/*
 * Formats prices for display and opens a currency picker, all through one lazily created shared
 * instance that holds no other state. showCurrencySelect turns a rate list into SelectMenuFragment
 * entries and returns the chosen code through CurrencyCallback. The three format methods put an
 * optional upper-cased currency prefix before the text NumberUtils.formatPrice produces. The plain
 * method also applies the per-person template, and the two Spannable variants color the prefix
 * with the theme color.
 */
package com.tordetia.business.tripservice.proxy;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tordetia.business.bill.model.Rate;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.BaseActivity;
import com.lab.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceProxy {
    private static PriceProxy sInstance;

    public static PriceProxy getInstance() {
        if (sInstance == null) {
            sInstance = new PriceProxy();
        }
        return sInstance;
    }

    public void showCurrencySelect(final BaseActivity activity, List<Rate> rateList, final CurrencyCallback currencyCallback){
        SelectMenuFragment editGenderFragment = new SelectMenuFragment();
        List<SelectMenu> selectMenuList = new ArrayList<SelectMenu>();
        for (int i = 0; i < rateList.size(); i++) {
            SelectMenu selectMenu = new SelectMenu();
            Rate active = rateList.get(i);
            // Key and value both hold the upper-cased currency code, so a rate with currency "usd"
            // is offered and returned as "USD". Each Rate needs a non-null currency, otherwise
            // toUpperCase throws NullPointerException.
            selectMenu.key = active.currency.toUpperCase();
            selectMenu.value = active.currency.toUpperCase();
            selectMenuList.add(selectMenu);
        }
        editGenderFragment.setTitle(ResHelper.getString(R.string.setting_currency_desc));
        editGenderFragment.setSelectMenuList(selectMenuList);
        // The result listener is attached after the dialog is shown. This works because the
        // fragment reads the listener only when its confirm button is clicked.
        activity.showDialogFragment(editGenderFragment);
        editGenderFragment.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
            @Override
            public void onSelect(SelectMenu data) {
                // With a null callback the picker still closes, but the choice is discarded.
                if (currencyCallback != null) {
                    currencyCallback.onCurrencySelect(data.value);
                }
            }
        });
    }

    public String priceFormatText(String priceType,String priceCurrency,String price){
        StringBuilder priceBuilder = new StringBuilder();
        // Type "2" ignores the currency and the price and yields only the free-label string
        // resource.
        if ("2".equals(priceType)) {
            //免费
            priceBuilder.append(ResHelper.getString(R.string.price_attribute_type_value_free));
        } else {
            // Example: type "0", currency "eur", price "30" gives "EUR " followed by whatever
            // NumberUtils.formatPrice returns for "30". A null or empty currency drops the prefix.
            if (!TextUtils.isEmpty(priceCurrency)) {
                priceBuilder.append(priceCurrency.toUpperCase()).append(" ");
            }
            String priceText = NumberUtils.formatPrice(price);
            // Only type "1" passes the formatted price into the
            // trip_attribute_price_value_per_person string resource; every other type apart from
            // "2" appends it bare.
            if ("1".equals(priceType)) {
                String template = ResHelper.getString(R.string.trip_attribute_price_value_per_person, priceText);
                priceBuilder.append(template);
            } else {
                priceBuilder.append(priceText);
            }
        }
        return priceBuilder.toString();
    }

    public SpannableStringBuilder priceFormatTextStyled(String priceType, String priceCurrency, String price){
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        if ("2".equals(priceType)) {
            //免费
            priceBuilder.append(ResHelper.getString(R.string.price_attribute_type_value_free));
        } else {
            String priceText = NumberUtils.formatPrice(price);
            if (!TextUtils.isEmpty(priceCurrency)) {
                SpannableString spannableString = new SpannableString(priceCurrency.toUpperCase() + " ");
                // The span covers the code and its trailing space. With SPAN_INCLUSIVE_EXCLUSIVE,
                // text later inserted at the span start takes the color, and text appended after
                // it does not.
                spannableString.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceBuilder.append(spannableString);
            }
            // Unlike priceFormatText, type "1" gets no per-person template here; the formatted
            // price is appended plain after the colored prefix.
            priceBuilder.append(priceText);
        }
        return priceBuilder;
    }

    /**
     * Gives the same result as the non-free branch of priceFormatTextStyled, with no price type
     * check at all.
     */
    public SpannableStringBuilder priceStyledFormatText(String currency, String price) {
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        String priceText = NumberUtils.formatPrice(price);
        if (!TextUtils.isEmpty(currency)) {
            SpannableString spannableString = new SpannableString(currency.toUpperCase() + " ");
            spannableString.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.append(spannableString);
        }
        priceBuilder.append(priceText);
        return priceBuilder;
    }

    /**
     * Receives the upper-cased currency code picked in showCurrencySelect.
     */
    public interface CurrencyCallback{
        void onCurrencySelect(String currency);
    }

}
