/*
 * Builds, from a Context, the repositories and view model factories that other classes need. Each
 * repository method gets the database and the executors through their getInstance methods, picks
 * out the DAOs it needs, and passes them to that repository's own getInstance. Each factory method
 * calls the matching repository method, or several of them, and wraps the results in a new
 * factory. Nothing is cached here, so every call goes back through those getInstance methods.
 */
package org.elmerel.enventure.android.utilities;

import android.content.Context;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.account.AccountModelFactory;
import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.common.EnvisionModelFactory;
import org.elmerel.enventure.android.data.EnvisionDatabase;
import org.elmerel.enventure.android.inventory.AddNewItemModelFactory;
import org.elmerel.enventure.android.inventory.InventoryItemDetailModelFactory;
import org.elmerel.enventure.android.inventory.InventoryModelFactory;
import org.elmerel.enventure.android.ledger.LedgerModelFactory;
import org.elmerel.enventure.android.ledger.expenses.AddExpenseModelFactory;
import org.elmerel.enventure.android.navdrawer.customers.CustomerDetailModelFactory;
import org.elmerel.enventure.android.navdrawer.customers.MyCustomersModelFactory;
import org.elmerel.enventure.android.reports.ReportModelFactory;
import org.elmerel.enventure.android.repositories.CustomerRepository;
import org.elmerel.enventure.android.repositories.EnvisionRepository;
import org.elmerel.enventure.android.repositories.ExpenseRepository;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.repositories.LedgerRepository;
import org.elmerel.enventure.android.repositories.ReportRepository;
import org.elmerel.enventure.android.repositories.SaleRepository;
import org.elmerel.enventure.android.repositories.UserRepository;
import org.elmerel.enventure.android.repositories.VendorRepository;
import org.elmerel.enventure.android.sales.AddNewSaleModelFactory;
import org.elmerel.enventure.android.sales.SaleModelFactory;
import org.elmerel.enventure.android.sales.TransactionDetailViewModelFactory;
import org.elmerel.enventure.android.viewmodels.MyVendorModelFactory;

/**
 * Provides static methods to inject the various repositories or view model factories
 * that the different classes will need.
 */
public class InjectorUtils {

    public static VendorRepository provideVendorRepository(Context context){
        // The database lookup always receives the application context, so an Activity passed in is
        // never handed to the database.
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        // Returns whatever VendorRepository.getInstance gives for this DAO and executor pair.
        // Whether the same object comes back on later calls is decided inside that method.
        return VendorRepository.getInstance(database.vendorDao(), executors);
    }


    public static MyVendorModelFactory provideVendorFactory(Context context){
        // The repository method takes the application context again itself, so passing either
        // context here yields the same database.
        VendorRepository vendorRepository = provideVendorRepository(context.getApplicationContext());
        return new MyVendorModelFactory(vendorRepository);
    }

    public static CustomerRepository provideCustomerRepository(Context context){

        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        return CustomerRepository.getInstance(database.customerDao(), executors);

    }

    public static InventoryRepository provideInventoryRepository(Context context){

        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        // The inventory repository is given three DAOs, in the order product, inventory, inventory
        // detail, followed by the executors.
        return InventoryRepository.getInstance(database.productDao(), database.inventoryDao(),
                database.inventoryDetailDao(), executors);

    }

    public static LedgerRepository provideLedgerRepository(Context context){
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        return LedgerRepository.getInstance(database.ledgerDao(), executors);
    }

    public static ReportRepository provideReportRepository(Context context){
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        return ReportRepository.getInstance(database.reportDao(), executors);
    }

    public static UserRepository provideUserRepository(Context context){
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        return UserRepository.getInstance(database.userDao(), executors);
    }

    public static ExpenseRepository provideExpenseRepository(Context context){
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        return ExpenseRepository.getInstance(database.expenseDao(), executors);
    }


    /**
     * This factory and the add-new-item and item-detail factories below are all built on
     * provideInventoryRepository, so they receive whatever inventory repository it returns.
     */
    public static InventoryModelFactory provideInventoryFactory(Context context){
        InventoryRepository inventoryRepository = provideInventoryRepository(context.getApplicationContext());
        return new InventoryModelFactory(inventoryRepository);
    }


