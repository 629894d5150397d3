/*
 * Runs a foreground Android service that listens to the microphone in one of two modes: continuous
 * payload decoding through an audio helper and capture reader (the DM path, which also starts
 * location updates), or a single ACRCloud music recognition. Each start intent carries an Action
 * name, and the synchronized processAction switches between the two paths. mShouldRestoreSC
 * records whether payload listening must resume once a music recognition ends. Results and
 * failures are posted as events to the static MANAGER. onCreate must resolve the foreground
 * methods by reflection before onStartCommand uses them.
 */
package net.galravia.sdk.recognition;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.acrcloud.rec.sdk.ACRCloudClient;
import com.acrcloud.rec.sdk.ACRCloudConfig;
import com.acrcloud.rec.sdk.IACRCloudListener;
import com.talbemex.dms.helpers.audiohelper.AudioHelper;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReadResult;
import com.talbemex.dms.readers.ReaderException;
import com.talbemex.dms.readers.audio.AudioCaptureReader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.galravia.sdk.GalraviaRecognition;
import net.galravia.sdk.R;
import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;
import net.galravia.sdk.utility.Logger;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must supply the foreground notification; they may override payloadRecognized and
 * musicRecognized to change how results are delivered.
 */
public abstract class RecognitionService extends Service {

    /**
     * Converted to milliseconds in startLocationUpdates: 10 minutes becomes 600,000 ms for both
     * interval and fastest interval, and 1,800,000 ms for the maximum wait.
     */
    private static final long CONFIG_LOCATION_UPDATE_INTERVAL_MINUTES = 10;
    /**
     * TimeUnit gives 3000 ms, which startACR passes to startPreRecord.
     */
    private static final int CONFIG_ACR_CLOUD_MAX_PRE_RECORD_TIME = (int) TimeUnit.SECONDS.toMillis(3);
    /**
     * Intent extra key read only by the FETCH_GCM_RECOGNITION branch, which treats its string
     * value as an already recognized payload.
     */
    public static final String EXTRA_PAYLOAD_ID = "EXTRA_PAYLOAD_ID";
    private FusedLocationProviderClient mFusedLocationClient;

    public enum Action {
        START_OFFERS_RECOGNITION,
        STOP_OFFERS_RECOGNITION,
        FETCH_GCM_RECOGNITION,
        START_MUSIC_RECOGNITION,
        STOP_MUSIC_RECOGNITION
    }

    /**
     * Created once per DM session in startDM and nulled by stopDM; isRunningDM treats this field
     * and the reader together as the running flag.
     */
    private AudioHelper mAudioHelper;
    private AudioCaptureReader mAudioCaptureReader;

    protected NotificationManager mNotificationManager;
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * Null until the first location callback arrives; only written, never cleared, so subclasses
     * may read a stale fix after updates stop.
     */
    protected Location mLatestLocation;

