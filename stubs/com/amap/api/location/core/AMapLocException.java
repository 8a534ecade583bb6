/**
 * Stand-in for the AMap location SDK's AMapLocException (old 1.x API): the error of a fix, code 0 when the
 * fix succeeded. The stand-in's fixes come from Android's LocationManager, so they carry code 0.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
