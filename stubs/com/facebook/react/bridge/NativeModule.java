/**
 * Stand-in for React Native's NativeModule: a module reached by its name from the JavaScript side.
 */
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
