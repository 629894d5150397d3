/*
 * Hands out distinct, increasing integer IDs from one process-wide atomic counter; it starts at
 * 10, so the first ID returned is 11.
 */
package ua.calmenia.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationID {
    private final static AtomicInteger counter = new AtomicInteger(10);
    public static int getID() {
        return counter.incrementAndGet();
    }
}
