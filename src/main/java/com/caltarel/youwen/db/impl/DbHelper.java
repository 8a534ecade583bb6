/*
 * Names the database file and version and lists the two model classes handed to AbDBHelper; each
 * DAO constructor builds a new instance from the context it receives.
 */
package com.caltarel.youwen.db.impl;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;
import com.caltarel.youwen.bean.CollectionNewsModel;
import com.caltarel.youwen.bean.ColumnModel;

/**
 * 数据库管理类，继承了AbDBHelper
 */
public class DbHelper extends AbDBHelper {
	// 数据库名称
	private final static String DBNAME = "SHZMQ.db";
	// 数据库的版本号
	private final static int DBVERSION = 2;

	// 将要被创建的Bean的集合,分别是收藏新闻，频道
	private static final Class<?>[] clazz = { CollectionNewsModel.class,
			ColumnModel.class };

	public DbHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}

}
