package org.elmerel.enventure.android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.EnvisionDatabase;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.repositories.CustomerRepository;
import org.elmerel.enventure.android.repositories.EnvisionRepository;
import org.elmerel.enventure.android.repositories.ExpenseRepository;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.repositories.LedgerRepository;
import org.elmerel.enventure.android.repositories.ReportRepository;
import org.elmerel.enventure.android.repositories.SaleRepository;
import org.elmerel.enventure.android.repositories.UserRepository;
import org.elmerel.enventure.android.repositories.VendorRepository;
import org.elmerel.enventure.android.signup.LoggedInActivity;
import org.elmerel.enventure.android.signup.SetupChooseActivity;
import org.elmerel.enventure.android.signup.SignUpActivity;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Base of the app's tests: each test starts from a fresh local database, an empty remote tree
 * and nobody signed in, and drives the app's own screens under Robolectric. Work the app hands to
 * the disk executor, Room's query threads and the main looper is waited for with settle/waitFor.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EnventureTestCase {

    protected static final String OWNER = "owner@shop.test";

    /** Singletons that hold the database of the test that built them. */
    private static final Class<?>[] REPOSITORIES = {CustomerRepository.class,
            EnvisionRepository.class, ExpenseRepository.class, InventoryRepository.class,
            LedgerRepository.class, ReportRepository.class, SaleRepository.class,
            UserRepository.class, VendorRepository.class};

    @Before
    public void resetProcessState() throws Exception {
        // Statics outlive a test in Robolectric's sandbox; the database file of the last test is gone.
        Field instance = EnvisionDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        EnvisionDatabase database = (EnvisionDatabase) instance.get(null);
        if (database != null) {
            drainDiskIO();
            database.close();
            instance.set(null, null);
        }
        for (Class<?> repository : REPOSITORIES) {
            Field repositoryInstance = repository.getDeclaredField("sInstance");
            repositoryInstance.setAccessible(true);
            repositoryInstance.set(null, null);
        }
        FirebaseAuth.getInstance().setCurrentUser(null);
        FirebaseDatabase.getInstance().getReference().removeValue();
        LoggedInActivity.isSyncing = false;
        // FileProvider keeps the roots it resolved, under the files dir of the test that shared first.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        // ButterKnife turns clicks back on with a task posted after each click.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        Locale.setDefault(Locale.US);
    }

    /**
     * Signs OWNER in the way the app does: SignUpActivity and the sign-in screen it opens. Returns
     * SignUpActivity, which has then started LoggedInActivity.
     */
    protected Activity signIn() {
        return signIn(OWNER);
    }

    protected Activity signIn(String email) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Intent signInIntent = shadowOf(signUp).getNextStartedActivityForResult().intent;
        SignInActivity signInScreen = Robolectric.buildActivity(SignInActivity.class, signInIntent)
                .setup().get();
        EditText entry = findFirst(signInScreen.getWindow().getDecorView(), EditText.class);
        entry.setText(email);
        findButton(signInScreen, "Sign in").performClick();
        shadowOf(signUp).receiveResult(signInIntent, shadowOf(signInScreen).getResultCode(),
                shadowOf(signInScreen).getResultIntent());
        return signUp;
    }

    /** Signs OWNER in, and leaves the LoggedInActivity that sign-in starts unopened. */
    protected void signedIn() {
        shadowOf(signIn()).clearNextStartedActivities();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return launch(intent);
    }

    /** Opens the home screen on the bottom bar's tab at {@code position}. */
    protected static HomeScreenActivity home(int position) {
        return launch(HomeScreenActivity.class, new Intent().putExtra("BOTTOM_BAR_POSITION", position));
    }

    /**
     * Lets queued disk work, Room's refreshes and main-thread callbacks run until all three have
     * been quiet for a few rounds in a row.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3; ) {
            quiet = runQueuedWork() ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) {
                fail("the app did not settle");
            }
            sleep(5);
        }
    }

    /** Settles until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            runQueuedWork();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(5);
        }
    }

    /** One round of the app's queued work; true when any of it was still busy. */
    private static boolean runQueuedWork() {
        drainDiskIO();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean busy = !main.isIdle();
        main.idle();
        ThreadPoolExecutor room = roomQueryThreads();
        return busy || room.getActiveCount() > 0 || !room.getQueue().isEmpty();
    }

    /** The pool on which Room runs its queries and refreshes its LiveData. */
    private static ThreadPoolExecutor roomQueryThreads() {
        try {
            Field delegate = ArchTaskExecutor.class.getDeclaredField("mDefaultTaskExecutor");
            delegate.setAccessible(true);
            Field pool = DefaultTaskExecutor.class.getDeclaredField("mDiskIO");
            pool.setAccessible(true);
            return (ThreadPoolExecutor) pool.get(delegate.get(ArchTaskExecutor.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's clock forward, for work the app posts with a delay. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private static void drainDiskIO() {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(done::countDown);
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                fail("disk executor is stuck");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <V extends View> V findFirst(View root, Class<V> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static android.widget.TextView findButton(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView (buttons included) whose text is exactly {@code text}, or null. */
    protected static android.widget.TextView findText(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text under root, in layout order, one per line. */
    protected static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence shown = ((android.widget.TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    /** A bound click, then the frame that lets ButterKnife take the next one. */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Types into the field as a user would, then settles, which also lets ButterKnife take the next click. */
    protected static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    /** The text of the TextView {@code id}. */
    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error a TextInputLayout shows, or null. */
    protected static String error(Activity activity, int til) {
        CharSequence error = ((TextInputLayout) activity.findViewById(til)).getError();
        return error == null ? null : error.toString();
    }

    /** The visible text under the view {@code id}. */
    protected static String shown(Activity activity, int id) {
        return visibleText(activity.findViewById(id));
    }

    /** The visible text of the whole window. */
    protected static String shown(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The value of the label-and-value detail row {@code id}. */
    protected static String rowValue(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id).findViewById(R.id.itemDetailRowValue))
                .getText().toString();
    }

    /** The row of the list under {@code id} that shows {@code text}: the RecyclerView's child holding it. */
    protected static View row(Activity activity, int id, String text) {
        View row = findText(activity.findViewById(id), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** An amount as the app shows it in the user's currency, and its line break. */
    protected static String money(float value) {
        return Constants.setCurrencyValues(RuntimeEnvironment.getApplication(), value) + "\n";
    }

    /** Taps the coachmark laid over the screen, as a first-time user does to carry on. */
    protected static void dismissCoachmark(Activity activity) {
        settle();
        tap(findFirst(activity.getWindow().getDecorView(), MaterialShowcaseView.class));
    }

    /** The toolbar's search, then the query typed into it. */
    protected static void search(Activity activity, String query) {
        activity.findViewById(R.id.action_search).performClick();
        settle(); // the opened view's empty query first, so that its list cannot land after ours
        findFirst(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        settle();
    }

    /** Sets the open date-range picker of {@code host} to start and end, and confirms it. */
    protected static void pickRange(Fragment host, Date start, Date end) {
        View picker = host.getChildFragmentManager().findFragmentByTag("datePicker").getView();
        Date[] days = {start, end};
        int[] ends = {R.id.dateRangeStartPicker, R.id.dateRangeEndPicker};
        for (int i = 0; i < ends.length; i++) {
            Calendar day = Calendar.getInstance();
            day.setTime(days[i]);
            ((DatePicker) picker.findViewById(ends[i])).updateDate(day.get(Calendar.YEAR),
                    day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        picker.findViewById(R.id.dateRangeOkBtn).performClick();
    }

    /**
     * Opens a SetupChooseActivity from {@code from}'s {@code container}, taps the row showing
     * {@code pick} (or the first), goes on and hands the result back. Returns the chosen text.
     */
    protected static String choose(Activity from, int container, String pick) {
        tap(from.findViewById(container));
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        SetupChooseActivity chooser = launch(request);
        RecyclerView list = chooser.findViewById(R.id.chooseRv);
        waitFor("the choices", () -> list.getChildCount() > 0);
        View row = pick == null ? list.getChildAt(0) : (View) findText(list, pick).getParent();
        String chosen = ((android.widget.TextView) row.findViewById(R.id.itemChooseText)).getText().toString();
        tap(row);
        tap(chooser.findViewById(R.id.nextStepBtn));
        assertTrue(chooser.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        settle();
        return chosen;
    }

    /** The remote node at {@code path} under the root, read once. */
    protected static DataSnapshot remote(String path) {
        return remote(FirebaseDatabase.getInstance().getReference().child(path));
    }

    /** The remote node, read once through a single-value listener as the app reads it. */
    protected static DataSnapshot remote(DatabaseReference node) {
        DataSnapshot[] read = new DataSnapshot[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor("the remote node", () -> read[0] != null);
        return read[0];
    }

    /** The preferences file the app keeps the user's settings and sync flags in. */
    protected static SharedPreferences userPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.user_preference_file_key), Context.MODE_PRIVATE);
    }

    /** The app's local database. */
    protected static EnvisionDatabase db() {
        return EnvisionDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stocks an item as the inventory screens store it: its product and one cash purchase today. */
    protected static void stock(String name, float qty, float cost) {
        InventoryRepository repository = InjectorUtils.provideInventoryRepository(RuntimeEnvironment.getApplication());
        Product product = new Product();
        product.name = name;
        repository.saveProduct(product);
        Inventory inventory = new Inventory();
        inventory.name = name;
        inventory.paymentType = "Cash";
        inventory.quantity = qty;
        inventory.totalCost = inventory.amountPaid = cost;
        inventory.dateOfPurchase = inventory.createdOn = inventory.updatedOn = new Date();
        repository.saveInventory(inventory);
        settle();
    }

    /** A sale, unsaved, made on {@code date}. */
    protected static Sale sale(String name, float qty, float total, float paid, String type, Date date) {
        Sale sale = new Sale();
        sale.name = name;
        sale.quantity = qty;
        sale.totalPrice = total;
        sale.amountPaid = paid;
        sale.paymentType = type;
        sale.dateOfSale = sale.createdOn = sale.updatedOn = date;
        return sale;
    }
}
