/*
 * Walks the app's start on Robolectric, from the tutorial through sign-in to the screen the user
 * is routed to. LoggedInActivity does the routing and finishes once it has chosen, so the tests
 * wait for that before taking the screen it started. A new user goes to onboarding, then to the
 * first-item prompt once onboarding is saved; a user with stock goes home. Onboarding's choices
 * are checked both in local preferences and in the uploaded User record. One test holds
 * AsyncTask's serial executor so that the country and currency lists are destroyed before their
 * loading runs, and it watches for an uncaught exception.
 */
package org.elmerel.enventure.android.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.HoverPaymentActivity;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.homescreen.FirstInventoryAddActivity;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.inventory.AddNewItemActivity;
import org.elmerel.enventure.android.inventory.InventoryFragment;
import org.elmerel.enventure.android.ledger.LedgerFragment;
import org.elmerel.enventure.android.navdrawer.customers.MyCustomersActivity;
import org.elmerel.enventure.android.navdrawer.vendors.MyVendorsActivity;
import org.elmerel.enventure.android.profile.UserAccountFragment;
import org.elmerel.enventure.android.reports.ReportsFragment;
import org.elmerel.enventure.android.sales.SalesFragment;
import org.elmerel.enventure.android.tutorial.TutorialActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The start: tutorial, sign-in, routing, onboarding, the first-item prompt and the home screen. */
public class StartJobTest extends EnventureTestCase {

    @Test
    public void newUserGoesFromTutorialThroughOnboardingToFirstItem() {
        // setup() takes the activity through create, start and resume, so its views are live.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        View next = tutorial.findViewById(R.id.buttonNext);
        // Three taps move from page 1 to page 4, the last page, where Next reads "Got it" and Skip
        // is hidden.
        for (int page = 1; page < 4; page++) {
            tap(next);
        }
        assertEquals("Got it", ((TextView) next).getText().toString());
        assertEquals(View.GONE, tutorial.findViewById(R.id.buttonSkip).getVisibility());
        next.performClick();
        // On the last page, Next starts sign-up and closes the tutorial.
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // signIn returns the activity that started the routing screen.
        LoggedInActivity loggedIn = next(signIn());
        // Waiting for the routing screen to finish ensures it has started its next screen before
        // next reads it.
        waitFor("routing", () -> loggedIn.isFinishing());
        OnboardingActivity onboarding = next(loggedIn);
        // With null, whichever country ends up chosen is returned, and it is later compared
        // against what is shown, stored and uploaded.
        String country = choose(onboarding, R.id.chooseCountryContainer, null);
        String currency = choose(onboarding, R.id.chooseCurrencyContainer, null);
        choose(onboarding, R.id.chooseLanguageContainer, "French");
        assertEquals(country, ((TextView) onboarding.findViewById(R.id.chooseCountry)).getText());
        assertEquals(currency, ((TextView) onboarding.findViewById(R.id.chooseCurrency)).getText());
        assertEquals("French", ((TextView) onboarding.findViewById(R.id.chooseLanguage)).getText());

        onboarding.findViewById(R.id.continueBtn).performClick();
        // The choices are stored locally under these keys.
        SharedPreferences stored = userPreferences();
        assertEquals(country, stored.getString("USER_PREFERENCE_COUNTRY", null));
        assertEquals(currency, stored.getString("USER_PREFERENCE_CURRENCY", null));
        assertEquals("French", stored.getString("USER_PREFERENCE_LANGUAGE", null));
        // The same choices must appear in the User record written under the user's reference.
        User uploaded = remote(NetworkUtils.userReference).getValue(User.class);
        assertEquals(country, uploaded.country);
        assertEquals(currency, uploaded.currency);
        assertEquals("French", uploaded.language);

        LoggedInActivity again = next(onboarding);
        waitFor("routing", () -> again.isFinishing());
        // With no stock yet, routing now leads to the first-item prompt.
        FirstInventoryAddActivity first = next(again);
        // French is applied as the prompt's locale, with language code fr.
        assertEquals("fr", first.getResources().getConfiguration().getLocales().get(0).getLanguage());
        first.findViewById(R.id.addNewItemBtn).performClick();
        Intent add = shadowOf(first).getNextStartedActivity();
        assertEquals(AddNewItemActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW", add.getAction());
        // The prompt hands over to the add-item form and closes.
        assertTrue(first.isFinishing());
    }

    @Test
    public void leavingTheCountryAndCurrencyListsWhileTheyLoadCrashesNothing() throws Exception {
        // A one-slot array lets the handler lambda record the crash.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on background threads reach this handler rather than the test's thread, so they
        // are recorded here to assert on afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        CountDownLatch slowPhone = new CountDownLatch(1);
        // Holding the serial executor queues every later AsyncTask behind this one, so the lists'
        // loading cannot start yet.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slowPhone.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        for (String list : new String[]{SetupChooseActivity.TAG_CHOOSE_COUNTRY, SetupChooseActivity.TAG_CHOOSE_CURRENCY}) {
            // Each list screen is created and then destroyed while its load is still waiting.
            Robolectric.buildActivity(SetupChooseActivity.class, new Intent(list)).setup().pause().stop().destroy();
        }
        // Releases the queued loads to run against screens that are already destroyed.
        slowPhone.countDown();
        CountDownLatch loaded = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this one counts down only after the earlier
        // loads are done.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        settle();
        // The old handler is restored before asserting, so a failure leaves no replaced handler
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }

    @Test
    public void signedInUserSkippingTheTutorialGoesStraightToRouting() {
        // A current user is already set, so sign-up passes straight on to routing.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("returning"));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.buttonSkip).performClick();
        SignUpActivity signUp = next(tutorial);
        Intent routing = shadowOf(signUp).getNextStartedActivity();
        assertEquals(LoggedInActivity.class.getName(), routing.getComponent().getClassName());
        // Sign-up starts the routing screen and nothing else.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void userWithInventoryLandsOnHomeWhoseTabsAndDrawerOpenTheirScreens() {
        Activity signUp = signIn();
        // A stocked item makes routing choose the home screen.
        stock("Rice", 5, 50);
        LoggedInActivity loggedIn = next(signUp);
        waitFor("routing", () -> loggedIn.isFinishing());
        HomeScreenActivity home = next(loggedIn);
        // Home opens on the Sales tab.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof SalesFragment);

        // Sales is tapped last, which both checks its tab and leaves home where it began.
        int[] tabs = {R.id.action_inventory, R.id.action_ledger, R.id.action_reports,
                R.id.action_profile, R.id.action_sales};
        Class<?>[] shown = {InventoryFragment.class, LedgerFragment.class, ReportsFragment.class,
                UserAccountFragment.class, SalesFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            assertEquals(shown[i], home.getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentContainer).getClass());
        }
        // Switching tabs keeps home open.
        assertFalse(home.isFinishing());

        // Opened at once: the drawer's slide animation needs drawing, which Robolectric skips.
        home.mDrawer.openDrawer(GravityCompat.START, false);
        settle();

        String[] entries = {"My vendors", "My customers", "Make payment"};
        Class<?>[] opened = {MyVendorsActivity.class, MyCustomersActivity.class,
                HoverPaymentActivity.class};
        for (int i = 0; i < entries.length; i++) {
            ((View) findText(home.mDrawerView, entries[i]).getParent()).performClick();
            Activity screen = next(home);
            assertEquals(opened[i], screen.getClass());
            // Each drawer screen is started from home and stays open.
            assertFalse(screen.isFinishing());
        }
    }
}
