/*
 * Holds the sale, customer and inventory repositories that the add-sale screen needs, and forwards
 * each call to one of them. Sale saves, updates, balance lookups and sale lookups go to the sale
 * repository. Unit cost lookups go to the inventory repository, and customer searches and lookups
 * go to the customer repository. Reads come back as LiveData for the caller to observe. Writes
 * return nothing, so the caller sees their effect only through what it observes.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.repositories.CustomerRepository;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.repositories.SaleRepository;

public class AddNewSaleActivityViewModel extends ViewModel {

    private final SaleRepository mSaleRepository;
    private final CustomerRepository mCustomerRepository;
    private final InventoryRepository mInventoryRepository;

    /**
     * The repositories come from the caller, normally the factory, so every view model that
     * factory creates shares the same three instances.
     */
    public AddNewSaleActivityViewModel(SaleRepository mSaleRepository,
                                       CustomerRepository mCustomerRepository,
                                       InventoryRepository mInventoryRepository) {
        this.mSaleRepository = mSaleRepository;
        this.mCustomerRepository = mCustomerRepository;
        this.mInventoryRepository = mInventoryRepository;
    }

    //Sale Repository methods
    public void addNewSales(Sale... sales) {
        mSaleRepository.saveSales(sales);
    }

    public void addNewSale(Sale sale) { mSaleRepository.saveSale(sale); }

    /**
     * Both objects go to one repository call, so saving the customer and saving the sale together
     * is left to the sale repository.
     */
    public void addNewCustomerAndSale(Customer customer, Sale sale) {
        mSaleRepository.saveCustomerAndSaleDetails(customer, sale);
    }

    /**
     * The customer id and the item name are both passed on unchanged to choose which balance is
     * returned.
     */
    public LiveData<Float> getBalanceDue(int custId, String inventoryName) {
        return mSaleRepository.getBalanceDue(custId, inventoryName);
    }

    public LiveData<Sale> getSale(int saleId) {
        return mSaleRepository.getSale(saleId);
    }

    public void updateSale(Sale sale) {
        mSaleRepository.updateSale(sale);
    }

    public void addNewCustomerAndUpdateSale(Customer customer, Sale sale) {
        mSaleRepository.addNewCustomerAndUpdateSale(customer, sale);
    }

    public LiveData<Float> getUnitCostOfItem(String name) {
        return mInventoryRepository.getUnitCostForItem(name);
    }

    //Customer Repository Methods
    public LiveData<Customer[]> getCustomers(final String key) {
        return mCustomerRepository.getCustomers(key);
    }

    public LiveData<Customer> getCustomer(int custId) {
        return mCustomerRepository.getCustomer(custId);
    }
}
