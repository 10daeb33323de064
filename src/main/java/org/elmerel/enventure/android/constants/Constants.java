/*
 * Gathers the app's shared keys and helpers: preference keys, intent-extra keys, action strings,
 * numeric type codes, shared number and date formats, and static methods for date arithmetic, date
 * formatting and user settings. The settings readers all open the preference file named by
 * R.string.user_preference_file_key. When a stored value is empty, they fall back to the device's
 * network country ISO code from TelephonyManager, resolved through the country-currency picker
 * library. setCurrencyValues builds on getUserCurrencyFromSettings and decimalFormat. The hover
 * setters and getters pair up on the same three preference keys.
 */
package org.elmerel.enventure.android.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.scrounger.countrycurrencypicker.library.Country;
import com.scrounger.countrycurrencypicker.library.Currency;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.elmerel.enventure.android.R;

public class Constants {
    public static final String SEARCH_TEXT = "SEARCH_TEXT";
    public static final int QUANTITY_IN_STOCK_THRESHOLD = 5;
    public static final String DATE_START = "DATE_START";
    public static final String DATE_END = "DATE_END";

    /**
     * Changing any string value here changes the key it stands for, so anything already stored or
     * passed under the old text would no longer match.
     */
    public static final String PREFERENCE_FIRST_TIME_SYNC = "PREFERENCE_FIRST_TIME_SYNC";
    public static final String PREFERENCE_FIRST_TIME_SYNC_CUSTOMER = "PREFERENCE_FIRST_TIME_SYNC_CUSTOMER";
    public static final String PREFERENCE_FIRST_TIME_SYNC_EXPENSE = "PREFERENCE_FIRST_TIME_SYNC_EXPENSE";
    public static final String PREFERENCE_FIRST_TIME_SYNC_INVENTORY= "PREFERENCE_FIRST_TIME_SYNC_INVENTORY";
    public static final String PREFERENCE_FIRST_TIME_SYNC_PRODUCT= "PREFERENCE_FIRST_TIME_SYNC_PRODUCT";
    public static final String PREFERENCE_FIRST_TIME_SYNC_SALES= "PREFERENCE_FIRST_TIME_SYNC_SALES";
    public static final String PREFERENCE_FIRST_TIME_SYNC_USER= "PREFERENCE_FIRST_TIME_SYNC_USER";
    public static final String PREFERENCE_FIRST_TIME_SYNC_VENDOR= "PREFERENCE_FIRST_TIME_SYNC_VENDOR";

    /**
     * Written by the setHover methods and read by the getHover methods near the end of the class,
     * all in the same user preference file.
     */
    public static final String PREFERENCE_HOVER_CURRENCY = "PREFERENCE_HOVER_CURRENCY";
    public static final String PREFERENCE_HOVER_SERVICE_ID = "PREFERENCE_HOVER_SERVICE_ID";
    public static final String PREFERENCE_HOVER_SERVICE_NAME = "PREFERENCE_HOVER_SERVICE_NAME";

    public static final String PREFERENCE_COACHMARKS_ITEM_DETAIL_UPDATE_PAYMENT = "PREFERENCE_COACHMARKS_ITEM_DETAIL_UPDATE_PAYMENT";
    public static final String PREFERENCE_COACHMARKS_PROFILE_TELL_FRIEND = "PREFERENCE_COACHMARKS_PROFILE_TELL_FRIEND";
    public static final String PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_NAME = "PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_NAME";
    public static final String PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_PHONE = "PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_PHONE";
    public static final String PREFERENCE_COACHMARKS_LEDGER_EXPENSES = "PREFERENCE_COACHMARKS_LEDGER_EXPENSES";
    public static final String PREFERENCE_COACHMARKS_LEDGER_DEPOSITS = "PREFERENCE_COACHMARKS_LEDGER_DEPOSITS";
    public static final String PREFERENCE_COACHMARKS_LEDGER_DEBITS = "PREFERENCE_COACHMARKS_LEDGER_DEBITS";
    public static final String PREFERENCE_COACHMARKS_LEDGER_CREDITS = "PREFERENCE_COACHMARKS_LEDGER_CREDITS";
    public static final String PREFERENCE_COACHMARKS_INVENTORY_EDIT = "PREFERENCE_COACHMARKS_INVENTORY_EDIT";
    public static final String PREFERENCE_COACHMARKS_INVENTORY_EDIT_QTY = "PREFERENCE_COACHMARKS_INVENTORY_EDIT_QTY";
    public static final String PREFERENCE_COACHMARKS_DATE_PICKER = "PREFERENCE_COACHMARKS_DATE_PICKER";
    public static final String PREFERENCE_COACHMARKS_LEDGER_CALENDAR = "PREFERENCE_COACHMARKS_LEDGER_CALENDAR";
    public static final String PREFERENCE_COACHMARKS_ADD_NEW_ITEM_TOTALCOST = "PREFERENCE_COACHMARKS_ADD_NEW_ITEM_TOTALCOST";
    public static final String PREFERENCE_COACHMARKS_ADD_NEW_ITEM_QUANTITY = "PREFERENCE_COACHMARKS_ADD_NEW_ITEM_QUANTITY";
    public static final String PREFERENCE_COACHMARKS_SALES_CALENDAR = "PREFERENCE_COACHMARKS_SALES_CALENDAR";

