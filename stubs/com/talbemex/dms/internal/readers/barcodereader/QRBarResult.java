// Stand-in for the Talbemex reader SDK (proprietary, not served): a barcode read result.
package com.talbemex.dms.internal.readers.barcodereader;

public class QRBarResult {
    final int mSymbologyBitmask;
    final String mData;

    /**
     * @param symbologyBitmask the bit of the BaseReader.ImageSymbology read.
     * @param data             the barcode's data.
     */
    public QRBarResult(int symbologyBitmask, String data) {
        mSymbologyBitmask = symbologyBitmask;
        mData = data;
    }
}
