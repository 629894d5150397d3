// Stand-in for the ACRCloud recognition SDK (its recognition server can't be reached from this host): takes the config, but a recognition never starts.
package com.acrcloud.rec.sdk;

import android.util.Log;

public class ACRCloudClient {

    private static final String TAG = "ACRCloudClient";

    private ACRCloudConfig config;
    private boolean preRecording;

    public ACRCloudClient() {
    }

    public boolean initWithConfig(ACRCloudConfig config) {
        this.config = config;
        return true;
    }

    public boolean startPreRecord(int recordTimeMs) {
        preRecording = config != null;
        return preRecording;
    }

    /** The recognition server is not reachable from this host, so the start is refused. */
    public boolean startRecognize() {
        Log.i(TAG, "recognition server " + (config != null ? config.host : null) + " not reachable on this host");
        return false;
    }

    public void cancel() {
    }

    public void stopPreRecord() {
        preRecording = false;
    }

    public void release() {
        config = null;
        preRecording = false;
    }
}
