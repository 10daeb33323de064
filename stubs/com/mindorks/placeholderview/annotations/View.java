// Stand-in for PlaceHolderView (com.mindorks.placeholderview), which no registry serves. Marks
// a field filled with the view of this id from the item's layout; read by reflection at run time.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface View {
    int value();
}
