/*
 * Shows one inventory item's image, stock count and payment figures, and offers edit, add-more,
 * update-payment and delete actions. The host activity's intent action picks the lookup:
 * ACTION_ITEM_DETAIL finds the item by name and ACTION_ITEM_EDIT_ENTRY finds it by numeric entry
 * id. Both lookups end in renderItemDetailsUI, which also hides the update-payment button when
 * nothing is owed. Every action screen is AddNewItemActivity opened with a different action
 * string. Only edit is started for a result, which can refresh the item name. Delete goes through
 * a confirm dialog whose positive button calls back into doPositiveClick.
 */
package org.elmerel.enventure.android.inventory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.interfaces.FragmentAlertDialog;
import org.elmerel.enventure.android.models.InventoryItemDetail;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Fragment to display the item details.
 */

public class ItemDetailFragment extends BaseCoachmarkFragment implements FragmentAlertDialog {

    @BindView(R.id.itemDetailImage)
    ImageView itemDetailImage;
    @BindView(R.id.itemDetailTitle)
    TextView itemDetailName;
    @BindView(R.id.itemDetailSubTitle)
    TextView itemDetailInStock;

    /**
     * Each of these three views is a row layout. onViewCreated pulls its name and value TextViews
     * out by the shared ids itemDetailRowName and itemDetailRowValue.
     */
    @BindView(R.id.itemDetailTotalCost)
    View itemDetailTotalCost;
    @BindView(R.id.itemDetailYouPaid)
    View itemDetailYouPaid;
    @BindView(R.id.itemDetailYouOwe)
    View itemDetailYouOwe;

    @BindView(R.id.itemAddToInventoryBtn)
    AppCompatButton itemAddToInventoryBtn;
    @BindView(R.id.itemDeleteBtn)
    AppCompatButton itemDeleteBtn;
    @BindView(R.id.itemUpdatePaymentBtn)
    AppCompatButton itemUpdatePaymentBtn;

    /**
     * The key for name-based lookups and for every outgoing intent. It is replaced when the edit
     * screen returns a new name.
     */
    private String mItemName;
    /**
     * The host activity's intent action. It is read in onViewCreated and checked again when
     * rendering and when editing.
     */
    private String mAction;

    private ItemDetailFragmentViewModel mItemDetailFragmentViewModel;
    /**
     * Set only in edit-entry mode, where -1 marks a missing ITEM_ID extra.
     */
    private int itemId;

    /**
     * Matched in onActivityResult, so only the edit screen's result reloads the item.
     */
    public static final int REQUEST_EDIT_ITEM = 1;

