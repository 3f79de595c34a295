package com.cynotor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynotor.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SliderView is view for setting progress
 * 
 * Contains two bars one vertical and one horizontal.
 * 
 * Contains:
 * buttons for Cancel and Confirm
 * 
 * Notifies about:
 * onProgressChanged
 * onCancelProgress
 * onConfirmProgress
 * 
 */
public class SliderView extends View {

	//progress setters, maximum for vertical and horizontal
	int vMin = 0;
	/**
	 * Values stay within min..max during touch moves. They are the progress reported to the
	 * listener.
	 */
	int vMax = 100;
	int vCurr = 50;

	int hMin = 0;
	int hMax = 100;
	int hCurr = 50;

	/**
	 * These are the last confirmed values. They are restored on cancel and when demo mode ends.
	 */
	int oldVCurr = 50;
	int oldHCurr = 50;

	//canvas sizes. calculated in runtime.
	int canvasHeight;
	int canvasWidth;

	float prevX = 0;
	float prevY = 0;

	//timers used to move the sliders in demo mode
	long timerStart;
	long timerLastUpdate;
	long timerHStart;
	Timer updateTimer;

	OnProgressChangeListener listener;

	//control rects
	RectF cancelRect = new RectF();
	RectF confirmRect = new RectF();

	//Paints
	Paint blackT = new Paint();
	Paint white = new Paint();
	Paint gray = new Paint();
	Paint generic = new Paint();
	Paint black = new Paint();

	//rects used for drawing
	RectF verticalRect = new RectF();
	RectF horizontalRect = new RectF();

	RectF verticalSRect = new RectF();
	RectF horizontalSRect = new RectF();

	int vWidth;
	int vHeight;

	int vLeft;
	int vTop;
	int vRight;
	int vBottom;

	int hWidth;
	int hHeight;

	int hLeft;
	int hTop;
	int hRight;
	int hBottom;

	int sWidth;
	int sHeight;

	int mRound;

	/**
	 * Geometry is computed on the first onDraw, and again on a draw whose canvas size differs.
	 */
	boolean canvasSizeChanged = true;

	boolean handIsScaled = false;

	//if demo is true, sliders are moved automatically until the first touch event
	volatile boolean demo = true;

	//images used by the sliders, to show progress visually
	Bitmap bitmapHand;
	Bitmap bitmapHHand;

	public SliderView(Context context) {
		this(context, null);

	}

	public SliderView(Context context, AttributeSet attr) {
		super(context, attr);

		bitmapHand = BitmapFactory.decodeResource(getResources(), R.drawable.handh);
		bitmapHHand = BitmapFactory.decodeResource(getResources(), R.drawable.handv);

		gray.setColor(Color.argb(255, 40, 40, 40));

		blackT.setColor(Color.argb(255, 255, 255, 255));
		blackT.setTextSize(50);

		black.setColor(Color.BLACK);

		white.setColor(Color.WHITE);
		white.setTextSize(100);

	}

