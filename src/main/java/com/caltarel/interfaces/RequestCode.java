/*
 * Two distinct integer request codes, 1000 and 1001, so callers can tell them apart.
 */
package com.caltarel.interfaces;

public interface RequestCode {
    int ALIPAY_CODE=1000;
    int QCODE_CODE=1001;
}
