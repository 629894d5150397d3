// Stand-in for the VK SDK (a host sign-in service, not runnable here): receives a call's outcome.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT> {
    void onResult(RESULT res);

    void onError(VKError error);
}
