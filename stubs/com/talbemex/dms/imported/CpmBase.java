// Stand-in for the Talbemex reader SDK (proprietary, not served). It classifies a CPM path by plain
// string checks on the stand-in's own path form below; it decodes nothing.
//
// Path form:  PROTOCOL/VALUE  or  PROTOCOL/vVERSION.SUBTYPE/VALUE   (e.g. "AFRE/v6.0/00A1B2C3")
// PROTOCOL, optionally prefixed "OBS_" for an obscured payload, is one of:
//   AFRE                 audio watermark
//   IMG                  image watermark
//   IMG_GTIN             image watermark carrying a GTIN-14 as VALUE
//   SGTIN, FRESH, SPID   image watermarks carrying product data (see payload/SgtinInfo,
//                        ExpandedFreshInfo, SimpleProductInfo)
//   GIAI                 image watermark carrying a GIAI as hex VALUE under v8.1
//   MOB                  mobile watermark
//   IR, IR_GTIN          image recognition (IR_GTIN: VALUE is a GTIN-14)
//   QR                   QR code
//   UPCA, UPCE, EAN8, EAN13, CODE39, CODE128, DATABAR, ITF_GTIN_14, ITF_VARIABLE   1D barcodes
// A path without "/" has no protocol; its VALUE is the whole path.
package com.talbemex.dms.imported;

import com.talbemex.dms.internal.StringUtils;

import java.util.Arrays;
import java.util.List;

public class CpmBase {

    private static final String OBSCURED_PREFIX = "OBS_";
    private static final List<String> BARCODES_1D = Arrays.asList(
            "UPCA", "UPCE", "EAN8", "EAN13", "CODE39", "CODE128", "DATABAR", "ITF_GTIN_14", "ITF_VARIABLE");
    private static final List<String> IMAGE_WATERMARKS = Arrays.asList(
            "IMG", "IMG_GTIN", "SGTIN", "FRESH", "SPID", "GIAI");
    private static final List<String> PRODUCT_WATERMARKS = Arrays.asList(
            "IMG_GTIN", "SGTIN", "FRESH", "SPID");

    private final String mPath;
    private final String mProtocol;
    private final String mKind;
    private final String mValue;
    private final int mVersion;
    private final int mSubtype;

    public CpmBase(String path) {
        mPath = path;
        int slash = path.indexOf('/');
        if (slash < 0) {
            mProtocol = "";
            mValue = path;
            mVersion = -1;
            mSubtype = -1;
        } else {
            mProtocol = path.substring(0, slash);
            String rest = path.substring(slash + 1);
            int versionEnd = rest.indexOf('/');
            String version = versionEnd < 0 ? "" : rest.substring(0, versionEnd);
            if (version.matches("v\\d{1,9}\\.\\d{1,9}")) {
                int dot = version.indexOf('.');
                mVersion = Integer.parseInt(version.substring(1, dot));
                mSubtype = Integer.parseInt(version.substring(dot + 1));
                mValue = rest.substring(versionEnd + 1);
            } else {
                mVersion = -1;
                mSubtype = -1;
                mValue = rest;
            }
        }
        mKind = mProtocol.startsWith(OBSCURED_PREFIX) ? mProtocol.substring(OBSCURED_PREFIX.length()) : mProtocol;
    }

    public String getCpmPath() {
        return mPath;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * @return the value of a 1D barcode or of a payload carrying a GTIN-14, "" for any other.
     */
    public String getBarcodeValue() {
        return is1DBarCode() || isWatermarkWithGtin() || isImageRecognitionWithGtin() ? mValue : "";
    }

    /**
     * @return the value if the path carries this version and subtype, null otherwise.
     */
    public String getValueForVersionAndSubtype(int version, int subtype) {
        return mVersion == version && mSubtype == subtype ? mValue : null;
    }

    public boolean isObscured() {
        return mProtocol.startsWith(OBSCURED_PREFIX);
    }

    public boolean isAudio() {
        return mKind.equals("AFRE");
    }

    public boolean isImageWatermark() {
        return IMAGE_WATERMARKS.contains(mKind);
    }

    public boolean isProductWatermark() {
        return PRODUCT_WATERMARKS.contains(mKind);
    }

    public boolean isWatermarkWithGtin() {
        return mKind.equals("IMG_GTIN");
    }

    public boolean isMobileWatermark() {
        return mKind.equals("MOB");
    }

    public boolean isGiai() {
        return mKind.equals("GIAI");
    }

    public boolean isImageRecognition() {
        return mKind.equals("IR") || mKind.equals("IR_GTIN");
    }

    public boolean isImageRecognitionWithGtin() {
        return mKind.equals("IR_GTIN");
    }

    public boolean isQRCode() {
        return mKind.equals("QR");
    }

    public boolean is1DBarCode() {
        return BARCODES_1D.contains(mKind);
    }

    public boolean isCode39() {
        return mKind.equals("CODE39");
    }

    public boolean isCode128() {
        return mKind.equals("CODE128");
    }

    public boolean isCodeITF() {
        return mKind.equals("ITF_GTIN_14") || mKind.equals("ITF_VARIABLE");
    }

    public boolean isCodeITF_GTIN() {
        return mKind.equals("ITF_GTIN_14");
    }

    public boolean isDataBar() {
        return mKind.equals("DATABAR");
    }

    /**
     * A UPC-E barcode: 8 digits with number system 0 or 1.
     */
    public boolean isValidUPCE() {
        return mKind.equals("UPCE") && mValue.matches("[01]\\d{7}");
    }

    public boolean isEncodedUPCE() {
        return mKind.equals("UPCE");
    }

    public boolean isValidUPCA() {
        return mKind.equals("UPCA") && isGs1Number(mValue, 12);
    }

    public boolean isValidEAN13() {
        return mKind.equals("EAN13") && isGs1Number(mValue, 13);
    }

    /**
     * An EAN-8 barcode, or a watermark whose GTIN-14 is an EAN-8 (six leading zeros).
     */
    public boolean isValidEAN8() {
        if (mKind.equals("EAN8")) {
            return isGs1Number(mValue, 8);
        }
        return isWatermarkWithGtin() && isGs1Number(mValue, 14) && mValue.startsWith("000000");
    }

    /**
     * @return whether value has the length, only digits and a right GS1 check digit.
     */
    private static boolean isGs1Number(String value, int length) {
        if (value.length() != length || !value.matches("\\d+")) {
            return false;
        }
        return StringUtils.gs1CheckDigit(value.substring(0, length - 1)) == value.charAt(length - 1) - '0';
    }
}
