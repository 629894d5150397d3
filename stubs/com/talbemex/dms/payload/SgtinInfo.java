// Stand-in for the Talbemex reader SDK (proprietary, not served): reads an SGTIN CPM path (see
// imported/CpmBase), "SGTIN/FILTER.COMPANYPREFIX.INDICATOR_AND_ITEMREFERENCE.SERIAL", where company
// prefix and indicator-and-item-reference are 13 digits together, e.g. "SGTIN/3.0614141.812345.6789".
package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.internal.StringUtils;

public class SgtinInfo {
    private final String mFilterValue;
    private final String mCompanyPrefix;
    private final String mIndicatorAndItemReference;
    private final String mSerialNumber;

    private SgtinInfo(String filterValue, String companyPrefix, String indicatorAndItemReference, String serialNumber) {
        mFilterValue = filterValue;
        mCompanyPrefix = companyPrefix;
        mIndicatorAndItemReference = indicatorAndItemReference;
        mSerialNumber = serialNumber;
    }

    /**
     * @return null if the path is no SGTIN payload of that form.
     */
    public static SgtinInfo getSgtinInfo(String cpmPath) {
        CpmBase cpm = new CpmBase(cpmPath);
        if (!cpm.getProtocol().endsWith("SGTIN")) {
            return null;
        }
        String[] parts = cpm.getValue().split("\\.");
        if (parts.length != 4 || !parts[0].matches("\\d") || !parts[1].matches("\\d+")
                || !parts[2].matches("\\d+") || parts[1].length() + parts[2].length() != 13
                || parts[3].isEmpty()) {
            return null;
        }
        return new SgtinInfo(parts[0], parts[1], parts[2], parts[3]);
    }

    /**
     * @return the EPC pure identity URI, e.g. "urn:epc:id:sgtin:0614141.812345.6789".
     */
    public String getSgtin() {
        return "urn:epc:id:sgtin:" + mCompanyPrefix + "." + mIndicatorAndItemReference + "." + mSerialNumber;
    }

    public String getGtin14() {
        String digits = getIndicatorDigit() + mCompanyPrefix + getItemReference();
        return digits + StringUtils.gs1CheckDigit(digits);
    }

    public String getCompanyPrefix() {
        return mCompanyPrefix;
    }

    public String getItemReference() {
        return mIndicatorAndItemReference.substring(1);
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getIndicatorDigit() {
        return mIndicatorAndItemReference.substring(0, 1);
    }

    public String getFilterValueAsString() {
        return mFilterValue;
    }
}
