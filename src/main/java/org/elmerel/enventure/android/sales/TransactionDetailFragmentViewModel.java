/*
 * Gives the detail fragment the sale detail, item stock and delete operations by passing each call
 * straight to the SaleRepository supplied by TransactionDetailViewModelFactory.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.models.SaleItemTxnDetail;
import org.elmerel.enventure.android.repositories.SaleRepository;

public class TransactionDetailFragmentViewModel extends ViewModel {

    private final SaleRepository mRepository;

    public TransactionDetailFragmentViewModel(SaleRepository repository) {
        mRepository = repository;
    }

    /**
     * Returns the repository's LiveData as is; the fragment observes it and replaces it on reload.
     */
    public LiveData<SaleItemTxnDetail> getSaleTransactionDetail(int saleId) {
        return mRepository.getSaleItemTxnDetail(saleId);
    }

    public void deleteSaleTransaction(String itemName, int saleId) {
        mRepository.deleteSaleTransaction(itemName, saleId);
    }

    public LiveData<Float> getQtyInStock(String itemName) {
        return mRepository.getQtyInStock(itemName);
    }
}
