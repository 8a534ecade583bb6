/*
 * Declares an empty public class with no fields or methods.
 */
package com.caltarel.youwen.util;

public class UserInfoUnits {
}
