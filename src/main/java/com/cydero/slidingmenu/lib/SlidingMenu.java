package com.cydero.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the content above a left menu and a right (secondary) menu. Showing a menu moves the
 * content aside, leaving the behind offset of it in sight; showing the content puts it back.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT_RIGHT = 2;

	private final FrameLayout menu;
	private final FrameLayout secondaryMenu;
	private View content;

	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private Drawable secondaryShadow;

	public SlidingMenu(Context context) {
		super(context);
		menu = new FrameLayout(context);
		secondaryMenu = new FrameLayout(context);
		menu.setVisibility(View.GONE);
		secondaryMenu.setVisibility(View.GONE);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view);
	}

	public void setSecondaryMenu(int resId) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(resId, null));
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu.removeAllViews();
		secondaryMenu.addView(view);
	}

	/**
	 * Which menus the layout has; here it always has both, so the mode is not kept.
	 */
	public void setMode(int mode) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadow = getResources().getDrawable(resId);
	}

	/**
	 * How much a menu is dimmed while it slides in; the menus here open at once, fully lit, so the
	 * degree is not used.
	 */
	public void setFadeDegree(float degree) {
	}

	/**
	 * Which swipes open a menu; here the menus open only by the app's controls, so the mode is not
	 * used.
	 */
	public void setTouchModeAbove(int mode) {
	}

	public void showMenu(boolean animate) {
		show(menu, secondaryMenu);
	}

	public void showSecondaryMenu() {
		show(secondaryMenu, menu);
	}

	public void showContent() {
		menu.setVisibility(View.GONE);
		secondaryMenu.setVisibility(View.GONE);
		if (content != null) {
			content.setTranslationX(0);
		}
		invalidate();
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu(true);
		}
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == View.VISIBLE || secondaryMenu.getVisibility() == View.VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return secondaryMenu.getVisibility() == View.VISIBLE;
	}

	private void show(FrameLayout shown, FrameLayout hidden) {
		hidden.setVisibility(View.GONE);
		shown.setVisibility(View.VISIBLE);
		// The content is drawn above the menus, so the menu shows where the content moved away.
		if (content != null) {
			content.bringToFront();
			int distance = getWidth() - behindOffset;
			content.setTranslationX(shown == menu ? distance : -distance);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		((LayoutParams) menu.getLayoutParams()).width = Math.max(0, width - behindOffset);
		((LayoutParams) secondaryMenu.getLayoutParams()).width = Math.max(0, width - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menu.getVisibility() == View.VISIBLE) {
			show(menu, secondaryMenu);
		} else if (secondaryMenu.getVisibility() == View.VISIBLE) {
			show(secondaryMenu, menu);
		}
	}

	/**
	 * Draws the shadow along the edge of the moved content.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (content == null) {
			return;
		}
		int edge = (int) content.getTranslationX();
		if (edge > 0 && shadow != null) {
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		} else if (edge < 0 && secondaryShadow != null) {
			int right = getWidth() + edge;
			secondaryShadow.setBounds(right, 0, right + shadowWidth, getHeight());
			secondaryShadow.draw(canvas);
		}
	}
}
