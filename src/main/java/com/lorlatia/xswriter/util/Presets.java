/*
 * Fixed choice lists for appearance settings; the colors are ARGB ints with full alpha.
 */
package com.lorlatia.xswriter.util;

import java.util.Arrays;
import java.util.List;

public class Presets {
	public final static List lineColors = Arrays.asList(
	0xfffa969d, 0xffffa754, 0xffc27536, 0xff84de81, 0xff82a8f5, 0xffac65c2, 0xff555555, 0xff555555, 0xffaaaaaa);

	public final static List backgroundColors = Arrays.asList(
	0xfff7e6e6, 0xfffcebd7, 0xfffff7b0, 0xffe8ffe8, 0xffe8e9fc, 0xfffce9e8, 0xffffffff, 0xffcccccc, 0xff000000);

	public final static List backgroundTileColors = Arrays.asList(
	0xfffa969d, 0xffffa754, 0xffc27536, 0xff84de81, 0xff82a8f5, 0xffac65c2, 0xffffffff, 0xffcccccc, 0xff000000);

	public final static List textColors = Arrays.asList(
	0xff000000, 0xffffffff, 0xff2a0eb3, 0xffb3140e, 0xff44a300, 0xff008285, 0xff6e4f3b, 0xffcccc00);

	/**
	 * Index i here matches label i in fontSizeLabels, so both lists must keep the same length and
	 * order.
	 */
	public final static List fontSizes = Arrays.asList(12, 18, 22, 26, 32);

	public final static List fontSizeLabels = Arrays.asList("最小", "较小", "正常", "较大", "最大");
}
