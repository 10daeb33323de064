/*
 * Single callback that reports a drawer menu selection as an integer value.
 */
package org.elmerel.enventure.android.interfaces;

public interface onDrawerMenuItemClick {
    void onDrawerMenuItemClick(int menuItem);
}
