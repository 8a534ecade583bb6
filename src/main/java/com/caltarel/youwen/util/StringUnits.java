package com.caltarel.youwen.util;

/**
 * 字符串处理
 */
public class StringUnits {

	/**
	 * 半角转全角：空格变全角空格，其它 ASCII 可见字符（! 到 ~）加 65248。
	 * 中英文混排时让 TextView 不因半角标点提前换行。null 原样返回。
	 */
	public static String ToSBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
