package net.galravia.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.requests.ResultRequests;
import net.galravia.sdk.server.common.ReportsManager;

/**
 * This class allows you to store reports about offline recognitions and send them to the server.
 */
public enum GalraviaReports {
    /**
     * The Singleton GalraviaReports instance.
     */
    MANAGER;

    /**
     * Adds a report for an galravia recognized offline.
     */
    public synchronized void addOfflineRecognitionReport(@NonNull Context context,
                                                         @NonNull Galravia recognizedGalravia) {
        // Adding and reading share the enum's monitor, so through this class a read never overlaps
        // an add.
        ReportsManager.INSTANCE.addItemResolvedEvent(context, recognizedGalravia);
    }

    /**
     * Gets all galravia ids related to an offline recognition event. To send all reports to the
     * server, use {@link #sendAllReports(Context, ResultRequests.ResultCallback)}.
     *
     * @return the ids of the echotags recognized offline.
     */
    @NonNull
    public synchronized List<Long> getOfflineRecognizedIds(@NonNull Context context) {
        return ReportsManager.INSTANCE.getOfflineResolvedIds(context);
    }

    /**
     * Sends to the server all reports added with {@link #addOfflineRecognitionReport(Context, Galravia)}.
     *
     * @param callback the callback executed when the sending has completed.
     */
    public void sendAllReports(@NonNull Context context, @NonNull ResultRequests.ResultCallback callback) {
        // This call takes no lock here. It may run while an add or read is made through this
        // class.
        ReportsManager.INSTANCE.sendAllReports(context, callback);
    }
}
