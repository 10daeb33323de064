// Stand-in for Stetho (com.facebook.stetho), a debugging bridge to desktop developer tools, which
// no registry serves. It is not rebuilt: initialising it does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {

    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
