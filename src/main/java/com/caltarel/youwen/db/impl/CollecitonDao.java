/*
 * Stores CollectionNewsModel rows in the DbHelper database; each method opens the database, runs
 * one query, insert or delete, and closes it before returning, so no handle stays open between
 * calls. Entries are matched and removed by the newsId and newsType pair.
 */
package com.caltarel.youwen.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.caltarel.youwen.bean.CollectionNewsModel;

import java.util.List;

public class CollecitonDao extends AbDBDaoImpl<CollectionNewsModel> {

	@SuppressWarnings("unchecked")
	public CollecitonDao(Context context) {
		super(new DbHelper(context));
	}

	/**
	 * 保存新闻到数据库
	 * 
	 * @param newsEntity
	 * @return
	 */
	public boolean save(CollectionNewsModel newsEntity) {
		boolean flag = false;
		startWritableDatabase(false);
		long result = insert(newsEntity);
		// A result of 0 or less yields false.
		flag = result > 0;
		closeDatabase(true);
		return flag;
	}

	/**
	 * 根据新闻id和新闻classid判断是否收藏
	 * 
	 * @param id
	 * @param classId
	 * @return
	 */
	public boolean findById(String id, String classId) {
		startWritableDatabase(false);
		List<CollectionNewsModel> alNewsEntity = queryList(
				"newsId = ? and newsType = ?", new String[] { id, classId });
		closeDatabase(true);
		// True when at least one row matches both values; a null or empty list gives false.
		return alNewsEntity != null && alNewsEntity.size() > 0 ? true : false;
	}

	/**
	 * 获取本地所有新闻列表
	 * 
	 * @return
	 */
	public List<CollectionNewsModel> findAll() {
		startReadableDatabase(false);
		List<CollectionNewsModel> collectionNewsEntities = queryList(null,
				null, null, null, null, "_id desc", null);
		closeDatabase(false);
		return collectionNewsEntities;
	}

	/**
	 * 删除一条新闻
	 * 
	 * @param id
	 * @param classId
	 * @return
	 */
	public boolean del(String id, String classId) {
		boolean flag = false;
		startWritableDatabase(false);
		long result = delete("newsId = ? and newsType = ?", new String[] { id,
				classId });
		setTransactionSuccessful();
		closeDatabase(true);
		flag = result > 0;
		return flag;
	}
}
