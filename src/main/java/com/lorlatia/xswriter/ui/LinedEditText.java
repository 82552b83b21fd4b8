/*
 * Multi-line editor that draws ruled lines under its text, with the background and line colours
 * taken from preset palettes by a position stored in the default shared preferences. Preferences
 * are read again on every draw, so changes take effect at the next redraw.
 */
package com.lorlatia.xswriter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorlatia.xswriter.util.Presets;

public class LinedEditText extends EditText {

	private Paint paint = new Paint();

	public LinedEditText(Context context) {
		super(context);
		initPaint();
	}

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LinedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		// STROKE style is enough because only lines are drawn with this paint.
		paint.setStyle(Paint.Style.STROKE);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getContext());

		boolean showUnderline;
		int pos;

		if (p != null) {
			showUnderline = p.getBoolean("editor_show_underline", true);
			pos = p.getInt("background_color_position", 0);
		} else {
			showUnderline = true;
			pos = 0;
		}

		// The same stored index selects the background from backgroundColors and the line colour
		// from lineColors, so both palettes must have an entry at that index.
		setBackgroundColor((Integer) Presets.backgroundColors.get(pos));

		if (!showUnderline) {
			super.onDraw(canvas);
			return;
		}

		paint.setColor((Integer) Presets.lineColors.get(pos));

		// The canvas is the view's own, so the rules run from 0 to the view's width.
		int left = 0;
		int right = getWidth();
		int paddingL = getPaddingLeft();
		int paddingR = getPaddingRight();
		int height = getHeight();
		int lineheight = getLineHeight();
		// A zero line height would keep the padding loop below from ever moving forward, so it is
		// clamped to 1.
		if (lineheight <= 0) {
			lineheight = 1;
		}
		int lineCount = getLineCount();

		int baseline = 0;

		int i;
		for (i = 0; i < lineCount; i++) {
			// getLineBounds returns the baseline of text line i; the rule is drawn one pixel below
			// it.
			baseline = getLineBounds(i, null);
			canvas.drawLine(left + paddingL, baseline + 1, right - paddingR,
					baseline + 1, paint);
		}

		// Keep ruling lines below the text down to the bottom of the view
		while (baseline < height) {
			// Example: line height 40, last baseline 120, view height 250 gives rules at 161, 201,
			// 241 and 281, because the check comes before the step and one rule may fall below the
			// bottom.
			baseline += lineheight;
			canvas.drawLine(left + paddingL, baseline + 1, right - paddingR,
					baseline + 1, paint);
		}

		// The superclass draws after the lines, so the text is painted over them.
		super.onDraw(canvas);
		
	}
}
