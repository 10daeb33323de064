// Stand-in for the CountryCurrencyPicker library (com.scrounger.countrycurrencypicker), which no
// registry serves. Countries come from the platform's own data (java.util.Locale); the flag is a
// framework placeholder drawable.
package com.scrounger.countrycurrencypicker.library;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Country {

    private final String mCode;
    private final String mName;

    private Country(String code) {
        mCode = code.toUpperCase(Locale.ROOT);
        mName = new Locale("", mCode).getDisplayCountry();
    }

    /** @param countryCode an ISO 3166 alpha-2 code, in either case. */
    public static Country getCountry(String countryCode, Context context) {
        return new Country(countryCode);
    }

    /** Every country the platform knows, sorted by name; a non-null filter keeps names containing it. */
    public static List<Country> listAll(Context context, String filter) {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            Country country = new Country(code);
            if (filter == null || country.mName.toLowerCase().contains(filter.toLowerCase())) {
                countries.add(country);
            }
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                return collator.compare(o1.mName, o2.mName);
            }
        });
        return countries;
    }

    public String getName() {
        return mName;
    }

    public int getFlagId() {
        return android.R.drawable.ic_dialog_map;
    }
}
