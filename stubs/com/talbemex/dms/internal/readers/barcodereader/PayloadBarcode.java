// Stand-in for the Talbemex reader SDK (proprietary, not served): turns a barcode result into a
// CPM path of the stand-in's form (see imported/CpmBase): PROTOCOL/DATA.
package com.talbemex.dms.internal.readers.barcodereader;

import com.talbemex.dms.readers.BaseReader.ImageSymbology;

public class PayloadBarcode {
    private final String mCpmPath;

    public PayloadBarcode(QRBarResult result) {
        mCpmPath = protocolOf(result.mSymbologyBitmask) + "/" + result.mData;
    }

    public String getCpmPath() {
        return mCpmPath;
    }

    private static String protocolOf(int bitmask) {
        for (ImageSymbology symbology : ImageSymbology.values()) {
            if (symbology.getBitmaskValue() != bitmask) {
                continue;
            }
            switch (symbology) {
                case Image_1D_UPCA: return "UPCA";
                case Image_1D_UPCE: return "UPCE";
                case Image_1D_EAN8: return "EAN8";
                case Image_1D_EAN13: return "EAN13";
                case Image_1D_Code39: return "CODE39";
                case Image_1D_Code128: return "CODE128";
                case Image_1D_DataBar: return "DATABAR";
                case Image_1D_ITF_GTIN_14: return "ITF_GTIN_14";
                case Image_1D_ITF_Variable: return "ITF_VARIABLE";
                case Image_QRCode: return "QR";
                default: return "";
            }
        }
        return "";
    }
}
