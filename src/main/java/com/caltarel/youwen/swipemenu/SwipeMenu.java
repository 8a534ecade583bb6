package com.caltarel.youwen.swipemenu;

/**
 * 侧滑菜单，由 SwipeMenuCreator.create 填充。The tree holds no swipe-menu list view and no creator
 * implementation, so nothing reads or fills a menu yet and the class has no members.
 */
public class SwipeMenu {
}
