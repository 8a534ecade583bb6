package com.app.annotation;

import java.lang.reflect.Field;

/**
 * Small working replacement for the private annotation helpers (com.app.annotation): reads a field
 * of an object by its name, as text ("null" when the field is null; null when there is no such
 * field).
 */
public class FieldHelp {

	public static String getValueByField(Object obj, String fieldName) {
		try {
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return String.valueOf(field.get(obj));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return null;
		}
	}
}
