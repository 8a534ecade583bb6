/**
 * Stand-in for the QR scanner library's IntentSource: who started the scan screen.
 */
package cn.hugo.android.scanner;

public enum IntentSource {
    NONE
}
