/*
 * Main screen with a bottom navigation bar and a side drawer. Unless the intent sets
 * ACTION_FETCH_DATE to true, onCreate builds the drawer and bottom bar. Picking a bottom-bar item
 * swaps the matching fragment into fragmentContainer. Drawer items open the vendors or customers
 * screen, or the payment screen, which a successful INTEGRATE_REQUEST result also opens.
 */
package org.elmerel.enventure.android.homescreen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mindorks.placeholderview.PlaceHolderView;

import org.elmerel.enventure.android.HoverPaymentActivity;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.interfaces.onDrawerMenuItemClick;
import org.elmerel.enventure.android.inventory.InventoryFragment;
import org.elmerel.enventure.android.ledger.LedgerFragment;
import org.elmerel.enventure.android.navdrawer.DrawerMenuItem;
import org.elmerel.enventure.android.navdrawer.customers.MyCustomersActivity;
import org.elmerel.enventure.android.navdrawer.vendors.MyVendorsActivity;
import org.elmerel.enventure.android.profile.UserAccountFragment;
import org.elmerel.enventure.android.reports.ReportsFragment;
import org.elmerel.enventure.android.sales.SalesFragment;

/**
 * This is the Home Activity class which sets up the Bottom bar and drawer menu
 */


public class HomeScreenActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, onDrawerMenuItemClick {

    /**
     * Tags given to each tab's fragment in its replace transaction, so the fragment manager can
     * find it by tag.
     */
    public static final String FRAGMENT_SALES_TAG = "FRAGMENT_SALES";
    public static final String FRAGMENT_INVENTORY_TAG = "FRAGMENT_INVENTORY";
    public static final String FRAGMENT_LEDGER_TAG = "FRAGMENT_LEDGER";
    public static final String FRAGMENT_REPORTS_TAG = "FRAGMENT_REPORTS";
    public static final String FRAGMENT_PROFILE_TAG = "FRAGMENT_PROFILE";

    private static final int INTEGRATE_REQUEST = 1001;

    @BindView(R.id.drawerView)
    public PlaceHolderView mDrawerView;

    @BindView(R.id.drawerLayout)
    public DrawerLayout mDrawer;


