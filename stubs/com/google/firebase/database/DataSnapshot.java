/*
 * Stand-in for firebase-database's DataSnapshot: a node of the in-process tree as it was when the
 * snapshot was taken. The tree never changes a node in place, so the snapshot stays as it was.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /**
     * A new object each call: the stored leaf, or an instance of the class (no-arg constructor)
     * whose public fields are filled from the stored children of the same name. Null when the
     * node is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) fromTree(value, type);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    private static Object fromTree(Object stored, Class<?> type) {
        if (stored == null) {
            return null;
        }
        if (type == Date.class) {
            return new Date(((Number) stored).longValue());
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) stored).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) stored).longValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) stored).floatValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) stored).doubleValue();
        }
        if (!(stored instanceof Map) || type.isInstance(stored)) {
            return stored;
        }
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object child = ((Map<?, ?>) stored).get(field.getName());
                if (child != null && !Modifier.isStatic(field.getModifiers())) {
                    field.set(object, fromTree(child, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + type.getName(), e);
        }
    }
}
