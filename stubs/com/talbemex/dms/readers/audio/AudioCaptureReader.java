// Stand-in for the Talbemex audio watermark reader (proprietary, device-level, not served). It
// decodes no watermark. It finds a payload carried as plain bytes in the sample stream, framed as
// below, so that a payload can be fed through the audio input (e.g. Robolectric's AudioRecord).
//
// Frame, anywhere in the byte stream of the samples (16-bit PCM bytes as AudioRecord delivers
// them; sample boundaries don't matter):
//
//   'D' 'M' 'S' 'P'   4 marker bytes (0x44 0x4D 0x53 0x50)
//   LEN               1 byte, the payload length, 1..255
//   PAYLOAD           LEN bytes, the payload string in UTF-8 (a CPM path, see imported/CpmBase)
//   CHECK             1 byte, the XOR of the LEN payload bytes
//
// A frame may be split over several buffers. Each complete frame is reported once, through
// onRead, as a ReadResult whose Payload is built from the payload string. A frame whose CHECK does
// not match is reported through onError(ReaderError.CorruptedPayload) and skipped.
package com.talbemex.dms.readers.audio;

import android.os.Handler;

import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.readers.ReadResult;
import com.talbemex.dms.readers.ReaderException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AudioCaptureReader extends BaseReader {

    private static final byte[] MARKER = {'D', 'M', 'S', 'P'};
    private static final int MAX_FRAME = MARKER.length + 1 + 255 + 1;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Handler mCallbackHandler;
    /**
     * Bytes of a frame that is not complete yet, kept for the next buffer.
     */
    private byte[] mCache = new byte[0];
    private boolean mReleased;

    /**
     * @param bufferSize      the most bytes the reader may keep between buffers; at least one
     *                        whole frame (261 bytes).
     * @param callbackHandler where onRead and onError run, or null to run them on the thread that
     *                        calls processAudioSamples.
     * @param sampleRate      the sample rate of the audio, in Hz.
     * @param channels        1 or 2.
     * @throws ReaderException if an argument is out of range.
     */
    public AudioCaptureReader(int bufferSize, Handler callbackHandler, int sampleRate, int channels) throws ReaderException {
        if (bufferSize < MAX_FRAME) {
            throw new ReaderException("bufferSize must be at least " + MAX_FRAME);
        }
        if (sampleRate <= 0) {
            throw new ReaderException("Invalid sample rate " + sampleRate);
        }
        if (channels != 1 && channels != 2) {
            throw new ReaderException("Invalid channel count " + channels);
        }
        mCallbackHandler = callbackHandler;
    }

    /**
     * Reads the bytes from index 0 to the buffer's position (as AudioHelper hands them over). The
     * buffer's position and limit are left as they are.
     *
     * @throws ReaderException if the reader was released.
     */
    public synchronized void processAudioSamples(ByteBuffer samples) throws ReaderException {
        if (mReleased) {
            throw new ReaderException("Reader released");
        }
        int count = samples.position();
        byte[] data = Arrays.copyOf(mCache, mCache.length + count);
        for (int i = 0; i < count; i++) {
            data[mCache.length + i] = samples.get(i);
        }

        List<ReadResult> results = new ArrayList<>();
        int keepFrom = scan(data, results);
        mCache = Arrays.copyOfRange(data, keepFrom, data.length);

        if (!results.isEmpty()) {
            deliverResults(results);
        }
    }

    /**
     * Drops the bytes kept of an incomplete frame.
     */
    public synchronized void clearCache() {
        mCache = new byte[0];
    }

    /**
     * After this, processAudioSamples throws.
     */
    public synchronized void release() {
        mCache = new byte[0];
        mReleased = true;
    }

    /**
     * Collects the complete frames in data.
     *
     * @return the index from which data must be kept: the start of an incomplete frame, or of a
     * marker that may continue in the next buffer.
     */
    private int scan(byte[] data, List<ReadResult> results) {
        int from = 0;
        while (true) {
            int marker = indexOfMarker(data, from);
            if (marker < 0) {
                // A marker's first bytes may end the data.
                return Math.max(from, data.length - (MARKER.length - 1));
            }
            int lengthIndex = marker + MARKER.length;
            if (lengthIndex >= data.length) {
                return marker;
            }
            int length = data[lengthIndex] & 0xFF;
            if (length == 0) {
                from = marker + 1;
                continue;
            }
            int payloadStart = lengthIndex + 1;
            int checkIndex = payloadStart + length;
            if (checkIndex >= data.length) {
                return marker;
            }
            byte check = 0;
            for (int i = payloadStart; i < checkIndex; i++) {
                check ^= data[i];
            }
            if (check != data[checkIndex]) {
                deliverError(ReaderError.CorruptedPayload);
                from = marker + 1;
                continue;
            }
            String payload = new String(data, payloadStart, length, UTF_8);
            results.add(new ReadResult(new Payload(payload)));
            from = checkIndex + 1;
        }
    }

    private static int indexOfMarker(byte[] data, int from) {
        outer:
        for (int i = from; i <= data.length - MARKER.length; i++) {
            for (int j = 0; j < MARKER.length; j++) {
                if (data[i + j] != MARKER[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void deliverResults(final List<ReadResult> results) {
        if (mCallbackHandler == null) {
            onRead(results);
        } else {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    onRead(results);
                }
            });
        }
    }

    private void deliverError(final ReaderError error) {
        if (mCallbackHandler == null) {
            onError(error);
        } else {
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(error);
                }
            });
        }
    }
}
