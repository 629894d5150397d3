package com.talbemex.dms.helpers.audiohelper;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bound service that owns the audio recording thread and its listeners.
 */
public class AudioService extends Service {
    private static final String TAG = "AudioService";
    /**
     * RECORD, STOP, RESET and DESTROY are requests that the recording thread's loop acts on.
     * INITIALIZED, RECORDING and STOPPED are the states it settles in.
     */
    public static final int State_UNINITIALIZED = 0;
    public static final int State_INITIALIZED = 1;
    public static final int State_RECORD = 2;
    public static final int State_RECORDING = 3;
    public static final int State_STOP = 4;
    public static final int State_STOPPED = 5;
    public static final int State_RESET = 6;
    public static final int State_DESTROY = 7;
    public static final int State_DESTROYED = 8;
    /**
     * Synchronized because the recording thread iterates the list under its lock while clients add
     * and remove listeners from other threads.
     */
    private final List<AudioServiceListenerBase> mListeners = Collections.synchronizedList(new ArrayList<AudioServiceListenerBase>());
    private final IBinder mBinder = new AudioServiceClientBinder();
    private AudioServiceThread mRecordingThread;
    private AudioConfiguration mConfiguration;

    ////////////////////////////////////////////////////////////

    /**
     * Starts a new recording thread with the current configuration
     */
    private void startThread() {
        mRecordingThread = new AudioServiceThread(mConfiguration, mListeners);
        mRecordingThread.start();
    }

    ////////////////////////////////////////////////////////////

    /**
     * Overrides the onBind method of service class to return the binder to connect to
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * Binder class for service which is used in client class to access service functions directly
     */
    public class AudioServiceClientBinder extends Binder {
        /**
         * Returns the current state of the Audio Service
         */
        public
        @AudioState
        int getAudioState() {
            if (mRecordingThread != null)
                return mRecordingThread.getAudioState();
            // When no thread exists, this reads as State_UNINITIALIZED.
            return 0;

        }

        /**
         * Initializes the audio capture for a given request
         */
        public boolean initialize(AudioConfiguration audioConfiguration) {
            // If validation fails, nothing is stored and no thread starts. Each successful call
            // starts a new thread.
            boolean rtn = audioConfiguration.validateSettings();

            if (rtn) {
                mConfiguration = audioConfiguration;
                startThread();
            }

            return rtn;
        }

        /**
         * Tells the audio thread to start recording.  Note that if the audio thread is not created/initialized,
         * method will start that process
         */
        public void startRecording() {
            // A thread created here starts in State_INITIALIZED, so the request below takes
            // effect.
            if (mRecordingThread == null)
                startThread();

            // This only has an effect when the thread is INITIALIZED or STOPPED.
            mRecordingThread.startRecording();
        }

        /**
         * Tells audio thread to stop listening for audio
         */
        public void stopRecording() {
            // A thread must exist. The request is ignored unless it is RECORDING.
            mRecordingThread.stopRecording();
        }

        /**
         * Cleans up the audio thread
         */
        public void release() {
            if (mRecordingThread != null) {
                mRecordingThread.release();
                // Clearing the reference lets the next startRecording build a fresh thread from
                // the stored configuration.
                mRecordingThread = null;
            }
        }

        /**
         * Adds a listener for audio buffer callbacks when this service is active
         */
        public void addListener(AudioServiceListenerBase listener) {
            mListeners.add(listener);
        }

        /**
         * Removes a listener from the list for audio buffer callbacks
         */
        public void removeListener(AudioServiceListenerBase listener) {
            mListeners.remove(listener);
        }
        ////////////////////////////////////////////////////////////////////////
    }

    /**
     * Definition of allowed audio states
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioState {
    }
}
