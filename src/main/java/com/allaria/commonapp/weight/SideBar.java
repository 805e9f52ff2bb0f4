/*
 * Draws the letters A–Z in equal rows down its height and maps each touch to a row. setHintView
 * must be called before any touch, since touches write to the hint view; it also sets the letter
 * size to 12 scaled pixels.
 */
package com.allaria.commonapp.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母条：按下或滑过时在提示框显示字母并通知监听器，松开时隐藏提示框
 */
public class SideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener listener;
	private TextView hintView;
	/**
	 * Holds -1 while no finger is down, so the first touch always reports a letter.
	 */
	private int chosen = -1;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	public void setHintView(TextView hintView, Context context) {
		this.hintView = hintView;
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setAlphaColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// Places the baseline at the bottom of row i minus the descent. Example: height 520
			// gives 20-pixel rows and a baseline for C at 60 − descent.
			canvas.drawText(LETTERS[i], x, rowHeight * (i + 1) - paint.descent(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			hintView.setVisibility(View.GONE);
			return true;
		}
		// Scales the touch height to a row and truncates it: y 45 of 520 gives 2.25, so C.
		// Truncation toward zero maps just above the top to A; y at or past the height gives 26 or
		// more, which is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			hintView.setText(LETTERS[index]);
			hintView.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		return true;
	}
}
