// Stand-in for the ACRCloud recognition SDK (a host recognition service, not runnable here): receives results and volume.
package com.acrcloud.rec.sdk;

public interface IACRCloudListener {
    void onResult(String result);

    void onVolumeChanged(double volume);
}
