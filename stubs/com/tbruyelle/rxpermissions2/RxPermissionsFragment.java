/** Small working replacement for RxPermissions 0.9 (com.tbruyelle.rxpermissions2): the headless fragment that asks the system and hands back the answer. */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * In this stub, one subject serves the whole request and a new request replaces it, whereas
     * the library's fragment keeps one subject per permission.
     */
    private PublishSubject<Boolean> mSubject;

    public RxPermissionsFragment() {
    }

    Observable<Boolean> request(String[] permissions) {
        mSubject = PublishSubject.create();
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        return mSubject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || mSubject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = mSubject;
        mSubject = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
