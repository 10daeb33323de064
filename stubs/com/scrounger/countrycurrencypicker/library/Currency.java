// Stand-in for the CountryCurrencyPicker library (com.scrounger.countrycurrencypicker), which no
// registry serves. Currencies come from the platform's own data (java.util.Currency); the flag is a
// framework placeholder drawable.
package com.scrounger.countrycurrencypicker.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

public class Currency {

    private final java.util.Currency mCurrency;

    private Currency(java.util.Currency currency) {
        mCurrency = currency;
    }

    /**
     * The currency of a country given by its ISO 3166 alpha-2 code, in either case; null when the
     * platform knows no currency for it.
     */
    public static Currency getCurrency(String countryCode, Context context) {
        try {
            java.util.Currency currency = java.util.Currency.getInstance(
                    new Locale("", countryCode.toUpperCase(Locale.ROOT)));
            return currency == null ? null : new Currency(currency);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Every currency the platform knows; a non-null filter keeps codes or names containing it. */
    public static ArrayList<Currency> listAll(Context context, String filter) {
        ArrayList<Currency> currencies = new ArrayList<>();
        for (java.util.Currency currency : java.util.Currency.getAvailableCurrencies()) {
            String text = (currency.getCurrencyCode() + " " + currency.getDisplayName()).toLowerCase();
            if (filter == null || text.contains(filter.toLowerCase())) {
                currencies.add(new Currency(currency));
            }
        }
        return currencies;
    }

    public String getCode() {
        return mCurrency.getCurrencyCode();
    }

    public int getFlagId() {
        return android.R.drawable.ic_dialog_map;
    }
}
