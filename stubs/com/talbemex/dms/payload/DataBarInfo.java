// Stand-in for the Talbemex reader SDK (proprietary, not served): reads the GS1 element string of a
// DataBar CPM path (see imported/CpmBase), e.g. "DATABAR/(01)00012345678905(3922)0299".
package com.talbemex.dms.payload;

import com.talbemex.dms.imported.CpmBase;

import java.util.ArrayList;
import java.util.List;

public class DataBarInfo {
    private final String mAI;
    private final String mValue;

    DataBarInfo(String ai, String value) {
        mAI = ai;
        mValue = value;
    }

    /**
     * @return the (AI)value pairs, in order, or null if the path is no DataBar or its value is not
     * an element string of that form.
     */
    public static List<DataBarInfo> getDataBarInfo(String cpmPath) {
        CpmBase cpm = new CpmBase(cpmPath);
        if (!cpm.isDataBar()) {
            return null;
        }
        return parseElementString(cpm.getValue());
    }

    /**
     * @return one "(AI) value" line per pair.
     */
    public static String getFormatted(List<DataBarInfo> infos) {
        StringBuilder formatted = new StringBuilder();
        for (DataBarInfo info : infos) {
            if (formatted.length() > 0) {
                formatted.append('\n');
            }
            formatted.append('(').append(info.mAI).append(") ").append(info.mValue);
        }
        return formatted.toString();
    }

    static List<DataBarInfo> parseElementString(String elements) {
        List<DataBarInfo> infos = new ArrayList<>();
        int index = 0;
        while (index < elements.length()) {
            if (elements.charAt(index) != '(') {
                return null;
            }
            int close = elements.indexOf(')', index);
            if (close < 0) {
                return null;
            }
            int next = elements.indexOf('(', close);
            if (next < 0) {
                next = elements.length();
            }
            infos.add(new DataBarInfo(elements.substring(index + 1, close), elements.substring(close + 1, next)));
            index = next;
        }
        return infos.isEmpty() ? null : infos;
    }

    public String getAI() {
        return mAI;
    }

    public String getValue() {
        return mValue;
    }
}
