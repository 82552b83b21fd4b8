/*
 * Holds the data for one chart bar: its index, id, label, value, color, and a Path and Region
 * describing its shape. It only stores values set by callers; the single piece of logic is
 * getText, which falls back to the id.
 */
package com.lorlatia.xswriter.ui.chart;

import android.graphics.Path;
import android.graphics.Region;

/**
 * 图表中的柱状图实体对象，保存了一个柱状图的坐标、名称、数字等
 */
public class BarItem {

	private int index;
	private long id;
	private String label = null;
	private String text = null;
	private Path path = null;
	private Region region = null;
	private int color;
	/**
	 * Stored as a long, so bar values are not limited to the int range.
	 */
	private long value;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		// text starts null and has no setter, so this returns the id as a string, e.g. id 42 gives
		// "42".
		return text != null ? text : String.valueOf(id);
	}

	public Path getPath() {
		return path;
	}

	public Region getRegion() {
		return region;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
