package ua.calmenia.login;

import android.content.Intent;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.api.models.user.User;
import ua.calmenia.events.SocialLoginEvent;

/**
 * Receives the result of a VK sign-in (request code 10485) and posts it as a SocialLoginEvent:
 * the VK user and access token on success, the failure form on error or cancel.
 */
public class VkLoginManager {

    public static final String PROVIDER = "vk";

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken token) {
                User user = new User(token.userId, null, token.email, null);
                EventBus.getDefault().post(new SocialLoginEvent(PROVIDER, user, token.accessToken));
            }

            @Override
            public void onError(VKError error) {
                EventBus.getDefault().post(new SocialLoginEvent());
            }
        });
    }
}
