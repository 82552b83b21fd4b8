/*
 * Stand-in for the SlidingMenu library's side-menu view: a plain replacement written from the
 * app's callers (FileListActivity). The menu lies on the left behind the window's content; opening
 * it slides the content right by the menu width and dims it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu sits on the left edge; the only placement this stand-in has. */
	public static final int LEFT = 0;

	/** A horizontal swipe anywhere on the content opens or closes the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	/** The whole window content, action bar included, slides. */
	public static final int SLIDING_WINDOW = 0;

	private final int touchSlop;

	private View content;

	private View menu;

	private int touchModeAbove = -1;

	/** Width of content left showing at the right edge while the menu is open. */
	private int behindOffset;

	private float fadeDegree;

	private boolean menuShowing;

	private float downX;

	private float downY;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Only {@link #LEFT} is supported, which is where the menu always is.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/**
	 * Makes the menu as wide as this view less the given dimension.
	 */
	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		requestLayout();
	}

	/**
	 * Fraction (0 to 1) by which the content is dimmed while the menu is open.
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Moves the window's content (the decor view's child) into this view, above the menu, and puts
	 * this view in the decor view in its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Places the menu view behind the content; it stays gone until the menu is opened.
	 */
	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		menu.setVisibility(menuShowing ? VISIBLE : GONE);
		addView(menu, 0, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT));
	}

	/**
	 * Opens the menu when it is closed and closes it when it is open.
	 */
	public void toggle() {
		showMenu(!menuShowing);
	}

	private void showMenu(boolean show) {
		menuShowing = show;
		if (menu != null) {
			menu.setVisibility(show ? VISIBLE : GONE);
		}
		content.setTranslationX(show ? menuWidth() : 0);
		content.setAlpha(show ? 1 - fadeDegree : 1);
	}

	private int menuWidth() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (menu != null) {
			menu.getLayoutParams().width = Math.max(0,
					MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (menuShowing) {
			content.setTranslationX(menuWidth());
		}
	}

	/**
	 * True when the gesture since the last down event is a horizontal swipe past the touch slop
	 * that points the way the menu can go: right while closed, left while open.
	 */
	private boolean isTogglingSwipe(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		if (touchModeAbove != TOUCHMODE_FULLSCREEN || Math.abs(dx) <= touchSlop
				|| Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		return menuShowing ? dx < 0 : dx > 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isTogglingSwipe(event)) {
			// The rest of the gesture comes to onTouchEvent, where it no longer matches.
			toggle();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (isTogglingSwipe(event)) {
				toggle();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