    /**
     * The tag under which the delete confirmation dialog is added to the child fragment manager.
     */
    public final static String TAG_DELETE_ITEM = "DELETE_ITEM";
    TextView mTotalCostTxt;
    TextView mTotalCostHeadingTxt;
    TextView mYouPaidTxt;
    TextView mYouPaidHeadingTxt;
    TextView mYouOweTxt;
    TextView mYouOweHeadingTxt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_item_inventory_detail, container, false);
        setHasOptionsMenu(true);
        // The ViewModel is fetched here, before onViewCreated starts the lookups that need it.
        InventoryItemDetailModelFactory factory = InjectorUtils.provideInventoryItemDetailFactory(
                getActivity().getApplicationContext());
        mItemDetailFragmentViewModel = ViewModelProviders.of(this, factory).get(ItemDetailFragmentViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The three rows share one layout, so the same id resolves to a different TextView
        // depending on which row view is searched.
        mTotalCostTxt = itemDetailTotalCost.findViewById(R.id.itemDetailRowValue);
        mYouPaidTxt = itemDetailYouPaid.findViewById(R.id.itemDetailRowValue);
        mYouOweTxt = itemDetailYouOwe.findViewById(R.id.itemDetailRowValue);

        mTotalCostHeadingTxt = itemDetailTotalCost.findViewById(R.id.itemDetailRowName);
        mYouPaidHeadingTxt = itemDetailYouPaid.findViewById(R.id.itemDetailRowName);
        mYouOweHeadingTxt = itemDetailYouOwe.findViewById(R.id.itemDetailRowName);

        mTotalCostHeadingTxt.setText(getString(R.string.item_detail_total_cost));
        mYouPaidHeadingTxt.setText(getString(R.string.item_detail_you_paid));
        mYouOweHeadingTxt.setText(getString(R.string.item_detail_you_owe));

        // Actions other than the two below match neither branch, so no lookup starts and the rows
        // keep only their headings.
        mAction = getActivity().getIntent().getAction();

        if ("org.elmerel.enventure.android.ACTION_ITEM_DETAIL".equals(mAction)) {

            mItemName = getActivity().getIntent().getStringExtra("ITEM_NAME");

            // An empty or missing name makes the host finish, since the name is the only lookup
            // key in this mode.
            if (TextUtils.isEmpty(mItemName)) {

                getActivity().finish();
            }

            handleItemDetailResult();
        } else if ("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY".equals(mAction)) {
            // When ITEM_ID is missing, the default -1 leads to finish instead of a lookup.
            itemId = getActivity().getIntent().getIntExtra("ITEM_ID", -1);
            mItemName = getActivity().getIntent().getStringExtra("ITEM_NAME");

            if (itemId != -1) {
                handleItemEntry(itemId);
            } else {
                getActivity().finish();
            }
        }

    }

    private void handleItemEntry(int itemId) {

        // The observer stays active while the fragment lives, so later changes to this entry
        // render again; null values are skipped.
        mItemDetailFragmentViewModel.getInventoryItemEntry(itemId).observe(this, new Observer<InventoryItemDetail>() {
            @Override
            public void onChanged(@Nullable InventoryItemDetail inventoryItemDetail) {

                if (inventoryItemDetail != null) {

                    renderItemDetailsUI(inventoryItemDetail);
                }
            }
        });
    }


    /**
     * Looks the item up by mItemName, so it must run after the name is set. onActivityResult calls
     * it again with the refreshed name.
     */
    private void handleItemDetailResult() {

        mItemDetailFragmentViewModel.getItemInventoryDetail(mItemName).observe(this,
                new Observer<InventoryItemDetail>() {
                    @Override
                    public void onChanged(@Nullable InventoryItemDetail inventoryItemDetail) {

                        if (inventoryItemDetail != null) {
                            renderItemDetailsUI(inventoryItemDetail);
                        }
                    }
                });

    }

    @SuppressLint("StringFormatInvalid")
    private void renderItemDetailsUI(@Nullable InventoryItemDetail inventoryItemDetail) {

        // A local file at the stored path is loaded first. When that file is absent, the image
        // comes from the product image reference under a child named after the item.
        File imageFile = new File(inventoryItemDetail.itemImagePath);

        if (imageFile.exists()) {

            Glide.with(this)
                    .load(inventoryItemDetail.itemImagePath)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_detail_placeholder))
                    .into(itemDetailImage);

        } else {

            // The child key is the item name, so a renamed item looks up a different remote image.
            Glide.with(this)
                    .load(NetworkUtils.mProductImageRef.child(inventoryItemDetail.itemName))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_detail_placeholder))
                    .into(itemDetailImage);
        }

        itemDetailName.setText(inventoryItemDetail.itemName);

        Resources resources = getResources();

        String item_remain_value;

        // Edit-entry mode formats the stock count with the items string and other modes with
        // item_detail_in_stock; both use Constants.decimalFormat.
        if ("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY".equals(mAction)) {
            item_remain_value = resources.getString(R.string.items, Constants.decimalFormat.format(inventoryItemDetail.totalQtyInStock));
        } else {
            item_remain_value = resources.getString(R.string.item_detail_in_stock,
                    Constants.decimalFormat.format(inventoryItemDetail.totalQtyInStock));
        }

        itemDetailInStock.setText(item_remain_value);

        mTotalCostTxt.setText(setCurrencyValues(inventoryItemDetail.totalCost));
        mYouPaidTxt.setText(setCurrencyValues(inventoryItemDetail.totalAmountPaid));

        // The owed amount is derived, not stored. For example, totalCost 120 and totalAmountPaid
        // 45 give 75, which shows the update-payment button; 120 and 120 give exactly 0 and hide
        // it.
        float youOweValue = inventoryItemDetail.totalCost - inventoryItemDetail.totalAmountPaid;
        mYouOweTxt.setText(setCurrencyValues(youOweValue));

        if (youOweValue == 0) {

            itemUpdatePaymentBtn.setVisibility(View.GONE);

        } else {

            itemUpdatePaymentBtn.setVisibility(View.VISIBLE);

            // Coachmark setup runs only on this branch, where the payment button is visible.
            setUpCoachmarks();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Of this menu, only the action_edit item is acted on below.
        inflater.inflate(R.menu.menu_vendor_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_edit) {

            editItemDetail();
        }

        return true;
    }

    private void editItemDetail() {

        Intent editItem = new Intent(getActivity(), AddNewItemActivity.class);

        // Edit-entry mode sends the entry id along with ACTION_ITEM_EDIT_ENTRY. Otherwise the
        // editor gets ACTION_ITEM_EDIT and the name alone.
        if ("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY".equals(mAction)) {

            editItem.setAction("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY");
            editItem.putExtra("ITEM_ID", itemId);
        } else {

            editItem.setAction("org.elmerel.enventure.android.ACTION_ITEM_EDIT");
        }

        editItem.putExtra("ITEM_NAME", mItemName);

        // Started for a result so that a rename can be picked up in onActivityResult.
        startActivityForResult(editItem, REQUEST_EDIT_ITEM);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled edits and other request codes leave the screen as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_ITEM) {

            //Refreshed item name here
            String refreshedName = data.getStringExtra("ITEM_NAME");

            // An empty name in the result is ignored, keeping the current one. The reload always
            // uses the name lookup, even when the screen was opened in edit-entry mode.
            if (!TextUtils.isEmpty(refreshedName)) {

                mItemName = refreshedName;

                handleItemDetailResult();
            }
        }
    }


    @OnClick(R.id.itemUpdatePaymentBtn)
    void updatePayment() {

        // Once the update-payment coachmark has been dismissed, the button opens the payment
        // screen directly.
        if (coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_ITEM_DETAIL_UPDATE_PAYMENT", false)) {
            onUpdatePaymentClick();
        } else {

            handleUpdatePaymentCoachmark();
        }

    }


    private void handleUpdatePaymentCoachmark() {

        MaterialShowcaseView showcaseView = showCoachmark(itemUpdatePaymentBtn,
                getString(R.string.coachmark_item_detail_update_payment), "SHOWCASE_ITEMDETAIL_UPDATEPAYMENT");

        showcaseView.addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {

                //Handle showcase dismiss event here

                if (getActivity() == null || !isAdded()) {
                    // Returning without saving the flag means the coachmark is shown again on the
                    // next tap.
                    return;
                }
                // The payment screen opens only after the coachmark is dismissed, and the flag is
                // saved after it starts.
                onUpdatePaymentClick();

                coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_ITEM_DETAIL_UPDATE_PAYMENT", true).apply();
            }
        });
    }

    private void onUpdatePaymentClick() {
        Intent updatePayment = new Intent(getActivity(), AddNewItemActivity.class);
        updatePayment.setAction("org.elmerel.enventure.android.ACTION_ITEM_UPDATE_PAYMENT");
        updatePayment.putExtra("ITEM_NAME", mItemName);

        startActivity(updatePayment);
    }


    @OnClick(R.id.itemAddToInventoryBtn)
    void onItemAddToInventoryBtnClick() {

        Intent addItem = new Intent(getActivity(), AddNewItemActivity.class);
        // The same editor used for editing and payment, told apart only by this action string and
        // the item name.
        addItem.setAction("org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE");
        addItem.putExtra("ITEM_NAME", mItemName);

        startActivity(addItem);
    }


    @OnClick(R.id.itemDeleteBtn)
    void onItemDeleteBtnClick() {

        // Showing the dialog through the child fragment manager makes this fragment its parent.
        FragmentManager fragmentManger = getChildFragmentManager();

        CustomAlertDialogFragment alertDialogFragment = CustomAlertDialogFragment.newInstance(
                getString(R.string.item_detail_delete_dialog),
                getString(R.string.dialog_button_cancel),
                getString(R.string.dialog_button_delete));
        alertDialogFragment.show(fragmentManger.beginTransaction(), TAG_DELETE_ITEM);
    }

    @Override
    public void doPositiveClick() {
        // Deletes by item name through the repository and then closes the host activity, since the
        // item on screen is gone.
        mItemDetailFragmentViewModel.deleteItem(mItemName);
        getActivity().finish();
    }

    /**
     * Cancel leaves the item untouched.
     */
    @Override
    public void doNegativeClick() {

    }

    @Override
    public void setUpCoachmarks() {

        initShowcaseView();
    }
}
