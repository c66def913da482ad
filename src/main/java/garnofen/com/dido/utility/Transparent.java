package garnofen.com.dido.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that paints a rounded, mostly opaque white panel with a white border behind its
 * children.
 */
public class Transparent extends LinearLayout {
	private Paint fillPaint, strokePaint;

	/**
	 * Instantiates a new transparent layout.
	 * 
	 * @param context
	 *            the context
	 */
	public Transparent(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Instantiates a new transparent layout.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public Transparent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * Inits the paints.
	 */
	private void initPaints() {
		fillPaint = new Paint();
		// Alpha 225 of 255 makes the fill about 88% opaque.
		fillPaint.setARGB(225, 255, 255, 255);
		fillPaint.setAntiAlias(true);

		strokePaint = new Paint();
		strokePaint.setARGB(255, 255, 255, 255);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The 20 px stroke is centred on the view edge, so about 10 px of it falls outside the
		// bounds and is clipped.
		strokePaint.setStrokeWidth(20);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#dispatchDraw(android.graphics.Canvas)
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		RectF rect = new RectF();
		rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		canvas.drawRoundRect(rect, 5, 5, fillPaint);
		canvas.drawRoundRect(rect, 5, 5, strokePaint);
		// The panel is drawn before the children so they appear on top of it.
		super.dispatchDraw(canvas);
	}
}
