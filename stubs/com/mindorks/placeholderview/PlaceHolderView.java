// Stand-in for PlaceHolderView (com.mindorks.placeholderview), which no registry serves: a
// scrolling list of item objects, each bound by reflection to the layout its @Layout names.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlaceHolderView extends ScrollView {

    /**
     * Every row is inflated once and kept here, none recycled, unlike the library's
     * RecyclerView-based view.
     */
    private final LinearLayout mItems;

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        addView(mItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends a row for the item: inflates its class's @Layout, fills its @View fields, wires its
     * @Click methods and then calls its @Resolve methods.
     */
    public PlaceHolderView addView(final Object item) {
        Class<?> type = item.getClass();
        android.view.View row = LayoutInflater.from(getContext())
                .inflate(type.getAnnotation(Layout.class).value(), mItems, false);
        try {
            for (Field field : type.getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View bind =
                        field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (bind != null) {
                    field.setAccessible(true);
                    field.set(item, row.findViewById(bind.value()));
                }
            }
            for (final Method method : type.getDeclaredMethods()) {
                Click click = method.getAnnotation(Click.class);
                if (click != null) {
                    row.findViewById(click.value()).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            invoke(method, item);
                        }
                    });
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Resolve.class)) invoke(method, item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        mItems.addView(row);
        return this;
    }

    private static void invoke(Method method, Object item) {
        try {
            method.setAccessible(true);
            method.invoke(item);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
