/*
 * Prompt screen for adding the first inventory item; its one button opens the add-item screen with
 * a custom action and then closes this screen.
 */
package org.elmerel.enventure.android.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;
import org.elmerel.enventure.android.inventory.AddNewItemActivity;

/**
 * A simple Activity which prompts the user to add the first item to the Inventory
 */
public class FirstInventoryAddActivity extends BaseActivity
{
    public static final int ADD_ITEM_FIRST_TIME = 1;

    @BindView(R.id.addNewItemBtn)
    AppCompatButton addNewItemBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_inventory_add);
    }


    /**
     * Wired to the button by FirstInventoryAddActivity_ViewBinding, whose listener drops repeated
     * taps that arrive before this one is handled.
     */
    @OnClick(R.id.addNewItemBtn)
    public void onAddNewItemBtnClick()
    {
        Intent addNewItem = new Intent(this, AddNewItemActivity.class);
        addNewItem.setAction("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW");
        startActivity(addNewItem);
        // Finishing here takes the prompt off the back stack, so pressing back from the add-item
        // screen does not return to it.
        finish();
    }
}
