/*
 * Single callback that carries a phone number to whoever handles a call action.
 */
package org.elmerel.enventure.android.interfaces;

public interface onCallClickListener {
    void onCallClick(String phoneNumber);
}
