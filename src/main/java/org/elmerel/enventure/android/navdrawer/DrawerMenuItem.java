/*
 * One row of the navigation drawer, drawn by the PlaceHolderView library from the drawer_item
 * layout. The constructor fixes a menu position. When the library resolves the view, onResolved
 * picks the label and icon for that position, and a tap on the row reports the same position back
 * to the listener.
 */
package org.elmerel.enventure.android.navdrawer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.interfaces.onDrawerMenuItemClick;

@Layout(R.layout.drawer_item)
public class DrawerMenuItem
{
    /**
     * Position codes passed to the constructor and echoed back to the listener on click; any other
     * value leaves the row's text and icon unset.
     */
    public static final int DRAWER_MENU_ITEM_VENDORS = 1;
    public static final int DRAWER_MENU_ITEM_CUSTOMERS = 2;
    public static final int DRAWER_MENU_ITEM_PAYMENT = 3;

    @View(R.id.itemImage)
    private ImageView itemImage;

    @View(R.id.itemNameTxt)
    private TextView itemNameTxt;

    private onDrawerMenuItemClick mListener;
    private Context mContext;
    private int mMenuPosition;

    public DrawerMenuItem(onDrawerMenuItemClick listener, Context context, int menuPosition)
    {
        mListener = listener;
        mContext = context;
        mMenuPosition = menuPosition;
    }

    @Resolve
    private void onResolved()
    {
        switch (mMenuPosition)
        {
            case DRAWER_MENU_ITEM_VENDORS:
                itemNameTxt.setText(R.string.my_vendors);
                itemImage.setImageResource(R.drawable.ic_my_vendor);
                break;

            case DRAWER_MENU_ITEM_CUSTOMERS:
                itemNameTxt.setText(R.string.my_customers);
                itemImage.setImageResource(R.drawable.ic_my_customer);
                break;

            case DRAWER_MENU_ITEM_PAYMENT:
                itemNameTxt.setText(R.string.make_payment);
                itemImage.setImageResource(R.drawable.ic_make_payment);
                break;
            default:
                break;
        }
    }

    @Click(R.id.rl_menu_item_click)
    private void onMenuItemClick()
    {
        // With a null listener the click does nothing.
        if (mListener != null) mListener.onDrawerMenuItemClick(mMenuPosition);
    }
}
