/** Small working replacement for the update-app library (com.vector.update_app): what UpdateAppManager.checkNewApp reports. */
package com.vector.update_app;

public class UpdateCallback {

    /** There is a newer version; updateAppManager.download() fetches and installs it. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    /** Before the update info is asked for. */
    protected void onBefore() {
    }

    /** After the update info came back (or failed). */
    protected void onAfter() {
    }

    /** No newer version, or the check failed. */
    protected void noNewApp() {
    }
}
