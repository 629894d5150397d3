package cloud.priravo.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.ProxiCloudSdk;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.interfaces.ServiceScheduler;

import javax.inject.Inject;

/**
 * The Android platform of the scanning service. Its other dependencies come from the component of
 * the current ProxiCloudSdk.
 */
public class AndroidPlatform implements Platform {

    private final Context context;

    @Inject
    SharedPreferences settingsPreferences;

    @Inject
    Clock clock;

    @Inject
    ServiceScheduler mServiceScheduler;

    public AndroidPlatform(Context context) {
        this.context = context;
        ProxiCloudSdk.getComponent().inject(this);
    }
}
