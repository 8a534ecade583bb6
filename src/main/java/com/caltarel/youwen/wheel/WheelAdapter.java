/*
 * A wheel data source of strings that reports its item count and maximum length.
 */
package com.caltarel.youwen.wheel;

public abstract interface WheelAdapter
{
  public abstract String getItem(int index);

  public abstract int getItemsCount();

  public abstract int getMaximumLength();
}
