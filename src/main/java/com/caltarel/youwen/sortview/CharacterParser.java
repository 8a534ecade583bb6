/*
 * Gives each character of a string a lowercase initial. It takes the character's two-byte GB2312
 * code, turns it into a section-position number and finds the SEC_POS_VALUES range that holds it;
 * the FIRST_LETTERS entry at the same index is the initial. One shared instance is created
 * eagerly.
 */
package com.caltarel.youwen.sortview;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于 A-Z 索引排序。
 * 按 GB2312 一级汉字（按拼音排列）的区位码范围求声母首字母；其它字符（英文、数字、二级汉字）原样保留。
 */
public class CharacterParser {

	/** 一级汉字各首字母开始的区位码，最后一项为一级汉字结束 */
	private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
	/**
	 * Index i pairs with the range [SEC_POS_VALUES[i], SEC_POS_VALUES[i+1]), which is why this
	 * array has one entry fewer.
	 */
	private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 单个字符的拼音首字母（小写）；不是一级汉字时返回字符本身
	 */
	private String convert(char ch) {
		// ASCII passes through unchanged, so letters keep their case and digits stay digits.
		if (ch < 128) {
			return String.valueOf(ch);
		}
		try {
			byte[] bytes = String.valueOf(ch).getBytes("GB2312");
			// A character GB2312 cannot encode does not come out as two bytes, so it falls through
			// and is returned as is.
			if (bytes.length == 2) {
				// Each byte minus 160 gives the section and the position; bytes 0xB0 and 0xA1 give
				// 16 * 100 + 1 = 1601, the start of the first range, so the result is 'a'.
				int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
				for (int i = 0; i < FIRST_LETTERS.length; i++) {
					if (secPos >= SEC_POS_VALUES[i] && secPos < SEC_POS_VALUES[i + 1]) {
						return String.valueOf(FIRST_LETTERS[i]);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return String.valueOf(ch);
	}

	/**
	 * 字符串中的每个汉字换成拼音首字母，例如 "北京" 得到 "bj"
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			buffer.append(convert(chs.charAt(i)));
		}
		return buffer.toString();
	}
}
