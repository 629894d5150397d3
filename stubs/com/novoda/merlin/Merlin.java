// Small working replacement for Merlin (not served): reports connectivity from ConnectivityManager's connectivity broadcasts, on the main thread.
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.novoda.merlin.registerable.bind.Bindable;
import com.novoda.merlin.registerable.connection.Connectable;
import com.novoda.merlin.registerable.disconnection.Disconnectable;

import java.util.ArrayList;
import java.util.List;

public class Merlin {

    private final Context context;
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final List<Bindable> bindables = new ArrayList<>();

    private BroadcastReceiver receiver;
    private Boolean lastAvailable;

    Merlin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts listening; the bindables hear the current status at once. */
    public void bind() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        boolean available = isAvailable();
        lastAvailable = available;
        NetworkStatus status = new NetworkStatus(available);
        for (Bindable bindable : new ArrayList<>(bindables)) {
            bindable.onBind(status);
        }
    }

    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        lastAvailable = null;
    }

    /**
     * Registering works without the builder's matching with... call, whereas the library throws
     * IllegalStateException when that callback kind was not enabled.
     */
    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    /** A bindable registered after bind() hears the current status at once. */
    public void registerBindable(Bindable bindable) {
        bindables.add(bindable);
        if (receiver != null) {
            bindable.onBind(new NetworkStatus(isAvailable()));
        }
    }

    private void onConnectivityChanged() {
        boolean available = isAvailable();
        if (lastAvailable != null && lastAvailable == available) {
            return;
        }
        lastAvailable = available;
        if (available) {
            for (Connectable connectable : new ArrayList<>(connectables)) {
                connectable.onConnect();
            }
        } else {
            for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
                disconnectable.onDisconnect();
            }
        }
    }

    private boolean isAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Every kind of callback is always on, so the with... calls only keep the builder's chain. */
    public static class Builder {

        public Builder withConnectableCallbacks() {
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            return this;
        }

        public Builder withBindableCallbacks() {
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context);
        }
    }
}
