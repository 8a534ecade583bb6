/*
 * Orders child-user entries by comparing their sort-letter strings with String.compareTo, so order
 * is lexicographic and case-sensitive.
 */
package com.caltarel.youwen.sortview;

import com.caltarel.youwen.bean.WUserChildEntity;

import java.util.Comparator;

/**
 * @ClassName: PinyinComparator
 * @Description: 按拼音首字母比较
 * 
 */
public class PinyinComparator implements Comparator<WUserChildEntity> {

	@Override
	public int compare(WUserChildEntity o1, WUserChildEntity o2) {
		return o1.getSortLetters().compareTo(o2.getSortLetters());   
	}

}
