package com.talbemex.dms.helpers.audiohelper;

import java.nio.ByteBuffer;

/**
 * Passes each recorded buffer to the AudioHelper (and on to its reader), then to the visualizer if
 * one is set.
 */
class AudioServiceListener extends AudioServiceListenerBase {

    private final AudioHelper mAudioHelper;
    /**
     * Set from the UI thread, read on the recording thread.
     */
    private volatile IAudioVisualizerListener mVisualizer;

    /**
     * @param configuration the recording's configuration; each buffer carries its own length, so
     *                      nothing of it is needed here.
     */
    AudioServiceListener(AudioConfiguration configuration, AudioHelper audioHelper) {
        mAudioHelper = audioHelper;
    }

    /**
     * @param visualizer the visualizer to feed, or null for none.
     */
    void setVisualizer(IAudioVisualizerListener visualizer) {
        mVisualizer = visualizer;
    }

    @Override
    public void onUpdateBuffer(ByteBuffer buffer) {
        // The byte count is read first: the helper's reader may move the position.
        int validBytes = buffer.position();
        mAudioHelper.onAudioBuffer(buffer);

        IAudioVisualizerListener visualizer = mVisualizer;
        if (visualizer != null && validBytes > 0) {
            buffer.position(validBytes);
            visualizer.onAudioData(buffer, validBytes);
        }
    }
}
