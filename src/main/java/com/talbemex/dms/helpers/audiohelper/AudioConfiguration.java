package com.talbemex.dms.helpers.audiohelper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

/**
 * Picks the first sample rate the device accepts for mono or stereo 16-bit PCM input, and derives
 * the recording buffer and notification sizes from it.
 */
class AudioConfiguration {
    private static final String TAG = "AudioConfiguration";

    private int[] mRequestedSampleRates;
    private final int[] mDefaultSampleRates = new int[]{16000, 8000, 11025, 22050, 44100, 48000};
    private final int mRequestedChannels;
    private int mSampleRate = 0;
    private int mMinBufferSize = 0;
    private int mChannels = 0;
    private int mBufferSize;
    private final int mRequestedBufferLength;
    private final float mPeriodicNotificationSeconds = 0.125f;

    private int mPeriodicNotificationSize;

    /***
     *
     * @param requestedChannels      Number of audio input channels
     * @param requestedBufferLengthS Length of buffer to save
     */
    public AudioConfiguration(int requestedChannels, int requestedBufferLengthS) {
        mRequestedChannels = requestedChannels;
        mRequestedSampleRates = mDefaultSampleRates;
        mRequestedBufferLength = requestedBufferLengthS;
    }

    /**
     * @param requestedSampleRates   An array of desired sample rates in order of preference
     * @param requestedChannels      Number of audio input channels
     * @param requestedBufferLengthS Length of buffer to save
     */
    public AudioConfiguration(int[] requestedSampleRates, int requestedChannels, int requestedBufferLengthS) {
        mRequestedSampleRates = requestedSampleRates;
        mRequestedChannels = requestedChannels;
        mRequestedBufferLength = requestedBufferLengthS;
    }

    public void setSampleRates(int[] sampleRates) {
        this.mRequestedSampleRates = sampleRates;
    }

    public void preferredSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    /**
     * Tries the rates in order and keeps the first one that getMinBufferSize accepts. Returns
     * false if no rate is accepted, if the array is empty, or if the query fails outright. On
     * false, the earlier field values stay.
     */
    public boolean validateSettings() {
        // Any channel count other than 1 is treated as stereo.
        int needChannels = (mRequestedChannels == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;

        for (int requestedSampleRate : mRequestedSampleRates) {
            int minBufferSize;

            minBufferSize = AudioRecord.getMinBufferSize(requestedSampleRate,
                    needChannels,
                    AudioFormat.ENCODING_PCM_16BIT);

            // fail on a general error, skip sample rates the device doesn't support
            if (minBufferSize == AudioRecord.ERROR) {
                Log.e(TAG, "Call to getMinBufferSize failed");
                return false;
            } else if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                continue;
            }

            mMinBufferSize = minBufferSize;
            mSampleRate = requestedSampleRate;
            mChannels = needChannels;

            // Two bytes per 16-bit sample for each channel, so 16000 Hz mono gives 32000 bytes per
            // second.
            int minBufferBytes = mSampleRate * 2 * ((needChannels == AudioFormat.CHANNEL_IN_MONO) ? 1 : 2);
            // use the requested buffer length unless the device minimum is larger
            int bufferBytes;
            // For example, 16000 Hz with a 1 s request gives 32000 bytes, unless the device
            // minimum is larger.
            if (mMinBufferSize < minBufferBytes * mRequestedBufferLength) {
                bufferBytes = minBufferBytes * mRequestedBufferLength;
            } else {
                bufferBytes = mMinBufferSize;
            }
            mBufferSize = bufferBytes;

            //set the min notification period
            if (mPeriodicNotificationSeconds > mRequestedBufferLength) {
                mPeriodicNotificationSize = mRequestedBufferLength;
            } else {
                // This is one eighth of the buffer. 32000 bytes gives 4000, which is 125 ms at 16
                // kHz mono.
                mPeriodicNotificationSize = (int) (mBufferSize * mPeriodicNotificationSeconds);
            }
            Log.v(TAG, "notification size is: " + mPeriodicNotificationSize);

            return true;
        }

        return false;
    }

    public int getChannels() {
        return mChannels;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getMinBufferSize() {
        return mMinBufferSize;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    public int getPeriodicNotificationSize() {
        return mPeriodicNotificationSize;
    }

    public float getPeriodicNotificationSecs() {
        return mPeriodicNotificationSeconds;
    }

}
