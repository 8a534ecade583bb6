/*
 * Keeps a list of ColumnModel rows in the DbHelper database. Each write opens a writable database,
 * calls setTransactionSuccessful and closes, and reports success as a boolean built from the row
 * result, while findAll opens a readable one. saveEditAll replaces the whole table within one such
 * session.
 */
package com.caltarel.youwen.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.caltarel.youwen.bean.ColumnModel;

import java.util.List;

/**
 * 用户频道数据库接口实现
 * 
 */
public class ColumnDao extends AbDBDaoImpl<ColumnModel> {

	@SuppressWarnings("unchecked")
	public ColumnDao(Context context) {
		super(new DbHelper(context),ColumnModel.class);
	}

	
	/**
	 * 新增用户频道
	 */
	public boolean insertAll(List<ColumnModel> columns) {
		startWritableDatabase(true);
		long result = insertList(columns, true);
		setTransactionSuccessful();
		closeDatabase(true);
		return result > 0;
	}
	
	/**
	 * 插入新闻标题
	 * @param column
	 */
	public boolean add(ColumnModel column) {
		startWritableDatabase(true);
		long result = insert(column);
		setTransactionSuccessful();
		closeDatabase(true);
		return result > 0;
	}

	/**
	 * 查询所有用户频道
	 * 
	 * @return List<ColumnModel>
	 */
	public List<ColumnModel> findAll() {
		startReadableDatabase(false);
		List<ColumnModel> columnEntities = queryList();
		closeDatabase(false);
		return columnEntities;
	}

	/**
	 * 保存编辑的所有标题到数据库
	 * @param mColumnEntities
	 */
	public boolean saveEditAll(List<ColumnModel> mColumnEntities) {
		startWritableDatabase(true);
		long result = deleteAll();
		// With an empty list the insert count is 0, so the method returns false even though
		// deleteAll has already emptied the table.
		long result2 = insertList(mColumnEntities, true);
		setTransactionSuccessful();
		closeDatabase(true);
		// The delete count may be 0 when the table was already empty; the insert count must be
		// above 0.
		return result >= 0 && result2 > 0;
 	}


	/**
	 * 更新某条数据标题
	 * @param recent
	 * @return
	 */
	public boolean updateColumn(ColumnModel recent) {
		boolean flag = false;
		// Any exception thrown while opening or updating is caught, and the method then returns
		// false.
		try {
			startWritableDatabase(false);
			long cursor = update(recent);
			closeDatabase(false);
			if (cursor > 0) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}
}
