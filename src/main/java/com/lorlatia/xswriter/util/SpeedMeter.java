/*
 * Measures a rolling rate. addSample queues timestamped amounts, and currentRate drops samples
 * older than windowMillis, then scales the remaining sum to one window length.
 */
package com.lorlatia.xswriter.util;

import java.util.LinkedList;
import java.util.Queue;

public class SpeedMeter {
	/**
	 * Floor for the measured span, so a burst of samples within the first seconds does not yield a
	 * huge rate.
	 */
	private static long minSpanMillis = 60 * 1000;
	private long windowMillis;
	private Queue samples;
	private long totalAmount;

	public SpeedMeter(long speedAveragingDurationMillis) {
		windowMillis = speedAveragingDurationMillis;
		samples = new LinkedList();
		totalAmount = 0;
	}

	public long currentRate() {
		long now = System.currentTimeMillis();
		/* remove old items from the window queue */
		long windowStart = now - windowMillis;
		while (true) {
			Sample sample = (Sample) samples.peek();
			if (sample == null)
				break;
			if (sample.time >= windowStart)
				break;
			samples.poll();
			totalAmount -= sample.amount;
		}
		assert (totalAmount >= 0);

		long result;
		if (totalAmount == 0 || samples.isEmpty()) {
			result = 0;
		} else {
			long span = now - ((Sample) samples.peek()).time;
			if (span < minSpanMillis) {
				span = minSpanMillis;
			}
			// Example: a window of 600000 with a total of 300 over 120000 ms gives
			// 600000*300/120000 = 1500 per window. The same 300 within 10 s uses the 60000 floor
			// and gives 3000.
			result = (windowMillis * totalAmount) / span;
		}

		return result;
	}

	public void addSample(long amount) {
		long now = System.currentTimeMillis();
		samples.offer(new Sample(this, now, amount));
		totalAmount += amount;
	}

}
