/*
 * Called with the old and new index when a wheel's current item changes.
 */
package com.caltarel.youwen.wheel;

public abstract interface OnWheelChangedListener
{
  public abstract void onChanged(WheelView wheel, int oldValue, int newValue);
}
