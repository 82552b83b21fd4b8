package com.lorlatia.xswriter.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 柱状图: one bar per item side by side, heights scaled to the largest value, with the item's
 * label under its bar and its value above it.
 */
public class BarGraph extends View {

	private ArrayList<BarItem> bars = new ArrayList<BarItem>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBars(ArrayList<BarItem> bars) {
		this.bars = bars;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bars.isEmpty()) {
			return;
		}
		float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(textSize);
		long max = 0;
		for (BarItem bar : bars) {
			max = Math.max(max, bar.getValue());
		}
		// A line of text is kept free under the bars for the labels and above them for the values.
		float bottom = getHeight() - textSize * 1.5f;
		float top = textSize * 1.5f;
		float slot = (float) getWidth() / bars.size();
		for (int i = 0; i < bars.size(); i++) {
			BarItem bar = bars.get(i);
			float center = slot * i + slot / 2;
			// With every value 0 the bars have no height.
			float barTop = max == 0 ? bottom : bottom - (bottom - top) * bar.getValue() / max;
			paint.setColor(bar.getColor());
			canvas.drawRect(center - slot / 4, barTop, center + slot / 4, bottom, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(bar.getLabel(), center, getHeight() - textSize * 0.3f, paint);
			canvas.drawText(String.valueOf(bar.getValue()), center, barTop - textSize * 0.3f, paint);
		}
	}
}
