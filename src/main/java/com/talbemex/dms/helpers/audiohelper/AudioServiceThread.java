package com.talbemex.dms.helpers.audiohelper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Thread that captures microphone audio and forwards each buffer to the listeners.
 */
class AudioServiceThread extends Thread {
    private static final String TAG = "AudioServiceThread";
    private final AudioConfiguration mConfiguration;
    private final List<AudioServiceListenerBase> mListeners;
    private AudioRecord mRecorder;
    private volatile int mState;

    ///////////////////////////////////////////////////////////

    /**
     * @param configuration a valid {@link AudioConfiguration} object
     * @param listeners     a {@link List} of {@link AudioServiceListenerBase}
     */
    public AudioServiceThread(AudioConfiguration configuration, List<AudioServiceListenerBase> listeners) {
        mState = AudioService.State_UNINITIALIZED;

        mConfiguration = configuration;
        // Starting at INITIALIZED lets startRecording be accepted before the loop runs.
        setAudioState(AudioService.State_INITIALIZED);
        mListeners = listeners;
    }

    ////////////////////////////////////////////////////////////

    /**
     * Force thread to sleep for input number of milliseconds
     *
     * @param ms Number in milliseconds to pause recording
     */
    private void sleepThread(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt from release() is kept, so the loop still ends at its next check.
            Thread.currentThread().interrupt();
        }
    }

    ///////////////////////////////////////////////////////////

    /**
     * Returns the current state of the {@link AudioServiceThread}
     */
    public
    @AudioService.AudioState
    int getAudioState() {
        return mState;
    }

    /**
     * Set current recording state of the {@link AudioServiceThread}
     *
     * @param state Running state of {@link AudioServiceThread}
     */
    private void setAudioState(@AudioService.AudioState int state) {
        mState = state;
    }

    /**
     * Start recording audio via the {@link AudioServiceThread}
     */
    public void startRecording() {
        int state = getAudioState();
        // During a reset, stop or pending record request, this is ignored.
        if (state == AudioService.State_STOPPED || state == AudioService.State_INITIALIZED )
        {
            setAudioState(AudioService.State_RECORD);
        }
    }

    /**
     * Stop recording audio via the {@link AudioServiceThread}
     */
    public void stopRecording() {
        int state = getAudioState();
        if (state == AudioService.State_RECORDING ) {
            setAudioState(AudioService.State_STOP);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Called when the {@link AudioService} is torn down or if it could not be initialized
     */
    public void release() {
        // The state is set first so the loop stops acting on the recorder. The interrupt ends the
        // loop at its next check. An IllegalStateException from stop on an unstarted recorder is
        // ignored.
        setAudioState(AudioService.State_UNINITIALIZED);

        try {
            interrupt();

            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void run() {
        // This thread has no Runnable target, so super.run() does nothing and the work happens in
        // mRunnable.
        super.run();

        mRunnable.run();
    }

    /**
     * Run method of the {@link Thread} to handle the low latency audio stream
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //
            // elevate thread priority
            //
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            Thread.currentThread().setName(TAG);

            //
            // initialize
            //
            final int bufferSize = mConfiguration.getPeriodicNotificationSize();

            // AudioRecord.read(ByteBuffer, int) needs a direct buffer. The one buffer is reused
            // for every read, so listeners must finish with it before returning.
            final ByteBuffer readBuffer = ByteBuffer.allocateDirect(bufferSize);


            while (!Thread.interrupted()) {
                switch (getAudioState()) {
                    //
                    // reset
                    //
                    case AudioService.State_RESET:
                        // Entered after a failed read. The recorder is torn down and, after 250
                        // ms, RECORD recreates it.
                        try {
                            mRecorder.stop();
                        } catch (IllegalStateException ex) {
                            // The recorder is dropped. No case handles this state, so nothing
                            // happens until another state is set.
                            setAudioState(AudioService.State_UNINITIALIZED);
                            mRecorder = null;
                            continue;
                        }

                        mRecorder.release();
                        mRecorder = null;

                        sleepThread(250);

                        // resume recording unless a stop or a release came during the reset
                        if (getAudioState() != AudioService.State_STOP
                                && getAudioState() != AudioService.State_UNINITIALIZED) {
                            setAudioState(AudioService.State_RECORD);
                        }
                        break;

                    //
                    // record
                    //
                    case AudioService.State_RECORD:
                        // RECORD takes two passes: the first creates the recorder and the next
                        // starts it. If creation fails, it is retried on every pass.
                        if (mRecorder == null) {
                            final int sampleRate = mConfiguration.getSampleRate();
                            // Always mono, whatever channel count the configuration chose.
                            final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

                            final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

                            mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                    sampleRate,
                                    channelConfig,
                                    audioFormat,
                                    mConfiguration.getBufferSize());

                            if (mRecorder.getState() == AudioRecord.STATE_UNINITIALIZED)
                                mRecorder = null;
                        } else {
                            try {
                                mRecorder.startRecording();
                            } catch (IllegalStateException e) {
                                Log.e(TAG, "Couldn't get AudioRecord instance", e);
                                // The state stays RECORD, so the start is retried on the next
                                // pass.
                                continue;
                            }
                            setAudioState(AudioService.State_RECORDING);
                        }
                        break;
                    //
                    // recording
                    //
                    case AudioService.State_RECORDING:
                        //direct supports forwarding without a buffer copy between native and java
                        int readSize = mRecorder.read(readBuffer, bufferSize);

                        //check for invalid values
                        if (readSize < 0) {
                            setAudioState(AudioService.State_RESET);
                            continue;
                        }
                        // The position marks the end of valid bytes. Listeners read from index 0
                        // up to it.
                        readBuffer.position(readSize);

                        //fire listeners
                        synchronized (mListeners) {

                            for (AudioServiceListenerBase listener : mListeners) {
                                listener.onUpdateBuffer(readBuffer);

                            }

                        }
                        break;
                    //
                    // stop
                    //
                    case AudioService.State_STOP:
                        try {
                            // The recorder is kept, so the next RECORD pass only restarts it.
                            mRecorder.stop();
                        } catch (IllegalStateException e) {
                            //dump everything
                            setAudioState(AudioService.State_UNINITIALIZED);
                            continue;
                        }

                        setAudioState(AudioService.State_STOPPED);
                        break;
                    //
                    // destroy
                    //
                    case AudioService.State_DESTROY:
                        break;
                    case AudioService.State_INITIALIZED:
                    case AudioService.State_STOPPED:
                        sleepThread(200);
                        break;
                }
            }
            // Reached only after an interrupt.
            setAudioState(AudioService.State_DESTROYED);
        }
    };
}
