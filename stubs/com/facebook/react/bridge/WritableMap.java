/**
 * Stand-in for React Native's WritableMap: a map the native side fills for JavaScript.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putInt(String key, int value);
}
