// Stand-in for the ACRCloud recognition SDK (a host recognition service, not runnable here): the client's settings.
package com.acrcloud.rec.sdk;

import android.content.Context;

public class ACRCloudConfig {

    public enum ACRCloudRecMode {
        REC_MODE_REMOTE
    }

    public IACRCloudListener acrcloudListener;
    public Context context;
    public String host;
    public String accessKey;
    public String accessSecret;
    public ACRCloudRecMode reqMode = ACRCloudRecMode.REC_MODE_REMOTE;
}
