package com.app.annotation;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Small working replacement for the private annotation helpers (com.app.annotation): finds which
 * fields of a class carry @ImgUrl and @Intro. The map holds "SERVER_DOMAIN" -> the @ImgUrl field's
 * name and "PIC_MEMO" -> the @Intro field's name, ready for FieldHelp.getValueByField.
 */
public class AnnotationFieldHelp {

	public static HashMap<String, String> getFieldByAnnotation(Class<?> clazz) {
		HashMap<String, String> fieldMap = new HashMap<String, String>();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(ImgUrl.class)) {
				fieldMap.put("SERVER_DOMAIN", field.getName());
			}
			if (field.isAnnotationPresent(Intro.class)) {
				fieldMap.put("PIC_MEMO", field.getName());
			}
		}
		return fieldMap;
	}
}
