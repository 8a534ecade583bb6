/*
 * Holds the current page index in one static field shared by every caller.
 */
package com.caltarel.youwen.main.view;

public class ViewCfg {
   private static int curPage = 0; //用来标记当前页

   public static int getCurPage() {
      return curPage;
   }

   public static void setCurPage(int curPage) {
      ViewCfg.curPage = curPage;
   }
}
