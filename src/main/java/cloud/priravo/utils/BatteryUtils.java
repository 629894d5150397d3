package cloud.priravo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery state from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public final class BatteryUtils {

    private BatteryUtils() {
    }

    /**
     * @throws BatteryStatusException when the system has not broadcast a battery state yet, or the
     *                                state has no usable level.
     */
    public static BatteryStatus getBatteryStatus(Context context) throws BatteryStatusException {
        // A null receiver only reads the sticky intent; nothing is registered.
        Intent batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryChanged == null) {
            throw new BatteryStatusException("No battery state broadcast yet");
        }
        int level = batteryChanged.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryChanged.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            throw new BatteryStatusException("Battery level unknown");
        }
        return new BatteryStatus(level * 100f / scale);
    }

    public static class BatteryStatus {
        private final float level;

        BatteryStatus(float level) {
            this.level = level;
        }

        /**
         * @return the charge in percent, 0 to 100.
         */
        public float getLevel() {
            return level;
        }
    }

    public static class BatteryStatusException extends Exception {
        BatteryStatusException(String message) {
            super(message);
        }
    }
}
