package com.lorlatia.xswriter.util;

/**
 * Tracks the interval rate over a one-minute and a one-hour window.
 */
public class SyncInterval {
    /**
     * 1 * 60 * 1000 = 60000 ms; one hour is 3600000 ms.
     */
    private static long ONE_MINUTE_MS = 1 * 60 * 1000;
    private static long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;

    private SpeedMeter shortTimer = new SpeedMeter(ONE_MINUTE_MS);
    private SpeedMeter longTimer = new SpeedMeter(ONE_HOUR_MS);

    public long getLongInterval() {
        return longTimer.currentRate();
    }

    public void setInterval(long interval) {
        shortTimer.addSample(interval);
        longTimer.addSample(interval);
    }

    public long getShortInterval() {
        return shortTimer.currentRate();
    }

}
