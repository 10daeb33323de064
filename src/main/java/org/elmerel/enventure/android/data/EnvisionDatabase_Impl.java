/*
 * Implements EnvisionDatabase on top of Room: it defines the SQL schema of the seven tables,
 * checks that a migrated file matches that schema, and hands out the DAOs. RoomOpenHelper drives
 * the flow. On a new file it calls createAllTables and then onCreate. On an older file it runs the
 * registered migrations and then validateMigration. On every open it calls onOpen, which turns on
 * foreign keys and starts change tracking. The DAO getters and clearAllTables all work through
 * this instance's single open helper.
 */
package org.elmerel.enventure.android.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Callback;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.RoomOpenHelper.Delegate;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import org.elmerel.enventure.android.dao.CustomerDao;
import org.elmerel.enventure.android.dao.CustomerDao_Impl;
import org.elmerel.enventure.android.dao.ExpenseDao;
import org.elmerel.enventure.android.dao.ExpenseDao_Impl;
import org.elmerel.enventure.android.dao.InventoryDao;
import org.elmerel.enventure.android.dao.InventoryDao_Impl;
import org.elmerel.enventure.android.dao.InventoryItemDetailDao;
import org.elmerel.enventure.android.dao.InventoryItemDetailDao_Impl;
import org.elmerel.enventure.android.dao.LedgerDao;
import org.elmerel.enventure.android.dao.LedgerDao_Impl;
import org.elmerel.enventure.android.dao.ProductDao;
import org.elmerel.enventure.android.dao.ProductDao_Impl;
import org.elmerel.enventure.android.dao.ReportDao;
import org.elmerel.enventure.android.dao.ReportDao_Impl;
import org.elmerel.enventure.android.dao.SaleDao;
import org.elmerel.enventure.android.dao.SaleDao_Impl;
import org.elmerel.enventure.android.dao.UserDao;
import org.elmerel.enventure.android.dao.UserDao_Impl;
import org.elmerel.enventure.android.dao.VendorDao;
import org.elmerel.enventure.android.dao.VendorDao_Impl;

@SuppressWarnings("unchecked")
public class EnvisionDatabase_Impl extends EnvisionDatabase {
  /**
   * Each DAO is cached in a volatile field and built at most once, on first request, by the
   * matching getter below.
   */
  private volatile ProductDao _productDao;

  private volatile InventoryDao _inventoryDao;

  private volatile InventoryItemDetailDao _inventoryItemDetailDao;

  private volatile SaleDao _saleDao;

  private volatile CustomerDao _customerDao;

  private volatile VendorDao _vendorDao;

  private volatile ExpenseDao _expenseDao;

  private volatile UserDao _userDao;

  private volatile LedgerDao _ledgerDao;

  private volatile ReportDao _reportDao;

