/*
 * One amount recorded by SpeedMeter, stamped with a time in epoch milliseconds.
 */
package com.lorlatia.xswriter.util;

class Sample {
	final SpeedMeter meter;
	public long time, amount;

	public Sample(SpeedMeter meter, long now, long amount) {
		this.meter = meter;
		this.time = now;
		this.amount = amount;
	}
}
