/*
 * Draws a tooltip-style panel: a toggle button (child 1) and a content container (child 0), with a
 * rounded, embossed frame around the container and a triangle pointing toward the button.
 * onMeasure caches the child sizes and sets up the toggle listener, and onLayout places the button
 * above or below the container depending on the direction. dispatchDraw then uses those cached
 * sizes to build the frame path, filling it before the children are drawn and stroking it
 * afterwards. Clicking the button flips mTooltipVisible, which hides or shows the container and
 * the frame together.
 */
package com.cynotor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynotor.R;

public class ModalView extends ViewGroup {

	/**
	 * Selects the pointing direction. With UP the button sits at the top and the triangle is on
	 * the frame's top edge. With DOWN the button is at the bottom and the triangle is on the
	 * bottom edge.
	 */
	enum Points {
		UP, DOWN,
	};

	/**
	 * These fixed paddings and the triangle height are added to the measured size and subtracted
	 * again in onLayout. Changing one shifts both the layout and the frame geometry.
	 */
	private int mPaddingTop = 50;
	private int mPaddingLeft = 0;
	private int mPaddingRight = 0;
	private int mPaddingBottom = 50;
	private int mTriangleHeight = 20;

	private boolean mMenuListenerSet = false;
	private boolean mTooltipVisible = true;

	private View mContainer;
	private View mButton;
	private int mWidth;
	private int mHeight;
	private int mContainerWidth;
	private int mContainerHeight;
	private int mButtonWidth;
	private int mButtonHeight;
	
	private Points mPoints = Points.UP;

