// Stand-in for PlaceHolderView (com.mindorks.placeholderview), which no registry serves. Marks
// the layout resource an item class is inflated from; read by reflection at run time.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value();
}
