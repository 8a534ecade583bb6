/**
 * Stand-in for React Native's ReadableMap: the read side of a map handed to JavaScript.
 */
package com.facebook.react.bridge;

public interface ReadableMap {

    boolean hasKey(String name);

    int getInt(String name);
}
