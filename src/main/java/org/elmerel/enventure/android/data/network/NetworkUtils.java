/*
 * Holds the app-wide Firebase handles: the database root, the auth instance and signed-in user,
 * storage, and one reference per kind of data, each under that user's uid. These static fields are
 * built when the class loads and rebuilt by setReferences from BaseActivity.mCurrentUser, and
 * EnvisionNetworkDataSource, Person and Transaction read them directly. Two helpers deal with item
 * names that contain characters such as '.', '#', '$', '[' and ']', which Realtime Database keys
 * cannot hold.
 */
package org.elmerel.enventure.android.data.network;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.elmerel.enventure.android.base.BaseActivity;

public class NetworkUtils {

    public static final String TAG = "NetworkUtils";

    public static DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    public static FirebaseAuth mAuth = FirebaseAuth.getInstance();
    /**
     * getCurrentUser() gives null when nobody is signed in, and the initializers below call
     * getUid() on this value, so the class has to be first touched after sign-in.
     */
    public static FirebaseUser mCurrentUser = mAuth.getCurrentUser();

    public static FirebaseStorage mStorage = FirebaseStorage.getInstance();
    public static StorageReference mStorageReference = mStorage.getReference();

    public static final String FIREBASE_LOCATION_PRODUCT = "products";
    public static final String FIREBASE_LOCATION_INVENTORY = "inventory";
    public static final String FIREBASE_LOCATION_SALE = "sale";
    public static final String FIREBASE_LOCATION_CUSTOMER = "customer";
    public static final String FIREBASE_LOCATION_VENDOR = "vendor";
    public static final String FIREBASE_LOCATION_EXPENSE = "expense";

    public static final String FIREBASE_LOCATION_IMAGES = "images";
    public static final String FIREBASE_LOCATION_USER = "user";
    public static final String FIREBASE_LOCATION_TRANSACTIONS = "transactions";
    public static final String FIREBASE_LOCATION_PEOPLE = "people";

    public static final String ENVISION_DATASTORE_URL = "https://datastore.example/";

    /**
     * Product images go to images/<uid>/<product name> in storage, and the account image goes to
     * user/<uid>.
     */
    public static StorageReference mProductImageRef = mStorageReference
            .child(FIREBASE_LOCATION_IMAGES).child(mCurrentUser.getUid());

    public static StorageReference mUserImageRef = mStorageReference
            .child(FIREBASE_LOCATION_USER).child(mCurrentUser.getUid());

    public static DatabaseReference productReference = reference.child(FIREBASE_LOCATION_PRODUCT).child(mCurrentUser.getUid());
    public static DatabaseReference inventoryReference = reference.child(FIREBASE_LOCATION_INVENTORY).child(mCurrentUser.getUid());
    public static DatabaseReference saleReference = reference.child(FIREBASE_LOCATION_SALE).child(mCurrentUser.getUid());

    public static DatabaseReference customerReference = reference.child(FIREBASE_LOCATION_CUSTOMER).child(mCurrentUser.getUid());
    public static DatabaseReference vendorReference = reference.child(FIREBASE_LOCATION_VENDOR).child(mCurrentUser.getUid());
    public static DatabaseReference expenseReference = reference.child(FIREBASE_LOCATION_EXPENSE).child(mCurrentUser.getUid());

    public static DatabaseReference userReference = reference.child(FIREBASE_LOCATION_USER).child(mCurrentUser.getUid());

    /**
     * transactions and people are shared across users rather than split by uid; each record
     * instead carries the uid in userKey, set by the Person and Transaction constructors.
     */
    public static DatabaseReference transactionsReference = reference.child(FIREBASE_LOCATION_TRANSACTIONS);
    public static DatabaseReference peopleReference = reference.child(FIREBASE_LOCATION_PEOPLE);


    /**
     * Re-points mCurrentUser and the seven per-user database references at
     * BaseActivity.mCurrentUser. The two storage references are not rebuilt and keep the uid from
     * class load.
     */
    public static void setReferences(){

        mCurrentUser = BaseActivity.mCurrentUser;

        productReference = reference.child(FIREBASE_LOCATION_PRODUCT).child(BaseActivity.mCurrentUser.getUid());
        inventoryReference = reference.child(FIREBASE_LOCATION_INVENTORY).child(BaseActivity.mCurrentUser.getUid());
        saleReference = reference.child(FIREBASE_LOCATION_SALE).child(BaseActivity.mCurrentUser.getUid());

        customerReference = reference.child(FIREBASE_LOCATION_CUSTOMER).child(BaseActivity.mCurrentUser.getUid());
        vendorReference = reference.child(FIREBASE_LOCATION_VENDOR).child(BaseActivity.mCurrentUser.getUid());
        expenseReference = reference.child(FIREBASE_LOCATION_EXPENSE).child(BaseActivity.mCurrentUser.getUid());

        userReference = reference.child(FIREBASE_LOCATION_USER).child(BaseActivity.mCurrentUser.getUid());


    }

    /**
     * Returns false for null or for a name holding any of seven characters: '.', '#', '$', '[',
     * ']' or a double or single quote. For example, "Rice 5kg" passes and "Rice.5kg" fails.
     */
    public static boolean verifyItemName(String itemName) {
        if(itemName == null) {
            return false;
        }
        else {
            if (itemName.indexOf('.') != -1
                    || itemName.indexOf('#') != -1
                    || itemName.indexOf('$') != -1
                    || itemName.indexOf('[') != -1
                    || itemName.indexOf(']') != -1
                    || itemName.indexOf('\"') != -1
                    || itemName.indexOf('\'') != -1) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    /**
     * Replaces each of the same seven characters with '-', so "Tom's #1" becomes "Tom-s -1" and
     * then passes verifyItemName. A null name throws NullPointerException.
     */
    public static String sanitizeItemName (String itemName) {
        return itemName.replace('.', '-').replace('#', '-')
                .replace('$', '-').replace('[', '-').replace(']', '-')
                .replace('\"', '-').replace('\'', '-');
    }
}
