/*
 * Orders city entries by comparing their sort-letter strings with String.compareTo, so sorting is
 * lexicographic and case-sensitive, and a null sort letter on either entry throws.
 */
package com.caltarel.youwen.sortview;

import com.caltarel.youwen.bean.WSelectCityEntity;

import java.util.Comparator;

/**
 * @ClassName: PinyinCityComparator
 * @Description: 按拼音首字母比较城市
 * 
 */
public class PinyinCityComparator implements Comparator<WSelectCityEntity> {

	@Override
	public int compare(WSelectCityEntity lhs, WSelectCityEntity rhs) {
		return lhs.getSortLetters().compareTo(rhs.getSortLetters());
	}

}