  /**
   * Builds the SQLite open helper once for this database. The delegate holds the schema logic, and
   * the configuration supplies the file name and the helper factory.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first hash string passed after the delegate must equal the
    // value that createAllTables writes into room_master_table; on open, RoomOpenHelper compares
    // the stored value and rejects a file whose schema identity differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // name is the primary key and the target of the item_name foreign keys in inventory and
        // sale, so a product row is keyed by its name text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`name` TEXT NOT NULL, `itemImagePath` TEXT, PRIMARY KEY(`name`))");
        // validateMigration expects this unique index on product.name, so it must stay in step
        // with that check.
        _db.execSQL("CREATE UNIQUE INDEX `index_product_name` ON `product` (`name`)");
        // item_name references product.name. With foreign_keys on, inserting an inventory row
        // whose non-null item_name has no product fails, and a product still referenced cannot be
        // deleted. Date columns hold epoch milliseconds via DateConverter, and NULL stands for a
        // null Date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT, `paymentType` TEXT, `quantity` REAL NOT NULL, `amountPaid` REAL NOT NULL, `totalCost` REAL NOT NULL, `dateOfPurchase` INTEGER, `updatedOn` INTEGER, `createdOn` INTEGER, FOREIGN KEY(`item_name`) REFERENCES `product`(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Same product link as inventory. customerId is a NOT NULL integer but has no foreign key,
        // so the database does not check it against customer.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sale` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT, `quantity` REAL NOT NULL, `customerId` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `amountPaid` REAL NOT NULL, `paymentType` TEXT, `dateOfSale` INTEGER, `updatedOn` INTEGER, `createdOn` INTEGER, FOREIGN KEY(`item_name`) REFERENCES `product`(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // balanceDue is NOT NULL REAL, so the entity field must always be set; id AUTOINCREMENT
        // never reuses the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNo` TEXT, `name` TEXT, `balanceDue` REAL NOT NULL)");
        // A second customer with the same non-null phoneNo breaks this unique index and the insert
        // fails unless the DAO picks a conflict strategy; several NULL phone numbers are allowed
        // by SQLite.
        _db.execSQL("CREATE UNIQUE INDEX `index_customer_phoneNo` ON `customer` (`phoneNo`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vendor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNo` TEXT, `name` TEXT, `companyName` TEXT, `address` TEXT)");
        // Same uniqueness rule as customer: duplicate non-null phoneNo values are rejected, NULLs
        // are not.
        _db.execSQL("CREATE UNIQUE INDEX `index_vendor_phoneNo` ON `vendor` (`phoneNo`)");
        // Expense stands alone, with no foreign keys or indices; dateOfExpense, createdOn and
        // updatedOn are epoch milliseconds or NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateOfExpense` INTEGER, `expenseDesc` TEXT, `expenseDetails` TEXT, `expenseCost` REAL NOT NULL, `createdOn` INTEGER, `updatedOn` INTEGER)");
        // versionCode is NOT NULL, unlike the other user columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phoneNo` TEXT, `country` TEXT, `accountImagePath` TEXT, `currency` TEXT, `language` TEXT, `versionCode` INTEGER NOT NULL, `versionName` TEXT)");
        // Room's bookkeeping table, holding the schema identity checked when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b69470c4d9d03e61caab1c2cb5d62e7\")");
      }

      // Drops the seven entity tables but not room_master_table; createAllTables rewrites its
      // single row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory`");
        _db.execSQL("DROP TABLE IF EXISTS `sale`");
        _db.execSQL("DROP TABLE IF EXISTS `customer`");
        _db.execSQL("DROP TABLE IF EXISTS `vendor`");
        _db.execSQL("DROP TABLE IF EXISTS `expense`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to any
      // callbacks added through the builder; getInstance adds none, so mCallbacks may be null or
      // empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that DAOs and the invalidation tracker work against this connection.
        mDatabase = _db;
        // SQLite leaves foreign key checks off on each new connection, so without this the product
        // references in inventory and sale would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables listed in createInvalidationTracker, so observers
        // are told when those tables change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs only after a migration. For each of the seven tables it builds the expected TableInfo
      // (columns, foreign keys, indices), reads the real one from the file, and throws
      // IllegalStateException with both shapes if they differ. For example, if a migration left
      // inventory without createdOn, the read map lacks that key, equals fails, and opening the
      // database fails instead of running with a wrong schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag and primary key position. "name" is
        // NOT NULL and the first (1) key column; 0 means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(2);
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsProduct.put("itemImagePath", new TableInfo.Column("itemImagePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(1);
        // The index must match in name, uniqueness and column list.
        _indicesProduct.add(new TableInfo.Index("index_product_name", true, Arrays.asList("name")));
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        // Reads the columns, foreign keys and indices as SQLite reports them for the existing
        // table.
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle product(org.elmerel.enventure.android.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Nine columns; id is the first key column and NOT NULL, and the REAL amounts are NOT NULL
        // because their Java fields are primitives.
        final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(9);
        _columnsInventory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventory.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0));
        _columnsInventory.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0));
        _columnsInventory.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsInventory.put("amountPaid", new TableInfo.Column("amountPaid", "REAL", true, 0));
        _columnsInventory.put("totalCost", new TableInfo.Column("totalCost", "REAL", true, 0));
        _columnsInventory.put("dateOfPurchase", new TableInfo.Column("dateOfPurchase", "INTEGER", false, 0));
        _columnsInventory.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", false, 0));
        _columnsInventory.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: item_name to product.name, with NO ACTION on update and delete,
        // exactly as in createAllTables.
        _foreignKeysInventory.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION",Arrays.asList("item_name"), Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
        final TableInfo _existingInventory = TableInfo.read(_db, "inventory");
        if (! _infoInventory.equals(_existingInventory)) {
          throw new IllegalStateException("Migration didn't properly handle inventory(org.elmerel.enventure.android.entities.Inventory).\n"
                  + " Expected:\n" + _infoInventory + "\n"
                  + " Found:\n" + _existingInventory);
        }
        // Ten columns; customerId is NOT NULL but carries no foreign key, so none is expected
        // here.
        final HashMap<String, TableInfo.Column> _columnsSale = new HashMap<String, TableInfo.Column>(10);
        _columnsSale.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSale.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0));
        _columnsSale.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsSale.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0));
        _columnsSale.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0));
        _columnsSale.put("amountPaid", new TableInfo.Column("amountPaid", "REAL", true, 0));
        _columnsSale.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0));
        _columnsSale.put("dateOfSale", new TableInfo.Column("dateOfSale", "INTEGER", false, 0));
        _columnsSale.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", false, 0));
        _columnsSale.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0));
        // Sale carries the same single product link as inventory.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSale = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSale.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION",Arrays.asList("item_name"), Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesSale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSale = new TableInfo("sale", _columnsSale, _foreignKeysSale, _indicesSale);
        final TableInfo _existingSale = TableInfo.read(_db, "sale");
        if (! _infoSale.equals(_existingSale)) {
          throw new IllegalStateException("Migration didn't properly handle sale(org.elmerel.enventure.android.entities.Sale).\n"
                  + " Expected:\n" + _infoSale + "\n"
                  + " Found:\n" + _existingSale);
        }
        // The unique phoneNo index is part of the expected shape, so a migration that drops it
        // fails here.
        final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCustomer.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0));
        _columnsCustomer.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCustomer.put("balanceDue", new TableInfo.Column("balanceDue", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(1);
        _indicesCustomer.add(new TableInfo.Index("index_customer_phoneNo", true, Arrays.asList("phoneNo")));
        final TableInfo _infoCustomer = new TableInfo("customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(_db, "customer");
        if (! _infoCustomer.equals(_existingCustomer)) {
          throw new IllegalStateException("Migration didn't properly handle customer(org.elmerel.enventure.android.entities.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // Vendor is checked like customer: five columns plus the unique phoneNo index.
        final HashMap<String, TableInfo.Column> _columnsVendor = new HashMap<String, TableInfo.Column>(5);
        _columnsVendor.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVendor.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0));
        _columnsVendor.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVendor.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsVendor.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVendor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVendor = new HashSet<TableInfo.Index>(1);
        _indicesVendor.add(new TableInfo.Index("index_vendor_phoneNo", true, Arrays.asList("phoneNo")));
        final TableInfo _infoVendor = new TableInfo("vendor", _columnsVendor, _foreignKeysVendor, _indicesVendor);
        final TableInfo _existingVendor = TableInfo.read(_db, "vendor");
        if (! _infoVendor.equals(_existingVendor)) {
          throw new IllegalStateException("Migration didn't properly handle vendor(org.elmerel.enventure.android.entities.Vendor).\n"
                  + " Expected:\n" + _infoVendor + "\n"
                  + " Found:\n" + _existingVendor);
        }
        // Seven columns with no keys or indices; only expenseCost and id are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsExpense = new HashMap<String, TableInfo.Column>(7);
        _columnsExpense.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExpense.put("dateOfExpense", new TableInfo.Column("dateOfExpense", "INTEGER", false, 0));
        _columnsExpense.put("expenseDesc", new TableInfo.Column("expenseDesc", "TEXT", false, 0));
        _columnsExpense.put("expenseDetails", new TableInfo.Column("expenseDetails", "TEXT", false, 0));
        _columnsExpense.put("expenseCost", new TableInfo.Column("expenseCost", "REAL", true, 0));
        _columnsExpense.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0));
        _columnsExpense.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpense = new TableInfo("expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
        final TableInfo _existingExpense = TableInfo.read(_db, "expense");
        if (! _infoExpense.equals(_existingExpense)) {
          throw new IllegalStateException("Migration didn't properly handle expense(org.elmerel.enventure.android.entities.Expense).\n"
                  + " Expected:\n" + _infoExpense + "\n"
                  + " Found:\n" + _existingExpense);
        }
        // Eleven columns; versionCode is the only NOT NULL column besides id.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("accountImagePath", new TableInfo.Column("accountImagePath", "TEXT", false, 0));
        _columnsUser.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsUser.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsUser.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(org.elmerel.enventure.android.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "0b69470c4d9d03e61caab1c2cb5d62e7", "22a00df1a2f51b837a217f603097bf0d");
    // The file name comes from the Room builder, which getInstance gives as "envision".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration creates the actual helper; the callback above reaches it
    // through _sqliteConfig.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Only the tables named here are watched, so a new entity table must be added to this list or
   * its observers will not be told of changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "product","inventory","sale","customer","vendor","expense","user");
  }

  /**
   * Empties all seven tables in one transaction, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Room's check that this is not running on the main thread, since it blocks on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (LOLLIPOP) is the cut-off this code uses for deferring foreign key checks within a
    // transaction.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // On older devices the checks are switched off before beginTransaction, because SQLite
      // ignores a change to foreign_keys inside an open transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign key checks until commit, so the order of the deletes below cannot cause a
        // failure partway through.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // inventory and sale reference product, so they are cleared before product; every table is
      // empty by commit, so no reference is left dangling.
      _db.execSQL("DELETE FROM `inventory`");
      _db.execSQL("DELETE FROM `sale`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `vendor`");
      _db.execSQL("DELETE FROM `expense`");
      _db.execSQL("DELETE FROM `user`");
      // Without this mark, endTransaction rolls back and every row stays.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so the transaction is always closed and, on older devices,
      // foreign keys are switched back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the deletions back into the main database file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped if the caller still holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached DAO in the common case, and
   * the locked second check ensures that only one instance is made. Every getter here locks on
   * this same object.
   */
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      // Entering the lock also makes the volatile write visible, so a DAO built by another thread
      // is returned and not built twice.
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  /**
   * Same once-only creation as productDao, for the inventory DAO.
   */
  @Override
  public InventoryDao inventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  /**
   * The field name differs from the method name, but the pattern is the same: one
   * InventoryItemDetailDao_Impl for this database.
   */
  @Override
  public InventoryItemDetailDao inventoryDetailDao() {
    if (_inventoryItemDetailDao != null) {
      return _inventoryItemDetailDao;
    } else {
      synchronized(this) {
        if(_inventoryItemDetailDao == null) {
          _inventoryItemDetailDao = new InventoryItemDetailDao_Impl(this);
        }
        return _inventoryItemDetailDao;
      }
    }
  }

