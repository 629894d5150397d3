package net.galravia.sdk.server.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.models.Report;
import net.galravia.sdk.models.Reports;
import net.galravia.sdk.requests.ResultRequests;
import net.galravia.sdk.requests.echotags.requests.EchotagsOfflineReportRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

@SuppressWarnings("unused")
public enum ReportsManager {
    INSTANCE;

    /**
     * Preference keys for offline reports.
     */
    private static final String PREF_ALL_REPORTS = "PREF_ALL_REPORTS";

    // ------------------
    // :: Actions control
    // ------------------

    /**
     * Puts certain recognition with the user assigned tag to offline queue to be
     * sent later.
     *
     * @param context Application context.
     * @param tag     User assigned tag.
     */
    @SuppressWarnings("ConstantConditions")
    public synchronized void addItemResolvedEvent(@NonNull Context context, @NonNull Galravia tag) {
        final List<Report> reportList = getAllReports(context);
        reportList.add(new Report(tag, Report.ReportType.RECOGNITION));
        saveAllReports(context, reportList);
    }

    /**
     * Puts certain user viewed tag to offline queue to be sent later.
     *
     * @param context Application context.
     * @param tag     User viewed tag.
     */
    @SuppressWarnings("ConstantConditions")
    public synchronized void addItemViewedEvent(@NonNull Context context, @NonNull Galravia tag) {
        final List<Report> reportList = getAllReports(context);
        reportList.add(new Report(tag, Report.ReportType.CLICK));
        saveAllReports(context, reportList);
    }

    /**
     * Retrieves list of unique user assigned tags ids resolved
     * by the user and put to the offline reports queue but not yet sent
     * to the server.
     *
     * @param context Application context.
     * @return List of unique user assigned tags ids resolved by the user.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public synchronized List<Long> getOfflineResolvedIds(@NonNull Context context) {
        final Set<Long> idsSet = new HashSet<>();
        for (Report report : getAllReports(context)) {
            if (report.getType() == Report.ReportType.RECOGNITION) idsSet.add(report.getItemId());
        }
        return new ArrayList<>(idsSet);
    }

    /**
     * Sends tags that were put to offline queue.
     *
     * @param context  Application context.
     * @param callback Result delivery callback.
     */
    public void sendAllReports(@NonNull Context context, @NonNull ResultRequests.ResultCallback callback) {
        final List<Report> reportList = getAllReports(context);

        if (reportList.isEmpty()) {
            callback.onCompleted(null, null);
            return;
        }

        // Successful request (at least immediately) listener
        final Response.Listener<StatusResponse> responseListener = new Response.Listener<StatusResponse>() {
            @Override
            public void onResponse(StatusResponse response) {
                if (!response.isSuccessful()) {
                    callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new net.galravia.sdk.models.Error(response.getStatus()));
                } else {
                    // Only the sent reports are dropped; reports are appended, so those added
                    // while the request was in flight follow them and stay queued.
                    synchronized (ReportsManager.this) {
                        final List<Report> stored = getAllReports(context);
                        saveAllReports(context, stored.subList(Math.min(reportList.size(), stored.size()), stored.size()));
                    }
                    callback.onCompleted(null, null);
                }
            }
        };

        // Failed request listener
        final Response.ErrorListener errorListener = ResultRequests.generateResultErrorListener(callback);

        // Firing the reports collecting request
        final EchotagsOfflineReportRequest request;
        try {
            request = new EchotagsOfflineReportRequest(context, new Reports(reportList), responseListener, errorListener);
            request.setTag("GalraviaReports.sendAllReports");
        } catch (GalraviaSDK.NotInitializedException ex) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }
        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Removes all stored reports from the local storage.
     *
     * @param context Application context.
     */
    public void resetAllReports(@NonNull Context context) {
        getPrefs(context).edit().remove(PREF_ALL_REPORTS).apply();
    }

    // ------------------
    // :: Private part
    // ------------------

    private void saveAllReports(@NonNull Context context, @NonNull List<Report> reportList) {
        getPrefs(context).edit().putString(PREF_ALL_REPORTS, new Gson().toJson(reportList.toArray())).apply();
    }

    @NonNull
    private List<Report> getAllReports(@NonNull Context context) {
        final String fromCache = getPrefs(context).getString(PREF_ALL_REPORTS, null);
        if (fromCache != null) {
            try {
                Report[] reportsArray = new Gson().fromJson(fromCache, Report[].class);
                return new ArrayList<>(Arrays.asList(reportsArray));
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        return new ArrayList<>();
    }

    @NonNull
    private SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(getClass().getCanonicalName(), Context.MODE_PRIVATE);
    }
}
