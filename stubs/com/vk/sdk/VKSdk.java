// Stand-in for the VK SDK (a host sign-in service, not runnable here): a VK login result completes with a stand-in account and token, handed to the callback.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vk.sdk.api.VKError;

import java.util.UUID;

public final class VKSdk {

    /** The request code of the VK login activity result. */
    public static final int VK_SDK_REQUEST_CODE = 10485;

    static final String STANDIN_USER_ID = "1";

    private static volatile boolean initialized;

    private VKSdk() {
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.i("VKSdk", "initialized");
    }

    /**
     * Handles the VK login's activity result: a successful one gives the callback a stand-in token, any
     * other the cancellation error. Other request codes are not VK's and are left alone.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                           VKCallback<VKAccessToken> callback) {
        if (requestCode != VK_SDK_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(new VKAccessToken("standin-vk-token-" + UUID.randomUUID(), STANDIN_USER_ID, null));
        } else {
            callback.onError(new VKError(VKError.VK_CANCELED));
        }
        return true;
    }
}
