/*
 * Callback receiving one int index when an item is selected.
 */
package com.lorlatia.xswriter.ui.chart;

public interface OnIndexSelectedListener {

	public void onIndexSelected(int index);

}
