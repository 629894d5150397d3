// Stand-in for the Talbemex reader SDK (proprietary, not served; see readers/audio/AudioCaptureReader
// for what this stand-in reads).
package com.talbemex.dms.readers;

import java.util.List;

/**
 * Base of the readers, with the kinds of symbols they tell apart.
 */
public abstract class BaseReader {

    /**
     * Called with the payloads found in one pass.
     */
    public abstract void onRead(List<ReadResult> results);

    /**
     * Called when something was found but could not be read.
     */
    public abstract void onError(ReaderError readerError);

    public enum ReaderError {
        /** A framed payload whose check byte does not match its bytes. */
        CorruptedPayload
    }

    /**
     * A kind of symbol a payload was read from.
     */
    public interface Symbology {
        String getName();
    }

    public enum ImageSymbology implements Symbology {
        Image_1D_UPCA("UPC-A", 0x1),
        Image_1D_UPCE("UPC-E", 0x2),
        Image_1D_EAN8("EAN-8", 0x4),
        Image_1D_EAN13("EAN-13", 0x8),
        Image_1D_Code39("Code 39", 0x10),
        Image_1D_Code128("Code 128", 0x20),
        Image_1D_DataBar("DataBar", 0x40),
        Image_1D_ITF_GTIN_14("ITF GTIN-14", 0x80),
        Image_1D_ITF_Variable("ITF Variable", 0x100),
        Image_QRCode("QR Code", 0x200),
        Image_Recognition("Image Recognition", 0x400),
        Image_SmartLabel("SmartLabel", 0x800),
        Image_Talbemex("Image Talbemex", 0x1000);

        private final String mName;
        private final int mBitmask;

        ImageSymbology(String name, int bitmask) {
            mName = name;
            mBitmask = bitmask;
        }

        @Override
        public String getName() {
            return mName;
        }

        /**
         * @return this symbology's bit; each has its own.
         */
        public int getBitmaskValue() {
            return mBitmask;
        }
    }

    public enum AudioSymbology implements Symbology {
        Audio_Talbemex("Audio Talbemex");

        private final String mName;

        AudioSymbology(String name) {
            mName = name;
        }

        @Override
        public String getName() {
            return mName;
        }
    }

    public enum UndefinedSymbology implements Symbology {
        Undefined("Undefined");

        private final String mName;

        UndefinedSymbology(String name) {
            mName = name;
        }

        @Override
        public String getName() {
            return mName;
        }
    }
}
