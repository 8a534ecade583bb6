package com.caltarel.util;

import com.caltarel.comm.UserRole;

/**
 * Tests a role code against UserRole.NORMAL; only 0 counts as journalist.
 */
public class RoleUtil {
    //新闻记者
    public static boolean isJournalist(int role){
        return role==UserRole.NORMAL;
    }
}
