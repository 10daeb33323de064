package org.elmerel.enventure.android.inventory;

/**
 * These are plain int codes, not an enum, so each value must stay distinct.
 */
public class PaymentTypes {

    public static final int PAYMENT_CASH = 0; // Paid in full in cash

    public static final int PAYMENT_INSTALLMENT = 1; // Initial installment payment

    public static final int PAYMENT_INSTALLMENT_ADDON = 2; // Subsequent installment payment
}