    public static AddNewItemModelFactory provideAddNewItemFactory(Context context){
        InventoryRepository inventoryRepository = provideInventoryRepository(context.getApplicationContext());
        return new AddNewItemModelFactory(inventoryRepository);
    }

    public static InventoryItemDetailModelFactory provideInventoryItemDetailFactory(Context context){
        InventoryRepository inventoryRepository = provideInventoryRepository(context.getApplicationContext());
        return new InventoryItemDetailModelFactory(inventoryRepository);
    }

    public static ReportModelFactory provideReportFactory(Context context){
        ReportRepository reportRepository = provideReportRepository(context.getApplicationContext());
        return new ReportModelFactory(reportRepository);
    }

    public static SaleRepository provideSaleRepository(Context context){
        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        // Passes the product and customer DAOs to the sale repository along with the sale DAO, in
        // that parameter order, and the executors last.
        return SaleRepository.getInstance(database.productDao(), database.customerDao(),
                database.saleDao(), executors);
    }


    public static EnvisionRepository provideEnvisionRepository(Context context){

        EnvisionDatabase database = EnvisionDatabase.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        // Takes seven DAOs, then a private SharedPreferences file whose name comes from the
        // user_preference_file_key string resource, and the executors last. The argument order has
        // to match EnvisionRepository.getInstance's parameter list.
        return EnvisionRepository.getInstance(database.productDao(), database.inventoryDao(),
                database.saleDao(), database.expenseDao(),
                database.userDao(), database.customerDao(),
                database.vendorDao(),
                context.getSharedPreferences(
                        context.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE),
                executors);
    }


    public static SaleModelFactory provideSaleFactory(Context context){
        SaleRepository saleRepository = provideSaleRepository(context.getApplicationContext());
        return new SaleModelFactory(saleRepository);
    }


    public static AddNewSaleModelFactory provideAddNewSaleFactory(Context context){
        // Each of the three repository methods fetches the database and the executors on its own,
        // so building this one factory repeats those lookups three times.
        SaleRepository saleRepository = provideSaleRepository(context.getApplicationContext());
        CustomerRepository customerRepository =
                provideCustomerRepository(context.getApplicationContext());
        InventoryRepository inventoryRepository =
                provideInventoryRepository(context.getApplicationContext());
        return new AddNewSaleModelFactory(saleRepository, customerRepository, inventoryRepository);
    }

    public static TransactionDetailViewModelFactory provideTransactionDetailFactoy(Context context){
        SaleRepository saleRepository = provideSaleRepository(context.getApplicationContext());
        return new TransactionDetailViewModelFactory(saleRepository);
    }

    public static MyCustomersModelFactory provideCustomersFactory(Context context){
        // Passes the caller's context through unchanged. The repository method still converts it
        // to the application context for the database, so the result matches the other factory
        // methods.
        CustomerRepository customerRepository = provideCustomerRepository(context);
        return new MyCustomersModelFactory(customerRepository);
    }

    public static CustomerDetailModelFactory provideCustomerDetailFactory(Context context){
        CustomerRepository customerRepository = provideCustomerRepository(context);
        return new CustomerDetailModelFactory(customerRepository);
    }

    public static LedgerModelFactory provideLedgerFactory(Context context){
        LedgerRepository ledgerRepository = provideLedgerRepository(context);
        // This is the only factory here that receives a context. It gets the caller's context as
        // given, not the application context.
        return new LedgerModelFactory(context, ledgerRepository);
    }

    public static AccountModelFactory provideAccountFactory(Context context){
        UserRepository userRepository = provideUserRepository(context.getApplicationContext());
        return new AccountModelFactory(userRepository);
    }


    public static AddExpenseModelFactory provideExpenseFactory(Context context){
        ExpenseRepository expenseRepository = provideExpenseRepository(context.getApplicationContext());
        return new AddExpenseModelFactory(expenseRepository);
    }

    public static EnvisionModelFactory provideEnvisionModelFactory(Context context){
        // The application context is passed down, so in this path the repository's shared
        // preferences are also opened on the application context.
        EnvisionRepository repository = provideEnvisionRepository(context.getApplicationContext());
        return new EnvisionModelFactory(repository);

    }






}
