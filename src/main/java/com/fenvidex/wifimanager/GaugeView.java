/*
 * Draws a speed dial: a grey track of 270 degrees from 135 degrees, then a green arc and a black
 * needle over the share of that track that the target value covers, and the raw value as text
 * below the centre. setTargetValue stores the value and calls invalidate, so each new value is
 * drawn by the next onDraw.
 */
package com.fenvidex.wifimanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed dial for CheckSpeed: a 270 degree scale from 0 to MAX_VALUE, an arc and a needle up to
 * the target value (clamped to the scale), and the value itself in the middle.
 */
public class GaugeView extends View {

	static final float MAX_VALUE = 100;
	private static final float START_ANGLE = 135, SWEEP_ANGLE = 270;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	float targetValue;

	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTargetValue(float value) {
		targetValue = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The stroke and text scale with the shorter side, and the radius keeps half a stroke
		// inside the view so the thick arc is not clipped. For example, a 240 px square gives a
		// stroke of 20 and a radius of 110.
		float stroke = size / 12;
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = (size - stroke) / 2;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The value is clamped only for the angle: 25 gives 270 * 25 / 100 = 67.5 degrees, -5
		// gives 0 and 150 gives the full 270, while the text still shows -5 or 150.
		float angle = SWEEP_ANGLE * Math.max(0, Math.min(targetValue, MAX_VALUE)) / MAX_VALUE;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
		paint.setColor(Color.parseColor("#388E3C"));
		canvas.drawArc(oval, START_ANGLE, angle, false, paint);

		double needle = Math.toRadians(START_ANGLE + angle);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(stroke / 3);
		canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(needle)), cy + (float) (radius * Math.sin(needle)), paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 8);
		canvas.drawText(String.valueOf(targetValue), cx, cy + radius / 2, paint);
	}
}
