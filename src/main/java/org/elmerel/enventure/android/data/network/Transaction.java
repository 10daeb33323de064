/*
 * Record pushed under the shared transactions root for a sale, inventory purchase or expense, with
 * dates as millisecond strings; its constructor stamps userKey from NetworkUtils.mCurrentUser.
 */
package org.elmerel.enventure.android.data.network;

public class Transaction {
    public String userKey;
    public int transactionId;
    public int type; //1 = sale, 2 = inventory, 3 = expense
    public String details;
    public String item;
    public String dateOfTransaction;
    public float quantity;
    public float totalCost;
    public float amountPaid;
    public int paymentType; //0 => Cash, 1 => Installment, 2 => Installment Add On
    public String createdOn;
    public String updatedOn;
    public int customerId;

    public Transaction() {
        userKey = NetworkUtils.mCurrentUser.getUid();
    }

    /**
     * Maps the three payment type strings to 0, 1 or 2 by exact, case-sensitive match; any other
     * text gives -1, and null throws NullPointerException.
     */
    public static int getPaymentTypeCode (String paymentType) {
        int code = -1;

        if(paymentType.equals("Cash")) {
            code = 0;
        }
        else if (paymentType.equals("Installment")) {
            code = 1;
        }
        else if (paymentType.equals("Installment Add On")) {
            code = 2;
        }

        return code;
    }
}
