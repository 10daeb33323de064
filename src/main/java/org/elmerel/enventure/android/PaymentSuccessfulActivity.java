/*
 * Shows a payment-success screen whose return button closes the activity; the button field and
 * click handler are wired from these annotations.
 */
package org.elmerel.enventure.android;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.base.BaseActivity;

public class PaymentSuccessfulActivity extends BaseActivity {

  @BindView(R.id.returnPayment)
  AppCompatButton returnPayment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_successful);
  }

  @OnClick(R.id.returnPayment)
  public void onReturnPaymentClick() {
    // Finishing hands control back to the screen below it.
    finish();
  }
}
