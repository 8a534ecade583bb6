/**
 * Stand-in for React Native's ViewManager: a native view type offered to JavaScript (none is drawn
 * here).
 */
package com.facebook.react.uimanager;

public abstract class ViewManager {

    public abstract String getName();
}