    @BindView(R.id.bottomNavigation)
    public BottomNavigationViewEx mBottomNavigationView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        // With ACTION_FETCH_DATE true, neither drawer nor bottom bar is set up, so no tab fragment
        // is placed.
        if(!getIntent().getBooleanExtra("ACTION_FETCH_DATE", false))
        {
            setupDrawer();
            setupBottomBar();
            setupCoachmarks();
        }

    }


    private void setupCoachmarks() {
    }



    private void setupBottomBar()
    {
        // createFromAsset throws if no font asset exists at the path held in the string resource.
        Typeface openSansFont = Typeface.createFromAsset(getAssets(), getString(R.string.path_font_opensans_regular));

        mBottomNavigationView.setTypeface(openSansFont);
        // With animation and both shifting modes off, items keep a fixed size when the selection
        // changes.
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        // Attached before setCurrentItem below, so the listener is already in place when the start
        // item is selected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // Start tab comes from the BOTTOM_BAR_POSITION extra and defaults to 0, the first item; an
        // extra of 2 selects the third item.
        int bottomNavPosition = getIntent().getIntExtra("BOTTOM_BAR_POSITION", 0);
        mBottomNavigationView.setCurrentItem(bottomNavPosition);
    }

    private void setupDrawer() {
        // Each entry is given this activity, which implements onDrawerMenuItemClick, and one of
        // the ids that method switches on.
        mDrawerView
                .addView(new DrawerMenuItem(this, getApplicationContext(), DrawerMenuItem.DRAWER_MENU_ITEM_VENDORS))
                .addView(new DrawerMenuItem(this, getApplicationContext(), DrawerMenuItem.DRAWER_MENU_ITEM_CUSTOMERS))
                .addView(new DrawerMenuItem(this, getApplicationContext(), DrawerMenuItem.DRAWER_MENU_ITEM_PAYMENT));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // With the drawer indicator turned off below, taps on the toolbar icon reach this
        // listener, which opens or closes the drawer from the start edge.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mDrawer.isDrawerVisible(GravityCompat.START))
                    mDrawer.closeDrawer(GravityCompat.START);
                else
                    mDrawer.openDrawer(GravityCompat.START);
            }
        });
        // Shows ic_drawer_menu in place of the default drawer indicator.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer_menu);

        // The toggle must listen to the drawer to follow open and close; syncState then matches
        // the icon to the drawer's current state.
        mDrawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Each case creates a new fragment and replaces whatever fills fragmentContainer, dropping
        // the previous tab's fragment; no transaction goes on the back stack.
        FragmentManager fm = getSupportFragmentManager();

        switch (item.getItemId())
        {
            case R.id.action_sales:

                SalesFragment salesFragment = new SalesFragment();
                fm.beginTransaction().replace(R.id.fragmentContainer, salesFragment, FRAGMENT_SALES_TAG).commit();
                break;

            case R.id.action_inventory:

                InventoryFragment inventoryFragment = new InventoryFragment();
                fm.beginTransaction().replace(R.id.fragmentContainer, inventoryFragment, FRAGMENT_INVENTORY_TAG).commit();
                break;

            case R.id.action_ledger:

                LedgerFragment ledgerFragment = new LedgerFragment();
                fm.beginTransaction().replace(R.id.fragmentContainer, ledgerFragment, FRAGMENT_LEDGER_TAG).commit();
                break;

            // Returning here instead of breaking gives the same true result; every id, even one
            // not matched, is shown as selected.
            case R.id.action_reports:
                ReportsFragment reportFragment = new ReportsFragment();
                fm.beginTransaction().replace(R.id.fragmentContainer, reportFragment, FRAGMENT_REPORTS_TAG).commit();

                return true;

            case R.id.action_profile:

                UserAccountFragment userAccFragment = new UserAccountFragment();
                fm.beginTransaction().replace(R.id.fragmentContainer, userAccFragment, FRAGMENT_PROFILE_TAG).commit();

                return true;
        }


        return true;
    }

    /**
     * Ids other than the three drawer constants are ignored.
     */
    @Override
    public void onDrawerMenuItemClick(int id) {
        switch (id)
        {
            case DrawerMenuItem.DRAWER_MENU_ITEM_VENDORS:
                Intent vendorsIntent = new Intent(this, MyVendorsActivity.class);
                startActivity(vendorsIntent);
                break;

            case DrawerMenuItem.DRAWER_MENU_ITEM_CUSTOMERS:
                Intent customersIntent = new Intent(this, MyCustomersActivity.class);
                startActivity(customersIntent);
                break;

            case DrawerMenuItem.DRAWER_MENU_ITEM_PAYMENT:
                // The payment entry goes straight to the path a successful INTEGRATE_REQUEST
                // result takes, with no intent data.
                onHoverSuccess(null);
                break;
        }
    }

    // HoverTech Callback methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result toasts its error extra only when the intent exists and the text is
        // non-empty; an error of "timeout" shows "Error: timeout".
        if (requestCode == INTEGRATE_REQUEST && resultCode == RESULT_CANCELED) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("error")))
                Toast.makeText(this, "Error: " + data.getStringExtra("error"), Toast.LENGTH_LONG).show();
        }

        if (requestCode == INTEGRATE_REQUEST && resultCode == RESULT_OK)
            onHoverSuccess(data);
    }

    /**
     * data is not read, so the payment screen starts the same way from the drawer or from a
     * result.
     */
    private void onHoverSuccess(Intent data) {
        Intent hoverIntent = new Intent(this, HoverPaymentActivity.class);
        startActivity(hoverIntent);
    }
}