    /**
     * The DATA_ keys drop the DATA_ prefix in their values; for example, DATA_ITEM_ID holds
     * "ITEM_ID". Refer to the constant rather than retyping the text.
     */
    public static final String DATA_ITEM_ID = "ITEM_ID";
    public static final String DATA_ITEM_NAME = "ITEM_NAME";
    public static final String DATA_ITEM_QTY_IN_STOCK = "ITEM_QTY_IN_STOCK";
    public static final String DATA_CUSTOMER_BALANCE_DUE = "CUSTOMER_BALANCE_DUE";
    public static final String DATA_CUSTOMER_PHONE = "CUSTOMER_PHONE";
    public static final String DATA_CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String DATA_CUSTOMER_ID = "CUSTOMER_ID";
    public static final String DATA_VENDOR_ID = "VENDOR_ID";
    public static final String DATA_EXPENSE_ID = "EXPENSE_ID";
    public static final String DATA_SALE_ID = "SALE_ID";
    public static final String BOTTOM_BAR_POSITION = "BOTTOM_BAR_POSITION";
    public static final String LEDGER_TAB = "LEDGER_TAB";

    public static final String ALERT_DIALOG_TEXT_TITLE = "ALERT_DIALOG_TEXT_TITLE";
    public static final String ALERT_DIALOG_TEXT_BUTTON_ONE = "ALERT_DIALOG_TEXT_BUTTON_ONE";
    public static final String ALERT_DIALOG_TEXT_BUTTON_TWO = "ALERT_DIALOG_TEXT_BUTTON_TWO";
    public static final String DATA_CUSTOMER_SMS_MSG = "CUSTOMER_PHONE_SMS_MSG";
    /**
     * Four drawable ids in fixed order, from inventory at index 0 to ledger at index 3, so any
     * index used with this array must stay within 0 to 3.
     */
    public static final int[] TUTORIAL_ICONS = { R.drawable.ic_inventory_green, R.drawable.ic_sales_green, R.drawable.ic_reports_green, R.drawable.ic_ledger_green };
    public static final String DATA_TUTORIAL_HEADER = "DATA_TUTORIAL_HEADER";
    public static final String DATA_TUTORIAL_ICON = "DATA_TUTORIAL_ICON";
    public static final String DATA_TUTORIAL_DESCRIPTION = "DATA_TUTORIAL_DESCRIPTION";
    public static final String USER_PREFERENCE_FIRST_NAME = "USER_PREFERENCE_FIRST_NAME";
    public static final String USER_PREFERENCE_LAST_NAME = "USER_PREFERENCE_LAST_NAME";
    public static final String USER_PREFERENCE_EMAIL_ID = "USER_PREFERENCE_EMAIL_ID";
    public static final String USER_PREFERENCE_PHONE_NO = "USER_PREFERENCE_PHONE_NO";
    public static final String USER_PREFERENCE_ACCOUNT_IMAGE_PATH = "USER_PREFERENCE_ACCOUNT_IMAGE_PATH";
    public static final String USER_PREFERENCE_VERSION_CODE = "USER_PREFERENCE_VERSION_CODE";
    public static final String USER_PREFERENCE_VERSION_NAME = "USER_PREFERENCE_VERSION_NAME";
    public static final String USER_PREFERENCE_COUNTRY = "USER_PREFERENCE_COUNTRY";
    public static final String USER_PREFERENCE_CURRENCY = "USER_PREFERENCE_CURRENCY";
    public static final String USER_PREFERENCE_LANGUAGE = "USER_PREFERENCE_LANGUAGE";
    public static final String USER_PREFERENCE_LANGUAGE_CODE = "USER_PREFERENCE_LANGUAGE_CODE";

    public static final String USER_COMPLETED_ONBOARDING = "USER_COMPLETED_ONBOARDING";

