/*
 * Holds the app's custom permission name strings as constants, grouped under a nested permission
 * class.
 */
package com.caltarel.youwen;

public final class Manifest {
  public static final class permission {
    public static final String BEGIN_LIVE_RIGHT = "com.youwen.permission.BEGIN_LIVE_RIGHT";
    public static final String MIPUSH_RECEIVE = "com.caltarel.youwen.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.caltarel.youwen.permission.RECEIVE_MSG";
    /**
     * 个推 权限ID
     */
    public static final String youwen = "getui.permission.GetuiService.com.caltarel.youwen";
  }
}
