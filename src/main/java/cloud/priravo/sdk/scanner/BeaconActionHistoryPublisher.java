package cloud.priravo.sdk.scanner;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.storage.InternalStorageJsonUtil;

import com.google.gson.Gson;

/**
 * Publishes the history of beacon sightings and actions through the transport. Nothing in this
 * build records beacons, so it holds its dependencies only.
 */
public class BeaconActionHistoryPublisher {

    private final Transport transport;
    private final Clock clock;
    private final HandlerManager handlerManager;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final InternalStorageJsonUtil storage;

    public BeaconActionHistoryPublisher(Transport transport, Clock clock, HandlerManager handlerManager,
                                        SharedPreferences preferences, Gson gson, InternalStorageJsonUtil storage) {
        this.transport = transport;
        this.clock = clock;
        this.handlerManager = handlerManager;
        this.preferences = preferences;
        this.gson = gson;
        this.storage = storage;
    }
}