    /**
     * getSpinnerForSale and getSpinnerForInventory build their arrays from these exact strings, so
     * the spinner text and these values are the same.
     */
    public static final String PAYMENT_TYPE_CASH = "Cash";
    public static final String PAYMENT_TYPE_INSTALLMENT = "Installment";
    public static final String PAYMENT_TYPE_INSTALLMENT_ADDON = "Installment Add On";



    /**
     * Action strings are prefixed with the app's package name, following the Android convention
     * for custom intent actions.
     */
    public static final String ACTION_ITEM_DETAIL = "org.elmerel.enventure.android.ACTION_ITEM_DETAIL";
    public static final String ACTION_ITEM_EDIT = "org.elmerel.enventure.android.ACTION_ITEM_EDIT";
    public static final String ACTION_ITEM_EDIT_ENTRY = "org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY";
    public static final String ACTION_ITEM_ADD_NEW = "org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW";
    public static final String ACTION_ITEM_ADD_MORE = "org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE";
    public static final String ACTION_ITEM_UPDATE_PAYMENT = "org.elmerel.enventure.android.ACTION_ITEM_UPDATE_PAYMENT";

    public static final String ACTION_ADD_NEW_VENDOR = "org.elmerel.enventure.android.ACTION_ADD_NEW_VENDOR";
    public static final String ACTION_EDIT_VENDOR = "org.elmerel.enventure.android.ACTION_EDIT_VENDOR";

    public static final String ACTION_ADD_NEW_EXPENSE = "org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE";
    public static final String ACTION_EDIT_EXPENSE = "org.elmerel.enventure.android.ACTION_EDIT_EXPENSE";

    public static final String ACTION_SALE_TRANSACTION_NEW = "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW";
    public static final String ACTION_SALE_TRANSACTION_EDIT = "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT";

    /**
     * Distinct int codes distinguish the two kinds of people.
     */
    public static final int PEOPLE_TYPE_CUSTOMER = 1;
    public static final int PEOPLE_TYPE_VENDOR = 2;



    /**
     * Distinct int codes, one per transaction kind, starting at 1.
     */
    public static final int TRANSACTION_TYPE_SALE = 1;
    public static final int TRANSACTION_TYPE_INVENTORY = 2;
    public static final int TRANSACTION_TYPE_EXPENSE = 3;

    /**
     * The pattern "0.#" prints at most one decimal place and drops a trailing zero. For example,
     * 7.0 prints "7", 12.34 prints "12.3", and 2.25 prints "2.2" under the default half-even
     * rounding.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.#");

    /**
     * MMM gives an abbreviated month name and MMMM the full one. No locale is passed, so both use
     * the device default locale, not the locale field below.
     */
    public static final DateFormat itemDateFormat = new SimpleDateFormat("MMM dd, yyyy");
    public static final DateFormat itemDateFormat2 = new SimpleDateFormat("MMMM dd, yyyy");
    /**
     * English for India; getUserLangFromSettings returns this locale's display language when no
     * language is stored.
     */
    public static final Locale locale = new Locale("en", "in");

    public static final String ACTION_FETCH_DATA = "ACTION_FETCH_DATE";

    public static String getFormattedDate(Date date) {
        return itemDateFormat.format(date);
    }

    public static String getFormattedDate2(Date date) {
        return itemDateFormat2.format(date);
    }

