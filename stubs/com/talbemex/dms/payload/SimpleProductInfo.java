// Stand-in for the Talbemex reader SDK (proprietary, not served): reads a simple product CPM path
// (see imported/CpmBase), "SPID/GTIN14" or "SPID/GTIN14.EXTRA", e.g. "SPID/00012345678905.lot42".
package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;

public class SimpleProductInfo {
    private final String mGtin14;
    private final String mExtraData;

    private SimpleProductInfo(String gtin14, String extraData) {
        mGtin14 = gtin14;
        mExtraData = extraData;
    }

    /**
     * @return null if the path is no simple product payload of that form.
     */
    public static SimpleProductInfo getSimpleProductInfo(String cpmPath) {
        CpmBase cpm = new CpmBase(cpmPath);
        if (!cpm.getProtocol().endsWith("SPID")) {
            return null;
        }
        String value = cpm.getValue();
        int dot = value.indexOf('.');
        String gtin14 = dot < 0 ? value : value.substring(0, dot);
        if (!gtin14.matches("\\d{14}")) {
            return null;
        }
        return new SimpleProductInfo(gtin14, dot < 0 ? null : value.substring(dot + 1));
    }

    public String getGtin14() {
        return mGtin14;
    }

    /**
     * @return the GTIN as an 8-digit UPC-E (GS1 zero suppression of its UPC-A), or null if it has
     * none.
     */
    public String getUpcE() {
        if (!mGtin14.startsWith("00")) {
            return null;
        }
        String upcA = mGtin14.substring(2);
        char numberSystem = upcA.charAt(0);
        if (numberSystem != '0' && numberSystem != '1') {
            return null;
        }
        String manufacturer = upcA.substring(1, 6);
        String product = upcA.substring(6, 11);
        char check = upcA.charAt(11);
        String middle;
        if (manufacturer.substring(3).equals("00") && manufacturer.charAt(2) <= '2'
                && product.startsWith("00")) {
            middle = manufacturer.substring(0, 2) + product.substring(2) + manufacturer.charAt(2);
        } else if (manufacturer.substring(3).equals("00") && product.startsWith("000")) {
            middle = manufacturer.substring(0, 3) + product.substring(3) + "3";
        } else if (manufacturer.charAt(4) == '0' && product.startsWith("0000")) {
            middle = manufacturer.substring(0, 4) + product.charAt(4) + "4";
        } else if (manufacturer.charAt(4) != '0' && product.startsWith("0000") && product.charAt(4) >= '5') {
            middle = manufacturer + product.charAt(4);
        } else {
            return null;
        }
        return numberSystem + middle + check;
    }

    public String getExtraData() {
        return mExtraData;
    }
}
