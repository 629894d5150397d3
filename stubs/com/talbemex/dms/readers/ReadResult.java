// Stand-in for the Talbemex reader SDK (proprietary, not served; see readers/audio/AudioCaptureReader
// for what this stand-in reads).
package com.talbemex.dms.readers;

import com.talbemex.dms.payload.Payload;

/**
 * One payload a reader found.
 */
public class ReadResult {
    private final Payload mPayload;

    public ReadResult(Payload payload) {
        mPayload = payload;
    }

    public Payload getDecodedPayload() {
        return mPayload;
    }
}