	public ModalView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public ModalView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// AttributeSyete : UP / DOWN
		TypedArray ta = context
				.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.ModalView, 0, 0);
		try {
			// The points attribute selects the direction: 0 is UP and 1 is DOWN. Any other value
			// keeps the default UP.
			int points = ta.getInteger(R.styleable.ModalView_points, 0);
	        if (points == 0) {
	        	mPoints = Points.UP;
	        } else if (points == 1) {
	        	mPoints = Points.DOWN;
	        }
		} finally {
			ta.recycle();
		}

		// Software layering lets the EmbossMaskFilter used in dispatchDraw take effect, because
		// mask filters are rendered by the software pipeline. Only this constructor sets it.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public ModalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Added additional menu items
	 * 
	 * @param menuItem
	 */
	public void addMenuItem(View menuItem) {

		// Takes the first child lazily, so items can be added before the first measure pass caches
		// it.
		if (mContainer == null)
			mContainer = getChildAt(0);

		if (mContainer != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			menuItem.setLayoutParams(lp);

			// Items are added only when child 0 is a ViewGroup. They get full width and wrapped
			// height.
			if (ViewGroup.class.isInstance(mContainer)) {
				((ViewGroup) mContainer).addView(menuItem);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final int canvasWidth = canvas.getWidth();
		// The button height is added here, so the frame's bottom is measured from a point below
		// the canvas. Example: a canvas height of 520 with a button height of 100 gives 620.
		final int canvasHeight = canvas.getHeight() + mButtonHeight;

		Paint stroke = new Paint();
		Paint backg = new Paint();
		Path pathFill = new Path();

		if (mTooltipVisible) {

			final int strokeWidth = 8, radius = 60;
			int left = strokeWidth, top = strokeWidth + mButtonHeight, right = canvasWidth, bottom = canvasHeight;

			// For DOWN the frame is moved up to leave room for the button below. Continuing the
			// example, bottom becomes 620-100-100-8=412 and top becomes 8.
			if (mPoints == Points.DOWN) {
				bottom -= mButtonHeight;
				bottom -= mButtonHeight;

				bottom -= strokeWidth;
				top -= mButtonHeight;
			}

			// frame shape points
			Point pTopLeft = new Point(), pTopRight = new Point(), pBottomLeft = new Point(), pBottomRight = new Point();
			// triangle shape points
			Point pTriangleLeft = new Point(), pTriangleCenter = new Point(), pTriangleRight = new Point();

			pTopLeft.x = left;
			pTopLeft.y = top + mTriangleHeight;

			pTopRight.x = right - strokeWidth;
			pTopRight.y = pTopLeft.y;

			pBottomLeft.x = pTopLeft.x;
			// For UP this is canvas height minus the stroke width. Example: 620-108 gives 512,
			// with the top edge at 108+20=128.
			pBottomLeft.y = bottom - top;

			pBottomRight.x = pTopRight.x;
			pBottomRight.y = pBottomLeft.y;

			if (mPoints == Points.UP) {
				// The triangle is centred on the button and its base spans 2/5 of the button's
				// width. Example: a 100px button gives base x values of 30 and 70 and a tip at 50.
				pTriangleLeft.x = mButtonWidth / 2 - mButtonWidth / 5; // jako pół buttona - 1/5 tego
				pTriangleLeft.y = pTopLeft.y;
				pTriangleCenter.x = mButtonWidth / 2;
				pTriangleCenter.y = top;
				pTriangleRight.x = mButtonWidth / 2 + mButtonWidth / 5; // jako pół buttona + 1/5 tego
				pTriangleRight.y = pTopLeft.y;
			} else if (mPoints == Points.DOWN) {
				pTopLeft.y = top;

				pTopRight.y = pTopLeft.y;

				// For DOWN in the example: 8+412-20-8 gives 392 for the bottom edge, and the tip
				// is at 412.
				pBottomLeft.y = top + bottom - mTriangleHeight - strokeWidth;

				pBottomRight.y = pBottomLeft.y;

				pTriangleLeft.x = mButtonWidth / 2 - mButtonWidth / 5; // jako pół buttona - 1/5 tego
				pTriangleLeft.y = pBottomRight.y;
				pTriangleCenter.x = mButtonWidth / 2;
				pTriangleCenter.y = pBottomRight.y + mTriangleHeight;
				pTriangleRight.x = mButtonWidth / 2 + mButtonWidth / 5; // jako pół buttona + 1/5 tego
				pTriangleRight.y = pBottomRight.y;
			}

			int bottomStrokeY = mTriangleHeight;
			if (mPoints == Points.DOWN)
				bottomStrokeY -= strokeWidth;

			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(strokeWidth);
			stroke.setAntiAlias(true);
			stroke.setDither(true);
			stroke.setColor(Color.argb(200, 40, 40, 40));
			float[] direction = new float[] { 1, 1, 1 };

			EmbossMaskFilter colorFilter = new EmbossMaskFilter(direction, 0.1f,
					8, 5f);
			stroke.setMaskFilter(colorFilter);

			backg.setARGB(160, 0, 0, 0);

			// The path runs counterclockwise: from the top-left corner down the left side to the
			// bottom-left arc, then along the bottom (with the triangle for DOWN) to the
			// bottom-right arc. It then goes up to the top-right arc, back along the top (with the
			// triangle for UP, right to left), through the top-left arc, and closes.
			pathFill.moveTo(pTopLeft.x, pTopLeft.y + radius);
			pathFill.arcTo(new RectF(pBottomLeft.x, pBottomLeft.y - radius,
					pBottomLeft.x + radius, pBottomLeft.y), 180, -90);

			if (mPoints == Points.DOWN) {
				pathFill.lineTo(pTriangleLeft.x, pTriangleLeft.y);
				pathFill.lineTo(pTriangleCenter.x, pTriangleCenter.y);
				pathFill.lineTo(pTriangleRight.x, pTriangleRight.y);
			}

			pathFill.arcTo(new RectF(pBottomRight.x - radius, pBottomRight.y
					- radius, pBottomRight.x, pBottomRight.y), 90, -90);
			pathFill.arcTo(new RectF(pTopRight.x - radius, pTopRight.y,
					pTopRight.x, pTopRight.y + radius), 0, -90);

			if (mPoints == Points.UP) {
				pathFill.lineTo(pTriangleRight.x, pTriangleRight.y);
				pathFill.lineTo(pTriangleCenter.x, pTriangleCenter.y);
				pathFill.lineTo(pTriangleLeft.x, pTriangleLeft.y);
			}

			pathFill.arcTo(new RectF(pTopLeft.x, pTopLeft.y, pTopLeft.x
					+ radius, pTopLeft.y + radius), 270, -90);

			pathFill.close();

			Path fillBackground = new Path(pathFill);
			// The fill is drawn before the children so it sits behind them. The stroke below is
			// drawn after super.dispatchDraw so the border covers the children's edges.
			canvas.drawPath(fillBackground, backg);
		}

		super.dispatchDraw(canvas);

		if (mTooltipVisible)
			canvas.drawPath(pathFill, stroke);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Expects exactly the container at index 0 and the button at index 1. Both are
		// dereferenced without checks.
		mContainer = getChildAt(0);
		mButton = getChildAt(1);

		if (mTooltipVisible)
			mContainer.setVisibility(View.VISIBLE);
		else
			mContainer.setVisibility(View.GONE);

		// The listener is attached only once, because onMeasure runs on every layout pass.
		if (!mMenuListenerSet) {
			mButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// toggles the tooltip
					if (mTooltipVisible) {
						mTooltipVisible = false;
						mContainer.setVisibility(View.GONE);
						// invalidate is called so dispatchDraw can add or drop the frame. The
						// visibility change on the container triggers the relayout.
						invalidate();
					} else {
						mTooltipVisible = true;
						mContainer.setVisibility(View.VISIBLE);
						invalidate();
					}
				}

			});
			mMenuListenerSet = true;
		}

		mWidth = mPaddingLeft + mPaddingRight;
		// Example for AT_MOST or UNSPECIFIED height: 50+50+20 plus a 300px container and a 100px
		// button gives 520. An EXACTLY height ignores the children entirely.
		mHeight = mPaddingTop + mPaddingBottom + mTriangleHeight;

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		int wMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth,
				MeasureSpec.AT_MOST);
		int hMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight,
				MeasureSpec.AT_MOST);

		mButton.measure(wMeasureSpec, hMeasureSpec);
		// The container receives the parent's original width spec, while the button is limited to
		// AT_MOST.
		mContainer.measure(widthMeasureSpec, hMeasureSpec);

		mContainerWidth = MeasureSpec.getSize(mContainer.getMeasuredWidth());
		mContainerHeight = MeasureSpec.getSize(mContainer.getMeasuredHeight());

		mButtonWidth = MeasureSpec.getSize(mButton.getMeasuredWidth());
		// These cached sizes are read later by onLayout and dispatchDraw, so those methods depend
		// on a measure pass having run first.
		mButtonHeight = MeasureSpec.getSize(mButton.getMeasuredHeight());

		int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (parentWidthMode == MeasureSpec.AT_MOST) {

			mWidth = mWidth + mContainerWidth;

		} else if (parentWidthMode == MeasureSpec.EXACTLY) {

			mWidth = parentWidth;

		} else if (parentWidthMode == MeasureSpec.UNSPECIFIED) {

			mWidth = mWidth + mContainerWidth;

		}

		if (parentHeightMode == MeasureSpec.AT_MOST) {

			mHeight = mHeight + mContainerHeight + mButtonHeight;

		} else if (parentHeightMode == MeasureSpec.EXACTLY) {

			mHeight = parentHeight;

		} else if (parentHeightMode == MeasureSpec.UNSPECIFIED) {

			mHeight = mHeight + mContainerHeight + mButtonHeight;

		}

		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onLayout(boolean isChanged, int l, int t, int r, int b) {

		// Children are laid out on every pass, since their content may change while this view's
		// bounds do not.
		ViewGroup container = (ViewGroup) this.getChildAt(0);
		View button = this.getChildAt(1);

		// The container's top leaves space for the padding, the triangle and the button. Its right
		// edge uses this view's width minus mPaddingRight.
		if (mPoints == Points.UP) {
			// Button (ImageView only )
			button.layout(0, 0, mButtonWidth, mButtonHeight);
			// Container
			container.layout(0, mPaddingTop + mTriangleHeight + mButtonHeight,
					r - l - mPaddingRight, mHeight - mPaddingBottom);
		} else if (mPoints == Points.DOWN) {
			// Button (ImageView only )
			button.layout(0, mHeight - mButtonHeight, mButtonWidth, mHeight);
			// Container
			container.layout(
					0, mHeight - mTriangleHeight - mPaddingTop
							- mButtonHeight - mContainerHeight, r - l
							- mPaddingRight,
					mHeight - mPaddingBottom
							- mTriangleHeight
							- mButtonHeight);
		}
	}
}
