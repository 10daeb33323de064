/*
 * Points a ShowcaseView highlight at a toolbar menu item by id. getPoint looks the item's view up
 * in the toolbar on each call and takes the position from a ViewTarget wrapped around it, so the
 * point follows the current layout.
 */
package org.elmerel.enventure.android;

import android.graphics.Point;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ToolbarActionItemTarget implements Target {

    private final Toolbar toolbar;
    private final int menuItemId;

    public ToolbarActionItemTarget(Toolbar toolbar, @IdRes int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public Point getPoint() {
        ViewTarget target = new ViewTarget(toolbar.findViewById(menuItemId));
        return target.getPoint();
    }

}
