/**
 * Stand-in for React Native's WritableNativeMap (the real one lives in native code): a WritableMap
 * backed by a HashMap.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {

    private final Map<String, Object> mValues = new HashMap<>();

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public int getInt(String name) {
        return (Integer) mValues.get(name);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
