// Stand-in for the Talbemex reader SDK (proprietary, not served): reads an expanded fresh CPM path
// (see imported/CpmBase), "FRESH/" followed by a GS1 element string that holds AI 01, e.g.
// "FRESH/(01)00012345678905(3922)0299".
package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;

import java.util.List;

public class ExpandedFreshInfo {
    private final String mGtin14;
    private final String mDataBar;

    private ExpandedFreshInfo(String gtin14, String dataBar) {
        mGtin14 = gtin14;
        mDataBar = dataBar;
    }

    /**
     * @return null if the path is no expanded fresh payload or holds no AI 01.
     */
    public static ExpandedFreshInfo getExpandedFreshInfo(String cpmPath) {
        CpmBase cpm = new CpmBase(cpmPath);
        if (!cpm.getProtocol().endsWith("FRESH")) {
            return null;
        }
        List<DataBarInfo> infos = DataBarInfo.parseElementString(cpm.getValue());
        if (infos == null) {
            return null;
        }
        for (DataBarInfo info : infos) {
            if (info.getAI().equals("01")) {
                return new ExpandedFreshInfo(info.getValue(), cpm.getValue());
            }
        }
        return null;
    }

    public String getGtin14() {
        return mGtin14;
    }

    /**
     * @return the element string, as a DataBar would carry it.
     */
    public String getDataBar() {
        return mDataBar;
    }
}
