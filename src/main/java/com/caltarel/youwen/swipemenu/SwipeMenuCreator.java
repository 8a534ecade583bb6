/*
 * Callback contract: an implementer fills the given swipe menu inside create.
 */
package com.caltarel.youwen.swipemenu;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
