package net.galravia.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.recognition.ACRCallback;
import net.galravia.sdk.recognition.ACREvent;
import net.galravia.sdk.recognition.DMCallback;
import net.galravia.sdk.recognition.DMEvent;
import net.galravia.sdk.recognition.RecognitionService;

/**
 * Proxy that sends music and offers events to a registered callback.
 *
 * @see DMCallback
 * @see ACRCallback
 */
public enum GalraviaRecognition {
    /**
     * The Singleton GalraviaRecognition instance.
     */
    MANAGER;

    /**
     * Each queue doubles as the lock for its own callback field. Setting a callback and sending or
     * draining events of the same kind therefore never interleave.
     */
    private final List<DMEvent> mOffersEventMessages = new ArrayList<>();
    private final List<ACREvent> mMusicEventMessages = new ArrayList<>();

    private DMCallback mOffersEventsCallback;
    private ACRCallback mMusicEventsCallback;

    /**
     * Starts the recognition service with a given {@link RecognitionService.Action}.
     *
     * @param context the application {@link Context}.
     * @param action  the given action to execute.
     * @param iRecognitionService the service class to start, or null for {@link RecognitionService}.
     * @param <T>     the class that inherits from {@link RecognitionService}.
     */
    public <T extends RecognitionService> void
    executeRecognitionService(@NonNull Context context, @NonNull RecognitionService.Action action,
                              @Nullable Class<T> iRecognitionService) {
        // A null class falls back to RecognitionService. The action is sent as the enum constant's
        // name.
        Intent i = new Intent(context, iRecognitionService == null ? RecognitionService.class : iRecognitionService);
        i.setAction(action.name());
        context.startService(i);
    }

    /**
     * Sets a callback that listens for offers recognition events.
     *
     * @param offersEventsCallback the callback hook that will be invoked when a new offer recognition
     *                             event occurs.
     */
    public void setOffersEventsCallback(@Nullable DMCallback offersEventsCallback) {
        // Setting a callback does not flush queued events. They stay queued until
        // getOffersMissedEvents or resetOffersMissedEvents is called.
        synchronized (mOffersEventMessages) {
            mOffersEventsCallback = offersEventsCallback;
        }
    }

    /**
     * Tells if an {@link DMCallback offers events callback} is available to be notified.
     *
     * @return true if available, false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean isOffersEventsCallbackAvailable() {
        synchronized (mOffersEventMessages) {
            return mOffersEventsCallback != null;
        }
    }

    /**
     * Sends an offer event if an {@link DMCallback offers events callback} is available. Otherwise the
     * event is retained until retrieved through {@link #getOffersMissedEvents()}.
     *
     * @param offerEvent the specific offer event.
     */
    public void sendOfferEventMessage(@NonNull DMEvent offerEvent) {
        synchronized (mOffersEventMessages) {
            if (mOffersEventsCallback == null) {
                mOffersEventMessages.add(offerEvent);
            } else {
                // The callback runs while the lock is held. A blocking callback stalls every other
                // offers call on any thread. Because the lock is reentrant, a callback may call
                // back into this manager on the same thread.
                mOffersEventsCallback.onEvent(offerEvent);
            }
        }
    }

    /**
     * If an {@link DMCallback offers events callback} is not available when events are sent, they are
     * queued until retrieved through this call. The queue is emptied afterwards.
     *
     * @return the list of missed offers events.
     */
    @NonNull
    public DMEvent[] getOffersMissedEvents() {
        synchronized (mOffersEventMessages) {
            // The copy and the clear happen under one lock. An event sent concurrently therefore
            // lands either in this result or in the queue, and it is never lost or returned twice.
            // An empty queue yields an empty array.
            DMEvent[] offers = mOffersEventMessages.toArray(new DMEvent[mOffersEventMessages.size()]);
            resetOffersMissedEvents();
            return offers;
        }
    }

    /**
     * Resets all the queued offers events.
     *
     * @see #getOffersMissedEvents()
     */
    @SuppressWarnings("WeakerAccess")
    public void resetOffersMissedEvents() {
        synchronized (mOffersEventMessages) {
            mOffersEventMessages.clear();
        }
    }

    /**
     * Sets a callback that listens for music recognition events.
     *
     * @param callback the callback hook that will be invoked when a new music recognition event
     *                 occurs, or null to queue events for a later retrieval via
     *                 {@link #getMusicMissedEvents()}.
     */
    public void setMusicEventsCallback(@Nullable ACRCallback callback) {
        // As with offers, a new callback does not deliver events queued earlier. They must be
        // drained with getMusicMissedEvents.
        synchronized (mMusicEventMessages) {
            mMusicEventsCallback = callback;
        }
    }

    /**
     * Sends a music event if a {@link ACRCallback music events callback} is available. Otherwise the
     * event is retained until retrieved through {@link #getMusicMissedEvents()}.
     */
    public void sendMusicEventMessage(@NonNull ACREvent event) {
        synchronized (mMusicEventMessages) {
            if (mMusicEventsCallback == null) {
                mMusicEventMessages.add(event);
            } else {
                mMusicEventsCallback.onEvent(event);
            }
        }
    }

    /**
     * Returns the music events queued while no callback was available, and empties the queue.
     */
    @NonNull
    public ACREvent[] getMusicMissedEvents() {
        synchronized (mMusicEventMessages) {
            // Same single-lock copy-and-clear as the offers queue.
            ACREvent[] events = mMusicEventMessages.toArray(new ACREvent[mMusicEventMessages.size()]);
            resetMusicMissedEvents();
            return events;
        }
    }

    /**
     * Resets all the queued music events.
     *
     * @see #getMusicMissedEvents()
     */
    @SuppressWarnings("WeakerAccess")
    public void resetMusicMissedEvents() {
        synchronized (mMusicEventMessages) {
            mMusicEventMessages.clear();
        }
    }
}
