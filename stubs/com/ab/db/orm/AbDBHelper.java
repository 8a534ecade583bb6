package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;

/**
 * Small working replacement for AndBase's ORM (com.ab): an SQLiteOpenHelper that creates one table
 * per model class from its @Table/@Column/@Id annotations, and on a version change drops and
 * creates them again.
 */
public class AbDBHelper extends SQLiteOpenHelper {

	private Class<?>[] modelClasses;

	public AbDBHelper(Context context, String name, CursorFactory factory, int version,
			Class<?>[] modelClasses) {
		super(context, name, factory, version);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(clazz.getAnnotation(Table.class).name()).append(" (");
			String separator = "";
			for (Field field : clazz.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				sql.append(separator).append(column.name()).append(' ');
				if (field.isAnnotationPresent(Id.class)) {
					sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
				} else if (field.getType() == int.class || field.getType() == Integer.class
						|| field.getType() == long.class || field.getType() == Long.class) {
					sql.append("INTEGER");
				} else {
					sql.append("TEXT");
				}
				separator = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + clazz.getAnnotation(Table.class).name());
		}
		onCreate(db);
	}
}
