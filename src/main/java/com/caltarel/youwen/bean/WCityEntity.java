/*
 * Pairs an error code with a list of city entries. The list stays null until a setter or
 * deserializer fills it.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 城市列表
 */
public class WCityEntity {

	private int error_code = 0;
	private ArrayList<WSelectCityEntity> data = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public ArrayList<WSelectCityEntity> getData() {
		return data;
	}

	public void setData(ArrayList<WSelectCityEntity> data) {
		this.data = data;
	}
}
