/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package org.elmerel.enventure.android;

public final class Manifest  {
    public static final class permission  {
        public static final String C2D_MESSAGE = "org.elmerel.enventure.android.permission.C2D_MESSAGE";
    }
}
