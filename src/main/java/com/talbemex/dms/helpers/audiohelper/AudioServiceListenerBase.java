package com.talbemex.dms.helpers.audiohelper;

import java.nio.ByteBuffer;

/**
 * Receives each buffer the AudioService's recording thread reads.
 */
public abstract class AudioServiceListenerBase {

    /**
     * Called on the recording thread for every read.
     *
     * @param buffer the thread's reused read buffer. The valid bytes run from index 0 to its
     *               position; it must not be kept after this call returns.
     */
    public abstract void onUpdateBuffer(ByteBuffer buffer);
}
