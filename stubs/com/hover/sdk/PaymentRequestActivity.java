/*
 * Stand-in for the mobile-money payment service that HoverPaymentActivity hands a payment to.
 * The service is not rebuilt here: like an unpaid billing stand-in, it pays nothing and answers
 * every request with RESULT_CANCELED, an "error" extra and a "uuid" for the refused request.
 */
package com.hover.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class PaymentRequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("error", "The payment service is not available");
        result.putExtra("uuid", UUID.randomUUID().toString());
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
