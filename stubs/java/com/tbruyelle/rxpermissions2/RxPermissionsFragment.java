// Stand-in for RxPermissions' headless fragment: sends one permission request and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private PublishSubject<Boolean> result;

    Observable<Boolean> request(String[] permissions) {
        // A second request while one is pending replaces the subject, so the earlier subscriber
        // never gets an answer; RxPermissions keeps one subject per permission.
        result = PublishSubject.create();
        PublishSubject<Boolean> pending = result;
        requestPermissions(permissions, REQUEST_CODE);
        return pending;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        PublishSubject<Boolean> pending = result;
        result = null;
        pending.onNext(allGranted);
        pending.onComplete();
    }
}
