/**
 * Stand-in for React Native's @ReactMethod: marks the module methods the JavaScript side may call.
 * Kept at run time, so a caller reaches them by reflection.
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