    /**
     * Clears hour, minute, second and millisecond in the default time zone. A time of 14:30:15.250
     * becomes 00:00:00.000 on the same date. Use it with getEndOfDay to bound a whole-day range.
     */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Setting 999 milliseconds makes an inclusive range ending here cover every timestamp of
        // that day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Calendar.add rolls months and years, so one day before the first of a month lands on the
     * previous month's last day. A negative days value moves the date forward instead.
     */
    public static Date minusDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -(days));
        return calendar.getTime();
    }

    public static Date minusDate(Date date) {
        return minusDate(date, 1);
    }

    /**
     * Mirror of minusDate: positive days move forward and roll across month and year ends the same
     * way.
     */
    public static Date addDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, (days));
        return calendar.getTime();
    }

    public static Date addDate(Date date) {
        return addDate(date, 1);
    }

    /**
     * Returns the stored country if it is non-empty. Otherwise it returns a country name derived
     * from the network ISO code, or the select-country prompt text when no code is available.
     */
    public static String getUserCountryFromSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        String country = preferences.getString(Constants.USER_PREFERENCE_COUNTRY, null);
        // TextUtils.isEmpty treats null and "" alike, so both a missing key and a blank stored
        // value fall through to the lookup.
        if(!TextUtils.isEmpty(country))
            return country;

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkCountryIso returns the two-letter code of the registered network. It can be
        // empty, for example with no network registration.
        String countryCode = telephonyManager.getNetworkCountryIso();

        if(TextUtils.isEmpty(countryCode)){
            country = context.getString(R.string.select_country_text);
        }else{
            // The library maps the ISO code to a Country, whose display name becomes the result.
            country = Country.getCountry(countryCode, context).getName();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.USER_PREFERENCE_COUNTRY, country);
        return country;
    }

    /**
     * A non-empty stored language wins; otherwise the display language of the fixed en-IN locale
     * field is returned.
     */
    public static String getUserLangFromSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        String language = preferences.getString(Constants.USER_PREFERENCE_LANGUAGE, null);
        if(!TextUtils.isEmpty(language)){
            return language;
        }else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(USER_PREFERENCE_LANGUAGE, Locale.getDefault().getDisplayLanguage());
            return locale.getDisplayLanguage();
        }
    }

    /**
     * Uses the same fallback chain as getUserCountryFromSettings, but yields a currency code from
     * Currency.getCurrency, or the select-currency prompt text.
     */
    public static String getUserCurrencyFromSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        String currency = preferences.getString(Constants.USER_PREFERENCE_CURRENCY, null);
        if(!TextUtils.isEmpty(currency))
            return currency;

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getNetworkCountryIso();

        if(TextUtils.isEmpty(countryCode)){
            currency = context.getString(R.string.select_currency_text);
        }else{
            currency =  Currency.getCurrency(countryCode, context).getCode();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.USER_PREFERENCE_CURRENCY, currency);
        return currency;
    }

    /**
     * Passes the currency (stored, derived, or prompt text) as the first format argument and the
     * amount in decimalFormat as the second. For example, 12.34 becomes "12.3" in the resource's
     * layout.
     */
    public static String setCurrencyValues(Context context, float value) {
        return String.format(context.getString(R.string.currency_prefix), Constants.getUserCurrencyFromSettings(context), Constants.decimalFormat.format(value));
    }

    /**
     * Matches name case-insensitively against language_options and returns the entry at the same
     * index in language_options_code, so both arrays must stay in matching order. An unmatched
     * name yields the first code; a null name throws NullPointerException.
     */
    public static String getLanguageCode(Context context, String name) {
        String[] languageList= context.getResources().getStringArray(R.array.language_options);
        String[] languageCodeList= context.getResources().getStringArray(R.array.language_options_code);
        for(int x=0; x<languageList.length;x++){
            if(name.equalsIgnoreCase(languageList[x])){
                return languageCodeList[x];
            }

        }
        return languageCodeList[0];
    }
    /**
     * The sale list adds Installment Add On as a third option; spinner position follows array
     * order, with Cash at index 0 in both lists.
     */
    public static String[] getSpinnerForSale() {
        return new String[]{Constants.PAYMENT_TYPE_CASH, Constants.PAYMENT_TYPE_INSTALLMENT, Constants.PAYMENT_TYPE_INSTALLMENT_ADDON};
    }

    public static String[] getSpinnerForInventory() {
        return new String[]{Constants.PAYMENT_TYPE_CASH, Constants.PAYMENT_TYPE_INSTALLMENT};
    }

    /**
     * apply() writes the change asynchronously, but it is visible to the getters on the same
     * preference file immediately.
     */
    public static void setHoverCurrency(String currency, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(Constants.PREFERENCE_HOVER_CURRENCY, currency).apply();

    }

    public static void setHoverServiceId(int serviceId, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(Constants.PREFERENCE_HOVER_SERVICE_ID, serviceId).apply();

    }

    public static void setHoverServiceName(String serviceName, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(Constants.PREFERENCE_HOVER_SERVICE_NAME, serviceName).apply();

    }

    /**
     * Returns null when no hover currency has been set.
     */
    public static String getHoverCurrency(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        String currency = preferences.getString(Constants.PREFERENCE_HOVER_CURRENCY, null);
        return currency;
    }

    /**
     * Returns -1 when no service id has been set, so callers can tell "unset" apart from a real
     * id.
     */
    public static int getHoverServiceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        int serviceId = preferences.getInt(Constants.PREFERENCE_HOVER_SERVICE_ID, -1);
        return serviceId;
    }

    public static String getHoverServiceName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
        String serviceName = preferences.getString(Constants.PREFERENCE_HOVER_SERVICE_NAME, null);
        return serviceName;
    }

    /**
     * Compares era, year and day-of-year, each in its own calendar's time zone, so one instant can
     * count as different days if the zones differ. Comparing era keeps equal year numbers on
     * either side of year 1 apart.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