  /**
   * Same pattern for the sale DAO.
   */
  @Override
  public SaleDao saleDao() {
    if (_saleDao != null) {
      return _saleDao;
    } else {
      synchronized(this) {
        if(_saleDao == null) {
          _saleDao = new SaleDao_Impl(this);
        }
        return _saleDao;
      }
    }
  }

  /**
   * Same pattern for the customer DAO.
   */
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  /**
   * Same pattern for the vendor DAO.
   */
  @Override
  public VendorDao vendorDao() {
    if (_vendorDao != null) {
      return _vendorDao;
    } else {
      synchronized(this) {
        if(_vendorDao == null) {
          _vendorDao = new VendorDao_Impl(this);
        }
        return _vendorDao;
      }
    }
  }

  /**
   * Same pattern for the expense DAO.
   */
  @Override
  public ExpenseDao expenseDao() {
    if (_expenseDao != null) {
      return _expenseDao;
    } else {
      synchronized(this) {
        if(_expenseDao == null) {
          _expenseDao = new ExpenseDao_Impl(this);
        }
        return _expenseDao;
      }
    }
  }

  /**
   * Same pattern for the user DAO.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same pattern for the ledger DAO, which has no entity table in createAllTables.
   */
  @Override
  public LedgerDao ledgerDao() {
    if (_ledgerDao != null) {
      return _ledgerDao;
    } else {
      synchronized(this) {
        if(_ledgerDao == null) {
          _ledgerDao = new LedgerDao_Impl(this);
        }
        return _ledgerDao;
      }
    }
  }

  /**
   * Same pattern for the report DAO, which also has no table of its own listed in the schema.
   */
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }
}
