/*
 * Two callbacks a parent fragment implements to learn which dialog button was pressed.
 */
package org.elmerel.enventure.android.interfaces;

public interface FragmentAlertDialog {
    void doNegativeClick();

    void doPositiveClick();
}
