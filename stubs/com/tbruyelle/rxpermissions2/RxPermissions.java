// Small working replacement for RxPermissions (not served): asks Android for runtime permissions through a headless fragment and emits whether all were granted (rxjava2).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits true once if every permission is granted (asking for those that are not), else false. */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return requestFragment().request(missing.toArray(new String[0]));
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        RxPermissionsFragment requestFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (requestFragment == null) {
            requestFragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(requestFragment, TAG).commitNow();
        }
        return requestFragment;
    }
}
