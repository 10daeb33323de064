// Stand-in for PlaceHolderView (com.mindorks.placeholderview), which no registry serves. Marks
// a method, without parameters, called when the view of this id is clicked; read by reflection at run time.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Click {
    int value();
}
