package com.talbemex.dms.helpers.audiohelper;

import java.nio.ByteBuffer;

/**
 * Receives the audio to draw.
 */
public interface IAudioVisualizerListener {
    /**
     * @param audioData  16-bit PCM samples, valid from index 0.
     * @param nFrameSize the number of valid bytes.
     */
    void onAudioData(ByteBuffer audioData, int nFrameSize);
}
