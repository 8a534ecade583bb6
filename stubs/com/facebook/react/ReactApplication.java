/**
 * Stand-in for React Native's ReactApplication (React Native can't run here: native code, and the
 * JavaScript bundle is not part of the project). The Application hands out its React host.
 */
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
