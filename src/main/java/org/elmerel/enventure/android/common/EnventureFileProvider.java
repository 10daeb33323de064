/*
 * FileProvider subclass that adds nothing to its parent.
 */
package org.elmerel.enventure.android.common;

import android.support.v4.content.FileProvider;

public class EnventureFileProvider extends FileProvider {

    public EnventureFileProvider() {
    }
}
