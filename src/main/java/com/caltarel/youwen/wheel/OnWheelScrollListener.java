/*
 * Signals when a wheel starts and when it stops scrolling.
 */
package com.caltarel.youwen.wheel;

public abstract interface OnWheelScrollListener
{
  public abstract void onScrollingFinished(WheelView wheel);

  public abstract void onScrollingStarted(WheelView wheel);
}
