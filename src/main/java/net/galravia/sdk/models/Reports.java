/*
 * Flattens a list of Report objects, in list order, into long arrays of item id, unix time in
 * seconds and type code, so the batch can be sent as one serializable object.
 */
package net.galravia.sdk.models;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Reports implements Serializable {
    private final ArrayList<long[]> reports;

    public Reports(@NonNull List<Report> reports){
        this.reports = new ArrayList<>(reports.size());
        for (Report report: reports){
            this.reports.add(report.toArray());
        }
    }
}
