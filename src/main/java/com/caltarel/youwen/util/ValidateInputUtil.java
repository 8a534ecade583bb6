/*
 * Checks strings against regular expressions for a mainland mobile number and an e-mail address;
 * null always gives false.
 */
package com.caltarel.youwen.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateInputUtil {

	/**
	 * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 邮箱：名字@域名.后缀
	 */
	public static boolean checkEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$", email);
	}
}
