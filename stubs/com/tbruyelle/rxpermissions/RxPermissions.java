// Small working replacement for RxPermissions (com.tbruyelle.rxpermissions, not served by any
// registry), written from its callers: permissions asked through the platform's request.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * request(...) emits once whether all the permissions are granted, then completes. Permissions not
 * yet granted are asked for through the platform's permission request, from a headless fragment
 * that receives the user's answer.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PermissionsFragment fragment = (PermissionsFragment) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.ask(permissions);
    }

    /** Asks the platform and hands on the user's answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST = 42;
        private ReplaySubject<Boolean> answer;

        Observable<Boolean> ask(String[] permissions) {
            answer = ReplaySubject.create();
            requestPermissions(permissions, REQUEST);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || answer == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onCompleted();
            answer = null;
        }
    }
}
