package net.galravia.sdk.models;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Model for action reports to be sent to the server
 */
public class Report implements Serializable {

    public enum ReportType implements Serializable {
        /**
         * Each code is what toArray sends, so reordering or renumbering constants changes the
         * reports the server receives.
         */
        RECOGNITION(0), CLICK(1);

        private final int mCode;

        ReportType(int code){
            mCode = code;
        }
    }

    private final long mItemId;
    private final long mUnixTime;
    private final ReportType mReportType;

    public Report(@NonNull Galravia item, @NonNull ReportType reportType ){
        this.mItemId = item.getId();
        // Whole seconds since the epoch, truncated: 1500 ms gives 1.
        this.mUnixTime = System.currentTimeMillis() / 1000;
        this.mReportType = reportType;
    }

    /**
     * The ID of the item for the report
     *
     * @return item's ID
     */
    public long getItemId() {
        return mItemId;
    }

    /**
     * The type of the report
     *
     * @return type of the report
     */
    @NonNull
    public ReportType getType() {
        return mReportType;
    }

    /**
     * The order is fixed as item id, seconds, type code; for example {42, 1700, 1} is a CLICK on
     * item 42.
     */
    public long[] toArray(){
        return new long[]{
                mItemId,
                mUnixTime,
                mReportType.mCode
        };
    }
}