	public SliderView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);

		bitmapHand = BitmapFactory.decodeResource(getResources(), R.drawable.handh);
		bitmapHHand = BitmapFactory.decodeResource(getResources(), R.drawable.handv);

		gray.setColor(Color.argb(255, 40, 40, 40));

		blackT.setColor(Color.argb(255, 255, 255, 255));
		blackT.setTextSize(50);

		black.setColor(Color.BLACK);

		white.setColor(Color.WHITE);
		white.setTextSize(100);
	}

	/**
	 *  interface used to notify activity about progres set.
      */
	public static interface OnProgressChangeListener {
		public void onProgressChanged(int hvalue, int vvalue);
		
		// called when the user aborts, with the previously confirmed values
		public void onCancelProgress(int hvalue, int vvalue);

		// called when the user confirms the current values
		public void onConfirmProgress(int hvalue, int vvalue);
	}

	/**
	 * Attach lisener used to notify about sliders activity
	 */
	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * calculate size for bars and sliders basing on the canvas size
	 */
	private void calculateSize() {

		// Example for a 1080x1920 canvas: the horizontal bar runs from 270 to 810 and the vertical
		// bar from 480 to 1440. Cancel and Confirm each take half of a 100 px strip at the bottom.
		sWidth = 40;
		sHeight = sWidth;

		hWidth = canvasWidth/2;
		hHeight = sHeight;

		vHeight = canvasHeight/2;
		vWidth = sWidth;

		mRound = 20;

		vLeft = 0;
		vTop = 0 + vHeight/2;
		vRight = vLeft + vWidth;
		vBottom = canvasHeight - vHeight/2;

		hLeft = 0 + hWidth/2;
		hTop = 0;
		hRight = canvasWidth - hWidth/2;
		hBottom = hHeight;

		//verticalRect top, left bottom, right
		verticalRect.left = vLeft;
		verticalRect.top = vTop;
		verticalRect.right = vRight;
		verticalRect.bottom = vBottom;

		horizontalRect.left = hLeft;
		horizontalRect.top = hTop;
		horizontalRect.right = hRight;
		horizontalRect.bottom = hBottom;

		cancelRect.bottom = canvasHeight;
		cancelRect.left = 0;
		cancelRect.top = canvasHeight - 100;
		cancelRect.right = canvasWidth / 2;

		confirmRect.bottom = canvasHeight;
		confirmRect.left = canvasWidth / 2;
		confirmRect.top = canvasHeight - 100;
		confirmRect.right = canvasWidth;

		canvasSizeChanged = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvasHeight != canvas.getHeight() || canvasWidth != canvas.getWidth())
			canvasSizeChanged = true;
		canvasHeight = canvas.getHeight();
		canvasWidth = canvas.getWidth();

		//if hands are drawn for the first time, scale images accrdingly to screen size
		if (handIsScaled == false && demo) {
			// Done once, and only while demo is on. Each hand is scaled to a third and a quarter
			// of the canvas width, then redrawn into an ARGB_4444 copy.
			bitmapHand = Bitmap.createScaledBitmap(bitmapHand, canvasWidth / 3, canvasWidth / 4, true);
			Bitmap handBitmap = Bitmap.createBitmap(bitmapHand.getWidth(), bitmapHand.getHeight(), Bitmap.Config.ARGB_4444);
			Canvas copy = new Canvas(handBitmap);
			Paint paint = new Paint();
			copy.drawBitmap(bitmapHand, 0, 0, paint);
			bitmapHand = handBitmap;

			bitmapHHand = Bitmap.createScaledBitmap(bitmapHHand, canvasWidth / 4, canvasWidth / 3, true);
			handBitmap = Bitmap.createBitmap(bitmapHHand.getWidth(), bitmapHHand.getHeight(), Bitmap.Config.ARGB_4444);
			copy = new Canvas(handBitmap);
			copy.drawBitmap(bitmapHHand, 0, 0, paint);
			bitmapHHand = handBitmap;

			handIsScaled = true;
		}
		
		if (canvasSizeChanged)
			calculateSize();

		canvas.drawARGB(211, 80, 80, 80);

		canvas.drawRoundRect(verticalRect, mRound, mRound, gray);
		canvas.drawRoundRect(horizontalRect, mRound, mRound, gray);

		//sliders offset in pixel
		float vRapp = (float)vHeight / (float)vMax;
		// The offset maps the value onto the bar, minus half a slider to centre it. With vHeight
		// 960, max 100 and value 50: 9.6 * 50 - 20 = 460.
		int vSTop = (int) ((float)vCurr * vRapp) - (sHeight / 2);
		float hRapp = (float)hWidth / (float)hMax;
		int hSLeft = (int) ((float)hCurr * hRapp) - (sWidth / 2);

		verticalSRect.left = vLeft;
		verticalSRect.top = vTop + vSTop;
		verticalSRect.right = sWidth;
		verticalSRect.bottom = (vTop + vSTop + sHeight);

		horizontalSRect.left = hLeft + hSLeft;
		horizontalSRect.top = hTop;
		horizontalSRect.right = hLeft + hSLeft + sWidth;
		horizontalSRect.bottom = hBottom;

		canvas.drawRoundRect(verticalSRect, mRound, mRound, blackT);
		canvas.drawText(String.valueOf(vCurr), sWidth + 10, vTop + vSTop + sWidth, blackT);
		canvas.drawRoundRect(horizontalSRect, mRound, mRound, blackT);
		canvas.drawText(String.valueOf(hCurr), hLeft + hSLeft, sWidth + sWidth + 10, blackT);

		canvas.drawRect(cancelRect, black);
		canvas.drawRect(confirmRect, black);

		// Text baseline is cancelRect.top + 100, which is the bottom edge of the canvas.
		canvas.drawText("Cancel", cancelRect.left, cancelRect.top + 100, white);
		canvas.drawText("Confirm", confirmRect.left, cancelRect.top + 100, white);

		if (demo) {
			canvas.drawBitmap(bitmapHand, canvasWidth - bitmapHand.getWidth(), verticalSRect.top, generic);
			canvas.drawBitmap(bitmapHHand, horizontalSRect.left, canvasHeight - bitmapHHand.getHeight(), generic);
		}

	}

	@Override
	protected void onVisibilityChanged(View visibleView, int visibility) {
		super.onVisibilityChanged(visibleView, visibility);

		// Reacts when this view or a parent becomes VISIBLE while this view itself is. The Timer
		// is replaced each time, and it is cancelled on GONE but not on INVISIBLE.
		if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
			if (updateTimer != null)
				updateTimer.cancel();
			updateTimer = new Timer();

			// Both curves restart their clock each time the view is shown, before the first run.
			timerStart = System.currentTimeMillis();
			timerHStart = System.currentTimeMillis();

			if (demo) {
				// Runs every 30 ms on the timer thread, so redraws go through postInvalidate.
				updateTimer.schedule(new TimerTask() {

					@Override
					public void run() {

						if (demo) {
							int oldVCurr = vCurr;
							int oldHCurr = hCurr;

							float elapsed = (float) (System.currentTimeMillis() - timerStart) / 1000;

							if (vCurr >= 50) {
								// The value follows 50 + 100t - 51.5t². It peaks near t = 0.97 s
								// at about 98 and falls below 50 near t = 1.94 s. The clock then
								// restarts and the mirrored curve dips to about 1.
								vCurr = (int)(100f * elapsed + 50f - 51.5f * elapsed * elapsed);
								if (vCurr < 50)
									timerStart = System.currentTimeMillis();
							} else {
								vCurr = (int)(50f - 100f * elapsed + 51.5f * elapsed * elapsed);
								if (vCurr > 49)
									timerStart = System.currentTimeMillis();
							}

							elapsed = (float) (System.currentTimeMillis() - timerHStart) / 1000;

							if (hCurr >= 50) {
								hCurr = (int)(100f * elapsed + 50f - 51.5f * elapsed * elapsed);
								if (hCurr < 50)
									timerHStart = System.currentTimeMillis();
							} else {
								hCurr = (int)(50f - 100f * elapsed + 51.5f * elapsed * elapsed);
								if (hCurr > 49)
									timerHStart = System.currentTimeMillis();
							}

							if (oldVCurr != vCurr || oldHCurr != hCurr)
								postInvalidate();

						}
					}
				}, 0, 30);
			}

		} else if (visibility == View.GONE && updateTimer != null) {
			updateTimer.cancel();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();
		boolean redraw = false;

		//demo mode is canceled by touch event
		if (demo) {
			if (updateTimer != null)
				updateTimer.cancel();
			hCurr = oldHCurr;
			vCurr = oldVCurr;
			redraw = true;
			demo = false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// A first touch that ends the demo shows the restored values at once.
			if (redraw) {
				if (listener != null)
					listener.onProgressChanged(
							hCurr,
							vCurr);

				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:

			// Buttons act on ACTION_UP at the lift position. Cancel reports the old values and
			// Confirm stores the current ones as the new old values.
			if (cancelRect.contains(x, y)) {
				vCurr = oldVCurr;
				hCurr = oldHCurr;
				if (listener != null)
					listener.onCancelProgress(
							oldHCurr,
							oldVCurr);

				setVisibility(View.GONE);
			}

			if (confirmRect.contains(x, y)) {
				oldVCurr = vCurr;
				oldHCurr = hCurr;
				if (listener != null)
					listener.onConfirmProgress(
							hCurr,
							vCurr);
				setVisibility(View.GONE);
			}

			break;

		case MotionEvent.ACTION_MOVE:

			// While no move has been recorded (both 0), the event only stores its position.
			if (prevX == 0 && prevY == 0) {

			} else {
				// Each move changes each value by at most 1, however far the finger travels,
				// clamped to min and max. Moving down increases vCurr.
				if (y - prevY < -1f && vCurr>vMin) {
					vCurr--;
					redraw = true;
				}
				if (y - prevY > 1f && vCurr<vMax) {
					vCurr++;
					redraw = true;
				}

				if (x - prevX < -1f && hCurr>hMin) {
					hCurr--;
					redraw = true;
				}
				if (x - prevX > 1f && hCurr<hMax) {
					hCurr++;
					redraw = true;
				}
			}

			//listener
			if (redraw) {
				if (listener != null)
					listener.onProgressChanged(
							hCurr,
							vCurr);

				invalidate();
			}

			prevX = x;
			prevY = y;
			break;
		}

		// Consuming every event keeps the later move and up events coming to this view.
		return true;
	}
}
