/*
 * Called with the index of a wheel item that was clicked.
 */
package com.caltarel.youwen.wheel;

public abstract interface OnWheelClickedListener
{
  public abstract void onItemClicked(WheelView wheel, int itemIndex);
}
