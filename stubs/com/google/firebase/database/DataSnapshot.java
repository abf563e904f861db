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

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new DatabaseException("Can't convert null to primitive type " + type.getName());
            }
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number n = (Number) value;
            if (boxed == Integer.class) {
                return n.intValue();
            } else if (boxed == Long.class) {
                return n.longValue();
            } else if (boxed == Double.class) {
                return n.doubleValue();
            } else if (boxed == Float.class) {
                return n.floatValue();
            } else if (boxed == Short.class) {
                return n.shortValue();
            } else if (boxed == Byte.class) {
                return n.byteValue();
            }
        }
        if (value instanceof Map && !boxed.isPrimitive() && boxed.getName().indexOf("java.") != 0
                && !boxed.isInterface() && !boxed.isArray() && !boxed.isEnum()) {
            return toBean((Map<?, ?>) value, boxed);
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

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
