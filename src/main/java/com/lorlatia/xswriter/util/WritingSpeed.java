package com.lorlatia.xswriter.util;

/**
 * Tracks the typing speed, in words, over a one-minute and a one-hour window.
 */
public class WritingSpeed {
    /**
     * 1 * 60 * 1000 = 60000 ms; one hour is 3600000 ms.
     */
    private static long ONE_MINUTE_MS = 1 * 60 * 1000;
    private static long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;

    private SpeedMeter minuteMeter = new SpeedMeter(ONE_MINUTE_MS);
    private SpeedMeter hourMeter = new SpeedMeter(ONE_HOUR_MS);

    public long getHourSpeed() {
        return hourMeter.currentRate();
    }

    public void addWords(long words) {
        minuteMeter.addSample(words);
        hourMeter.addSample(words);
    }

    public long getMinuteSpeed() {
        return minuteMeter.currentRate();
    }

}
