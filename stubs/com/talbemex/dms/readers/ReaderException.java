// Stand-in for the Talbemex reader SDK (proprietary, not served; see readers/audio/AudioCaptureReader
// for what this stand-in reads).
package com.talbemex.dms.readers;

/**
 * A reader could not be made or used.
 */
public class ReaderException extends Exception {
    public ReaderException(String message) {
        super(message);
    }
}
