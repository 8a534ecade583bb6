/*
 * Extra keys read from the Intent that starts the upload service.
 */
package com.dravator.xinhuasdk.ossUpload.service;

public class ServiceIntentBundleKey {

    public static final String OSS_CONFIG_BUNDLE_KEY = "OSS_CONFIG_BUNDLE_KEY";
    /**
     * Boolean extra; when absent, notifications stay disabled.
     */
    public static final String ENABLE_NOTIFICATION = "ENABLE_NOTIFICATION";
}
