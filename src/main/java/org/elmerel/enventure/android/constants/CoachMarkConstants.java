/*
 * Holds string identifiers for showcase hints, grouped by screen: home nav bar, inventory list,
 * add-item, sale, ledger, profile, reports, item detail and add-sale. Each String constant's value
 * is exactly its own name. Callers compare or store these as text, so the value read back always
 * matches the field name. The class has no methods or state; callers only read its fields.
 */
package org.elmerel.enventure.android.constants;

public class CoachMarkConstants {

    //Homescreen NavBarText
    public static final String SHOWCASE_HOMESCREEN_NAVBAR = "SHOWCASE_HOMESCREEN_NAVBAR";
    /**
     * The values must stay distinct from one another, since any two identifiers with equal text
     * cannot be told apart when compared as strings.
     */
    public static final String SHOWCASE_INVENTORY_LIST_ID = "SHOWCASE_INVENTORY_LIST_ID";
    public static final String SHOWCASE_INVENTORY_LIST_EDIT = "SHOWCASE_INVENTORY_LIST_EDIT";
    public static final String SHOWCASE_EDIT_ITEM_QUANTITY = "SHOWCASE_EDIT_ITEM_QUANTITY";
    public static final String SHOWCASE_ADD_ITEM_ID = "SHOWCASE_ADD_ITEM_ID";
    public static final String SHOWCASE_ADDITEM_PAYMENT_TYPE = "SHOWCASE_ADDITEM_PAYMENT_TYPE";
    public static final String SHOWCASE_ADDITEM_QUANTITY = "SHOWCASE_ADDITEM_QUANTITY";
    public static final String SHOWCASE_ADDITEM_COST = "SHOWCASE_ADDITEM_COST";
    public static final String SHOWCASE_ADDITEM_DATE = "SHOWCASE_ADDITEM_DATE";


    /**
     * Sale and ledger identifiers follow the same pattern of screen name then the marked element.
     * The ledger has a header and calendar entry plus one each for deposits, expenses, debits and
     * credits.
     */
    public static final String SHOWCASE_SALE_HEADER = "SHOWCASE_SALE_HEADER";
    public static final String SHOWCASE_SALE_CALENDAR = "SHOWCASE_SALE_CALENDAR";
    public static final String SHOWCASE_LEDGER_HEADER = "SHOWCASE_LEDGER_HEADER";
    public static final String SHOWCASE_LEDGER_CALENDAR = "SHOWCASE_LEDGER_CALENDAR";
    public static final String SHOWCASE_LEDGER_DEPOSITS = "SHOWCASE_LEDGER_DEPOSITS";
    public static final String SHOWCASE_LEDGER_EXPENSES = "SHOWCASE_LEDGER_EXPENSES";
    public static final String SHOWCASE_LEDGER_DEBITS = "SHOWCASE_LEDGER_DEBITS";
    public static final String SHOWCASE_LEDGER_CREDITS = "SHOWCASE_LEDGER_CREDITS";
    public static final String SHOWCASE_PROFILE_TELLFRIEND = "SHOWCASE_PROFILE_TELLFRIEND";
    public static final String SHOWCASE_REPORTS_TOTALSPENT = "SHOWCASE_REPORTS_TOTALSPENT";
    public static final String SHOWCASE_REPORTS_TOTALEARNED = "SHOWCASE_REPORTS_TOTALEARNED";
    public static final String SHOWCASE_REPORTS_PROFIT = "SHOWCASE_REPORTS_PROFIT";
    public static final String SHOWCASE_REPORTS_CASHFLOW = "SHOWCASE_REPORTS_CASHFLOW";
    public static final String SHOWCASE_REPORTS_TOPSELLING = "SHOWCASE_REPORTS_TOPSELLING";
    public static final String SHOWCASE_REPORTS_YOU_OWE = "SHOWCASE_REPORTS_YOU_OWE";
    public static final String SHOWCASE_REPORTS_YOU_OWED = "SHOWCASE_REPORTS_YOU_OWED";
    /**
     * This one is a long holding zero rather than a String, so it is used through a different type
     * from every other identifier here.
     */
    public static final long SHOWCASE_INVENTORY_SEARCH = 0;
    public static final String SHOWCASE_ITEMDETAIL_UPDATEPAYMENT = "SHOWCASE_ITEMDETAIL_UPDATEPAYMENT";
    /**
     * The add-sale group covers the customer name, customer phone, amount paid and update-payment
     * elements of that screen.
     */
    public static final String SHOWCASE_ADDSALE_CUSTOMERNAME = "SHOWCASE_ADDSALE_CUSTOMERNAME";
    public static final String SHOWCASE_ADDSALE_CUSTOMERPHONE = "SHOWCASE_ADDSALE_CUSTOMERPHONE";
    public static final String SHOWCASE_ADDSALE_AMOUNTPAID = "SHOWCASE_ADDSALE_AMOUNTPAID";
    public static final String SHOWCASE_ADDSALE_UPDATEPAYMENT = "SHOWCASE_ADDSALE_UPDATEPAYMENT";

}
