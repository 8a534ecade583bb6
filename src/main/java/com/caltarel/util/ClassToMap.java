/*
 * Walks the class chain from the object's runtime class up to, but not including, Object, and
 * reads each instance field by reflection into a string map.
 */
package com.caltarel.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转成请求参数 Map：每个非静态字段一项，值取 toString()，为 null 的字段不放入。
 */
public class ClassToMap {

    public static Map<String, String> objectToMap(Object obj) {
        Map<String, String> map = new HashMap<String, String>();
        // A null object yields an empty map, not null.
        if (obj == null) {
            return map;
        }
        Class<?> clazz = obj.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Static fields and synthetic fields, such as an inner class's hidden reference to
                // its outer instance, are left out.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(obj);
                    // Subclass fields are visited first, so when a superclass declares a field
                    // with the same name the subclass value is kept. For example, if both declare
                    // id, the subclass's id is kept.
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), value.toString());
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }
}
