package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for AndBase's ORM (com.ab): a DAO for one model class T over an
 * SQLiteOpenHelper (see AbDBHelper). Rows and objects are mapped through the @Column fields; the
 * @Id field is filled by SQLite on insert and is the key of update(). Open the database with
 * startReadableDatabase/startWritableDatabase (optionally in a transaction), then
 * setTransactionSuccessful() to commit, and closeDatabase(true) to end the transaction and close.
 */
public class AbDBDaoImpl<T> {

	private SQLiteOpenHelper dbHelper;
	private Class<T> clazz;
	private String tableName;
	private List<Field> columnFields = new ArrayList<Field>();
	private Field idField;
	private SQLiteDatabase db;
	private boolean inTransaction = false;

	/**
	 * T comes from the subclass's generic superclass (class XDao extends AbDBDaoImpl&lt;X&gt;).
	 */
	public AbDBDaoImpl(SQLiteOpenHelper dbHelper) {
		this(dbHelper, null);
	}

	@SuppressWarnings("unchecked")
	public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		if (clazz == null) {
			clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
		}
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		tableName = clazz.getAnnotation(Table.class).name();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				columnFields.add(field);
				if (field.isAnnotationPresent(Id.class)) {
					idField = field;
				}
			}
		}
	}

	public void startReadableDatabase(boolean transaction) {
		db = dbHelper.getReadableDatabase();
		beginTransaction(transaction);
	}

	public void startWritableDatabase(boolean transaction) {
		db = dbHelper.getWritableDatabase();
		beginTransaction(transaction);
	}

	private void beginTransaction(boolean transaction) {
		inTransaction = transaction;
		if (transaction) {
			db.beginTransaction();
		}
	}

	/**
	 * Marks the open transaction to be committed when it ends; without one it does nothing.
	 */
	public void setTransactionSuccessful() {
		if (inTransaction) {
			db.setTransactionSuccessful();
		}
	}

	/**
	 * endTransaction ends the open transaction (committed only after setTransactionSuccessful);
	 * then the database is closed.
	 */
	public void closeDatabase(boolean endTransaction) {
		if (endTransaction && inTransaction) {
			db.endTransaction();
			inTransaction = false;
		}
		db.close();
	}

	/**
	 * @return the new row id, -1 on failure
	 */
	public long insert(T entity) {
		return db.insert(tableName, null, toValues(entity));
	}

	/**
	 * @param flag kept for the callers (AndBase: also store related objects); these models have none
	 * @return how many rows went in
	 */
	public long insertList(List<T> entityList, boolean flag) {
		long count = 0;
		for (T entity : entityList) {
			if (insert(entity) > 0) {
				count++;
			}
		}
		return count;
	}

	public List<T> queryList() {
		return queryList(null, null, null, null, null, null, null);
	}

	public List<T> queryList(String selection, String[] selectionArgs) {
		return queryList(null, selection, selectionArgs, null, null, null, null);
	}

	public List<T> queryList(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having,
				orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columnFields) {
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					Class<?> type = field.getType();
					if (type == int.class || type == Integer.class) {
						field.set(entity, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(entity, cursor.getLong(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * @return how many rows were deleted
	 */
	public long delete(String whereClause, String[] whereArgs) {
		return db.delete(tableName, whereClause, whereArgs);
	}

	/**
	 * @return how many rows were deleted
	 */
	public long deleteAll() {
		return db.delete(tableName, "1", null);
	}

	/**
	 * Writes every column of the row whose @Id column equals the entity's id. A model without an
	 * @Id field has no key to update by, so this throws IllegalStateException for it.
	 *
	 * @return how many rows were updated
	 */
	public long update(T entity) {
		if (idField == null) {
			throw new IllegalStateException(tableName + " has no @Id column");
		}
		try {
			return db.update(tableName, toValues(entity),
					idField.getAnnotation(Column.class).name() + " = ?",
					new String[] { String.valueOf(idField.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The @Id column is left out: SQLite numbers new rows itself.
	 */
	private ContentValues toValues(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columnFields) {
				if (field == idField) {
					continue;
				}
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}
}