    private LocationCallback mLocationCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the action is examined, so every start command, including a stop request,
        // first puts the service in the foreground with a freshly generated notification.
        startForegroundCompat(R.id.service_recognition, generateForegroundNotification());
        // Assigned only after processAction returns, so the FETCH_GCM_RECOGNITION branch sees the
        // flag from the previous command (null on the very first one) and can keep it unchanged.
        mLatestStartFlag = processAction(intent == null ? null : intent.getAction(), intent);
        return mLatestStartFlag;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pipelines are released before leaving the foreground. stopACR(true) also posts
        // STOPPED_RECOGNITION if a music recognition was still running.
        stopDM(true);
        stopACR(true);
        stopForegroundCompat(R.id.service_recognition);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Releases the microphone and location listeners when the task is swiped away; this method
        // does not stop the service itself.
        stopDM(true);
        stopACR(true);
    }

    /**
     * True when payload listening was interrupted by music recognition, or was requested during
     * it, and must restart once that recognition finishes or fails.
     */
    private boolean mShouldRestoreSC;
    /**
     * True between a successful startRecognize and stopACR; while it is set, offer requests only
     * adjust mShouldRestoreSC instead of touching the microphone.
     */
    private boolean mIsAcrCloudProcessing;
    private synchronized int processAction(@Nullable String action, @Nullable Intent intent) {
        // While music is being recognized, stopping offers only cancels the later restart;
        // onResult then calls stopSelf instead of startDM.
        if (Action.STOP_OFFERS_RECOGNITION.name().equals(action)) {
            if (mIsAcrCloudProcessing) {
                mShouldRestoreSC = false;
            } else
                stopSelf();
            return Service.START_NOT_STICKY;

        } else if (Action.STOP_MUSIC_RECOGNITION.name().equals(action)) {
            if (mIsAcrCloudProcessing) {
                // stopACR(true) runs before startDM so the ACR client frees the microphone before
                // payload capture takes it again. In the non-restore case stopSelf leads to
                // onDestroy, which performs the same stopACR(true).
                if (mShouldRestoreSC) {
                    stopACR(true);
                    startDM();
                    return Service.START_STICKY;
                } else
                    stopSelf();
                return Service.START_NOT_STICKY;
            } else if (isRunningDM()) {
                return Service.START_STICKY;
            } else {
                stopSelf();
                return Service.START_NOT_STICKY;
            }

        } else if (Action.START_MUSIC_RECOGNITION.name().equals(action)) {
            // A repeated start during a running recognition changes nothing; the returned flag
            // matches whether DM will be resumed afterwards.
            if (mIsAcrCloudProcessing) {
                if (mShouldRestoreSC) {
                    return Service.START_STICKY;
                } else {
                    return Service.START_NOT_STICKY;
                }
            } else if (isRunningDM()) {
                stopDM(true);
                mShouldRestoreSC = true;
                startACR();
                return Service.START_STICKY;
            } else {
                mShouldRestoreSC = false;
                startACR();
                return Service.START_NOT_STICKY;
            }

        } else if (Action.FETCH_GCM_RECOGNITION.name().equals(action)) {
            // Example: an intent carrying EXTRA_PAYLOAD_ID "abc" posts an offer event for "abc"
            // and keeps the previous start flag. Without the extra, the service stops only if no
            // earlier command ever set a flag.
            if (intent != null) {
                String payloadId = intent.getStringExtra(EXTRA_PAYLOAD_ID);
                if (payloadId != null) {
                    payloadRecognized(payloadId);
                    return mLatestStartFlag != null ? mLatestStartFlag : Service.START_NOT_STICKY;
                }
            }
            if (mLatestStartFlag == null) {
                stopSelf();
                return Service.START_NOT_STICKY;
            } else {
                return mLatestStartFlag;
            }

        } else {
            // Default branch: START_OFFERS_RECOGNITION, an unknown action or the null intent of a
            // sticky restart all lead here, so a restarted service resumes payload listening.
            if (mIsAcrCloudProcessing) {
                mShouldRestoreSC = true;
            } else
                startDM();
            return Service.START_STICKY;
        }
    }

    /**
     * Called from the capture reader's onRead and for pushed payload ids; the event is posted to
     * the static MANAGER.
     */
    protected void payloadRecognized(@NonNull String payload) {
        GalraviaRecognition.MANAGER.sendOfferEventMessage(new DMEvent(payload));
    }

    /**
     * Receives the list built in onResult, which may be empty when the response had neither music
     * nor custom-file entries.
     */
    protected void musicRecognized(@NonNull ArrayList<Music> musicList) {
        GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(musicList));
    }

    private synchronized void startDM() {
        // On a missing RECORD_AUDIO permission the check stops the service and posts
        // NO_RECORD_AUDIO_PERMISSION before returning false.
        if (!checkRecordAudioPermissionOrAbortSC()) return;
        
        if (mAudioHelper == null) {
            mAudioHelper = new AudioHelper() {
                @Override
                public void onAudioBuffer(ByteBuffer byteBuffer) {
                    // Locks the monitor stopDM holds, so the reader is not released meanwhile. A
                    // second lock would deadlock against a synchronized payloadRecognized.
                    synchronized (RecognitionService.this) {
                        if (mAudioCaptureReader != null) {
                            try {
                                mAudioCaptureReader.processAudioSamples(byteBuffer);
                            } catch (ReaderException ignore) {
                            }
                        }
                    }
                }
            };
        }
        // The helper is built lazily and reused, but started on every call; stopDM is the only
        // place that releases it.
        mAudioHelper.start();

        // The reader is created only once per session; if its constructor throws, the service
        // stops and posts CORRUPTED_RECOGNIZER, but the started helper remains until onDestroy
        // calls stopDM.
        if (mAudioCaptureReader == null && checkRecordAudioPermissionOrAbortSC()) {
            try {
                mAudioCaptureReader = new AudioCaptureReader(16 * 1024 * 1024, null, mAudioHelper.getSampleRate(),
                    mAudioHelper.getNumChannels()) {
                    // Each ReadResult in the batch is forwarded separately, so one callback can
                    // post several offer events.
                    public void onRead(List<ReadResult> results) {
                        for (ReadResult v : results) {
                            Payload p = v.getDecodedPayload();
                            payloadRecognized(p.getPayloadString());
                        }
                    }

                    public void onError(BaseReader.ReaderError readerError) {
                    }
                };
            } catch (ReaderException e) {
                stopSelf();
                GalraviaRecognition.MANAGER.sendOfferEventMessage(new DMEvent(DMEvent.EventType.CORRUPTED_RECOGNIZER));
            }
            // Location updates run only alongside payload capture and are removed again by stopDM.
            startLocationUpdates();
        } else {
            return;
        }
    }

    /**
     * Both objects must exist; a helper without a reader, as left after a failed reader
     * constructor, does not count as running.
     */
    private synchronized boolean isRunningDM() {
        return mAudioHelper != null && mAudioCaptureReader != null;
    }

    private synchronized void stopDM(boolean fullStop) {
        // The reader is released before the helper is stopped; the helper's buffer callback checks
        // for a null reader under the same lock, so a late buffer is dropped.
        if (mAudioCaptureReader != null) {
            mAudioCaptureReader.clearCache();
            mAudioCaptureReader.release();
            mAudioCaptureReader = null;
        }
        if (mAudioHelper != null) {
            mAudioHelper.stop();
            mAudioHelper.release();
            mAudioHelper = null;
        }
        stopLocationUpdates();
    }

    private Integer mLatestStartFlag;
    private ACRCloudClient mAcrCloudClient;
    private boolean mIsAcrCloudInitialized;
    /**
     * Receives the recognition response as a JSON string on a thread chosen by the ACR client; all
     * of its work runs while holding the service monitor.
     */
    private final IACRCloudListener mAcrCloudListener = new IACRCloudListener() {
        @Override
        public void onResult(String result) {
            synchronized (RecognitionService.this) {
                // Releases the client and decides between restarting DM and stopping the service
                // before parsing, so even a malformed response cannot leave the microphone held by
                // ACR.
                stopACR(false);
                if (mShouldRestoreSC) {
                    startDM();
                } else {
                    stopSelf();
                }
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(ACRCloudRecognition.class, new JsonDeserializerWithOptions<ACRCloudRecognition>())
                        .create();

                ACRCloudRecognition recognition;
                try {
                    // Any parse exception becomes a RECOGNITION_PARSE_ERROR event, and nothing is
                    // passed to musicRecognized.
                    recognition = gson.fromJson(result, ACRCloudRecognition.class);
                } catch (Exception ignore) {
                    GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.RECOGNITION_PARSE_ERROR));
                    return;
                }

                // Checks run in a fixed order: no connection, then unrecognized, then any other
                // unsuccessful status, each posting one event and returning.
                if (recognition.isNoConnection()) {
                    GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.NO_CONNECTION));
                    return;
                }
                if (recognition.isUnrecognized()) {
                    GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.UNRECOGNIZED_MUSIC));
                    return;
                }
                if (!recognition.isSuccessful()) {
                    GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.UNKNOWN_ERROR));
                    return;
                }

                List<JsonObject> rawMusic = recognition.getRawMusic();
                List<JsonObject> rawCustomFiles = recognition.getRawCustomFiles();
                ArrayList<Music> musicList = new ArrayList<>();

                if (rawMusic != null) {
                    JsonObject virtual;
                    for (JsonObject rawMusicItem : rawMusic) {
                        virtual = new JsonObject();
                        // Each entry is wrapped under a single key whose name contains a dot, not
                        // under nested objects. Music entries are added before custom-file
                        // entries, so two songs and one custom file give a list of three in that
                        // order.
                        virtual.add("metadata.music", rawMusicItem);
                        musicList.add(new Music(virtual.toString()));
                    }
                }
                if (rawCustomFiles != null) {
                    JsonObject virtual;
                    for (JsonObject rawCustomFileItem : rawCustomFiles) {
                        virtual = new JsonObject();
                        virtual.add("metadata.custom_files", rawCustomFileItem);
                        musicList.add(new Music(virtual.toString()));
                    }
                }
                musicRecognized(musicList);
            }
        }

        @Override
        public void onVolumeChanged(double volume) {
        }
    };

    private synchronized void startACR() {
        // stopACR(false) nulls the client and clears the init flag, so each call builds and
        // configures a new client here.
        stopACR(false);

        if (mAcrCloudClient == null)
            mAcrCloudClient = new ACRCloudClient();

        if (!mIsAcrCloudInitialized) {
            ACRCloudConfig config = new ACRCloudConfig();
            config.acrcloudListener = mAcrCloudListener;
            config.context = RecognitionService.this;
            config.host = "us-west-2.api.acrcloud.com";
            config.accessKey = "YOUR_ACRCLOUD_ACCESS_KEY";
            config.accessSecret = "YOUR_ACRCLOUD_ACCESS_SECRET";
            config.reqMode = ACRCloudConfig.ACRCloudRecMode.REC_MODE_REMOTE;
            mIsAcrCloudInitialized = mAcrCloudClient.initWithConfig(config);
        }

        // The permission is checked after initialization; on failure the service stops, and
        // onDestroy releases the unused client.
        if (!checkRecordAudioPermissionOrAbortACR()) return;
        
        if (mAcrCloudClient != null && mIsAcrCloudInitialized) {
            if (!mIsAcrCloudProcessing) {
                mAcrCloudClient.startPreRecord(CONFIG_ACR_CLOUD_MAX_PRE_RECORD_TIME);
                // Pre-recording starts first so up to 3000 ms of audio is buffered; a false return
                // from startRecognize triggers the same recovery as a failed initialization.
                mIsAcrCloudProcessing = mAcrCloudClient.startRecognize();
                if (!mIsAcrCloudProcessing) restoreAfterFailureACR();
            }
        } else {
            restoreAfterFailureACR();
        }
    }

    /**
     * Called with the service lock held from startACR. It either resumes DM or stops the service,
     * then posts CORRUPTED_RECOGNIZER in both cases.
     */
    private void restoreAfterFailureACR() {
        if (mShouldRestoreSC)
            startDM();
        else
            stopSelf();
        GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.CORRUPTED_RECOGNIZER));
    }

    /**
     * The argument only decides whether STOPPED_RECOGNITION is posted. Cancel and stopPreRecord
     * run whenever a recognition is in progress, and the client is released in every case.
     */
    private synchronized void stopACR(boolean stopPreRecord) {
        if (mAcrCloudClient != null && mIsAcrCloudInitialized && mIsAcrCloudProcessing) {
            mAcrCloudClient.cancel();
            mAcrCloudClient.stopPreRecord();
            if (stopPreRecord) {
                GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.STOPPED_RECOGNITION));
            }
        }
        mIsAcrCloudProcessing = false;
        mIsAcrCloudInitialized = false;
        if (mAcrCloudClient == null) return;
        mAcrCloudClient.release();
        mAcrCloudClient = null;
    }

    @NonNull
    protected abstract Notification generateForegroundNotification();
    
    @Nullable
    public static Intent checkAccessSettingsAvailable(@NonNull Context context) {
        Intent intent = new Intent();
        return intent;
    }

    public static boolean checkAccessPermissionProvided(@NonNull Context context) {
        return true;
    }

    private boolean checkGoogleServicesAvailable() {
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RecognitionService.this) == ConnectionResult.SUCCESS);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Removing any earlier callback first ensures at most one listener is registered per DM
        // session.
        stopLocationUpdates();
        if (checkGoogleServicesAvailable()) {
            // Without fine location permission, payload listening continues and mLatestLocation
            // simply stays unchanged.
            if (!hasAccessFineLocationPermission()) return;
            if (mFusedLocationClient == null) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            }
            LocationRequest mLocationRequest = new LocationRequest();
            long interval = TimeUnit.MINUTES.toMillis(CONFIG_LOCATION_UPDATE_INTERVAL_MINUTES);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setInterval(interval);
            mLocationRequest.setFastestInterval(interval);
            mLocationRequest.setMaxWaitTime(interval * 3);
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    mLatestLocation = locationResult.getLastLocation();
                }
            };
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }
    }

    private void stopLocationUpdates() {
        // If Play services are unavailable, the method returns before the callback field is
        // cleared.
        if (!checkGoogleServicesAvailable()) return;
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
    }

    private static final Class<?>[] sSetForegroundSignature = new Class[]{boolean.class};
    private static final Class<?>[] sStartForegroundSignature = new Class[]{int.class, Notification.class};
    private static final Class<?>[] sStopForegroundSignature = new Class[]{boolean.class};

    /**
     * getMethod finds public inherited methods. The startForeground and stopForeground pair is
     * preferred; setForeground is looked up only when either is missing, and an
     * IllegalStateException from onCreate results if neither exists.
     */
    private void prepareCompatibilityUtils() {
        try {
            mStartForeground = getClass().getMethod("startForeground", sStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground", sStopForegroundSignature);
            return;
        } catch (NoSuchMethodException e) {
            mStopForeground = null;
            mStartForeground = null;
        }
        try {
            mSetForeground = getClass().getMethod("setForeground", sSetForegroundSignature);
        } catch (NoSuchMethodException e2) {
            throw new IllegalStateException("OS doesn't have Service.startForeground or Service.setForeground!");
        }
    }

    /**
     * Reflection failures are logged and swallowed, so a failed foreground call never stops a
     * start command from running.
     */
    private void invokeMethod(Method method, Object[] arr) {
        try {
            method.invoke(this, arr);
        } catch (InvocationTargetException e) {
            Logger.log("Unable to invoke method: " + e);
        } catch (IllegalAccessException e2) {
            Logger.log("Unable to invoke method: " + e2);
        }
    }

    /**
     * Argument arrays reused on every reflective call instead of allocating new ones.
     */
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];

    public void startForegroundCompat(int id, Notification notification) {
        if (mStartForeground != null) {
            mStartForegroundArgs[0] = id;
            mStartForegroundArgs[1] = notification;
            invokeMethod(mStartForeground, mStartForegroundArgs);
            return;
        }
        mSetForegroundArgs[0] = true;
        invokeMethod(mSetForeground, mSetForegroundArgs);
        // In the setForeground fallback the notification must be posted separately, because that
        // method takes no notification.
        mNotificationManager.notify(id, notification);
    }

    public void stopForegroundCompat(int id) {
        if (mStopForeground != null) {
            // true also removes the notification shown by startForegroundCompat.
            mStopForegroundArgs[0] = true;
            invokeMethod(mStopForeground, mStopForegroundArgs);
            return;
        }
        mNotificationManager.cancel(id);
        mSetForegroundArgs[0] = false;
        invokeMethod(mSetForeground, mSetForegroundArgs);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run before any onStartCommand, which relies on the reflected methods and the
        // notification manager set here.
        prepareCompatibilityUtils();
    }

    /**
     * The SC and ACR variants differ only in which event channel receives
     * NO_RECORD_AUDIO_PERMISSION; both stop the service on failure.
     */
    private boolean checkRecordAudioPermissionOrAbortSC() {
        if (!hasRecordAudioPermission()) {
            stopSelf();
            GalraviaRecognition.MANAGER.sendOfferEventMessage(new DMEvent(DMEvent.EventType.NO_RECORD_AUDIO_PERMISSION));
            return false;
        } else {
            return true;
        }
    }

    private boolean checkRecordAudioPermissionOrAbortACR() {
        if (!hasRecordAudioPermission()) {
            stopSelf();
            GalraviaRecognition.MANAGER.sendMusicEventMessage(new ACREvent(ACREvent.EventType.NO_RECORD_AUDIO_PERMISSION));
            return false;
        } else {
            return true;
        }
    }

    private boolean hasRecordAudioPermission() {
        // Checks that RECORD_AUDIO is currently granted; no permission request is made from this
        // service.
        return EasyPermissions.hasPermissions(this, android.Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasAccessFineLocationPermission() {
        return EasyPermissions.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
