/*
 * Sets up in-app billing when the activity is created and gives subclasses helpers to start
 * purchases and check ownership. Every helper uses billingProcessor, which is only assigned in
 * onCreate, so onCreate must run first. Billing callbacks go to billingHandler: a finished
 * purchase sets isPurchased, and a billing error shows a toast.
 */
package com.s.p.f.g.h;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity{
    protected Activity mActivity;
    /**
     * Set true by the purchase callback and reset to false on every onCreate, so it only covers
     * purchases made during this activity instance.
     */
    protected boolean isPurchased = false;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;
        initBilling();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the first chance to consume results from its purchase flow, and
        // only results it does not handle reach the framework.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    private void initBilling()
    {
        billingProcessor = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }
    /**
     * This is a field initializer, so the handler already exists when onCreate calls initBilling
     * and passes it to the BillingProcessor constructor.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
            try {
                isPurchased = true;
            }catch (Exception e){
            }
        }
        @Override
        public void onPurchaseHistoryRestored() {

        }



        @Override
        public void onBillingError(int i, @Nullable Throwable throwable) {
            showToastMsg("Buy Error");
        }
        @Override
        public void onBillingInitialized() {

        }
    };
    private void showToastMsg(final String msg) {
        // runOnUiThread shows the toast at once when already on the UI thread and posts it there
        // from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String PRODUCT_ID){
        return  billingProcessor.isPurchased(PRODUCT_ID);
    }
    public boolean checkPaySUB(String idSUB){
        return  billingProcessor.isSubscribed(idSUB);
    }
    public void paymentIAP(String id){
        billingProcessor.purchase(mActivity,id);
    }
    public void paymentSUB(String id){
        billingProcessor.subscribe(mActivity, id);
    }
    /**
     * Starts the purchase flow for the first configured product, and trypayIAP below does the same
     * for the second.
     */
    public void payIAP(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }
    public void trypayIAP(){
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }
}
