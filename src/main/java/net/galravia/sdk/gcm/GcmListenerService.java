package net.galravia.sdk.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import net.galravia.sdk.recognition.RecognitionService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Special service, that needs to be added to `AndroidManifest.xml`.
 * This is the barebones callback used with GCM that allows to pass the received message.
 * The payload id found in the message ("aps" / "content-available" / "cpm_path") is handed
 * to the {@link RecognitionService} returned by {@link #getRecognitionService()} with the
 * {@link RecognitionService.Action#FETCH_GCM_RECOGNITION} action.
 */
public abstract class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    /**
     * Any message without a string "aps" extra, or whose JSON lacks
     * "content-available"/"cpm_path", is dropped silently and no service is started.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        final String aps = data.getString("aps", null);
        if (aps == null) {
            return;
        }

        final String contentId;
        try {
            JSONObject jsonObject = new JSONObject(aps);
            // JSONException covers both unparsable JSON and either key being absent, so one catch
            // handles every malformed payload.
            contentId = jsonObject.getJSONObject("content-available").getString("cpm_path");
        } catch (JSONException e) {
            return;
        }

        Class<? extends RecognitionService> serviceClass = getRecognitionService();
        // A null from getRecognitionService falls back to the base RecognitionService.
        Intent intent = new Intent(this, serviceClass == null ? RecognitionService.class : serviceClass);
        intent.putExtra("EXTRA_PAYLOAD_ID", contentId);
        // The action is the enum constant's name, so renaming that constant changes the action
        // string sent.
        intent.setAction(RecognitionService.Action.FETCH_GCM_RECOGNITION.name());
        startService(intent);
    }


    /**
     * Service that extends from {@link RecognitionService} and returned here will be started
     * for received GCM messages. If null is returned just the origin {@link RecognitionService}
     * will be used.
     *
     * @return if null is returned, origin {@link RecognitionService} will be used.
     */
    @Nullable
    protected abstract Class<? extends RecognitionService> getRecognitionService();
}
