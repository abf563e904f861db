// Small working replacement for Firebase Realtime Database's DataSnapshot: a copy of the value at
// one path; getChildren in key order and getValue(Class) mapping a stored map onto a bean.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The children in key order; none when the value is empty or plain. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof Map) {
            // Keys come in TreeMap string order, so "10" precedes "2", where Firebase puts integer
            // keys first in numeric order.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    /** A value of the type asked for as it is, a stored map onto a bean; anything else throws. */
    private static Object convert(Object value, Class<?> type) {
        // Only exact types and maps convert: a stored Long asked for as Integer throws here, where
        // Firebase converts numbers.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                + " to type " + type.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        Object bean;
        try {
            bean = type.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a no-argument constructor.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create an instance of " + type.getName(), e);
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String name = (String) e.getKey();
            try {
                Method setter = findSetter(type, name);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = type.getField(name);
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(bean, convert(e.getValue(), field.getType()));
                }
            } catch (NoSuchFieldException ignored) {
                // No setter or field for this key: the key is skipped.
            } catch (DatabaseException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new DatabaseException("Could not set " + name + " on " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String name) {
        if (name.isEmpty()) {
            return null;
        }
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }
}
