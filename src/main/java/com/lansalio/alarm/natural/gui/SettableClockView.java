package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lansalio.alarm.natural.R;
import com.lansalio.util.TimeOfDay;
import com.lansalio.util.Util;

/**
 * Subclass of ClockView that allows time adjustments to be made via touch
 * events.
 * 
 */
public class SettableClockView extends ClockView {

	/**
	 * Associate this listener with a {@link SettableClockView} to receive
	 * notifications of time set events.
	 */
	public interface OnTimeChangeListener {
		/**
		 * Fired when the clock's time setting changes.
		 * 
		 * @param newTime
		 *            the current setting of the clock
		 */
		void onTimeChanged(TimeOfDay newTime);
	}

	private static final String TAG = "SettableClockView";

	/** tap target area, in degrees */
	protected static final float TOUCH_TOLERANCE = 30.0f;

	/**
	 * when moving the hands, ignore deltas less than this amount
	 */
	private static final float MIN_THRESHOLD = 6.0f;

	/**
	 * vibration time in msec per degree of hand movement
	 */
	private static final float FACTOR_VIBRATE = 1.0f;

	/**
	 * ignore unrealistically large deltas
	 */
	private static final float MAX_THRESHOLD = 60.0f;

	/**
	 * Get PI and friends into degrees, which is what Android uses for its
	 * display angles
	 */
	protected final static double PI_TO_DEGREES = 360.0 / (Math.PI * 2.0);

	private Vibrator vibrator;
	private boolean isPushing = false;
	private float angleDelta = 0.0f;
	private OnTimeChangeListener listener = null;
	private Toast mAdviceToast;

	public SettableClockView(Context ctx, LayerDrawable faceBack) {
		super(ctx, faceBack);
		vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		setupAdviceToast(ctx);
	}

	public SettableClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettableClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The system vibrator is not fetched in the layout editor.
		if (!isInEditMode()) {
			vibrator = (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
		}
		setupAdviceToast(context);
	}

	/**
	 * Any drawable other than minuteHand gets the hour angle.
	 */
	private float computeHandAngle(RotateDrawable hand) {
		return (hand == minuteHand) ? minuteAngle : hourAngle;
	}

	/**
	 * Returns degrees clockwise from 12 o'clock, from 0 to 360: 3 o'clock gives 90 and 6 o'clock
	 * gives 180. The half sizes use integer division.
	 */
	private float computeTouchAngle(float x, float y) {
		return 180
				+ (float) (Math.atan2(-(x - getWidth() / 2), (y - getHeight()
						/ 2)) * PI_TO_DEGREES);
	}

	/**
	 * Given the position of a touch, compute the clock-radius on which the
	 * touch lies.
	 * 
	 * @param x
	 *            x coordinate of touch
	 * @param y
	 *            y coordinate of touch
	 * @return radius of the touch point, in percentage of clock radius
	 */
	private float computeTouchRadius(float x, float y) {
		// The distance is divided by half the width only, so 1.0 means the touch lies on the face
		// edge horizontally. With a 200 px wide view, a touch 100 px from the center gives 1.0.
		float cx = getWidth() / 2;
		float cy = getHeight() / 2;
		return (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy))
				/ cx;
	}

	/**
	 * One toast is built per view and reused on every show.
	 */
	private void setupAdviceToast(Context ctx) {
		mAdviceToast = Toast.makeText(ctx, R.string.setter_clock_advice,
				Toast.LENGTH_LONG);
		mAdviceToast.setGravity(Gravity.TOP, 0, Util.dp2pixel(ctx, 0));
	}

	private void updateMinutes(float oldAngle, float newAngle) {
		float deltaAngle = delta(newAngle, oldAngle);
		// A full turn is 60 minutes, so one minute is 6 degrees. A 9 degree move gives round(1.5)
		// = 2 minutes, but -9 gives round(-1.5) = -1.
		int steps = Math.round(deltaAngle / 360.0f * 60.0f);
		setTime(new TimeOfDay(getHourOfDay(), getMinute()).addMinutes(steps));

		updateTime();
	}

	private void updateTime() {
		TimeOfDay time = new TimeOfDay(getHourOfDay(), getMinute());
		Log.i(TAG, "Clock shows " + time);

		if (listener != null)
			listener.onTimeChanged(time);
	}

	/**
	 * Calcultate the combined result of the given {@code startAngle} and
	 * {@code deltaAngle}, wrapped into the range 0 to 360 degrees.
	 * 
	 * @param startAngle
	 *            an angle
	 * @param deltaAngle
	 *            an angle to add
	 */
	protected float applyDelta(float startAngle, float deltaAngle) {
		// Wraps only once, so both inputs must lie within one turn. A sum of exactly 360 is
		// returned as 360.
		float sum = startAngle + deltaAngle;
		if (sum < 0.0f) {
			sum += 360.0f;
		} else if (sum > 360.0f) {
			sum -= 360.0f;
		}
		return sum;
	}

	/**
	 * Return the difference between two angles, constrained to represent the
	 * minimum distance.
	 * 
	 * @param endAngle
	 *            the target angle, expressed in degrees
	 * @param startAngle
	 *            the starting angle
	 * @return the signed number of degrees from {@code startAngle} to
	 *         {@code endAngle}, greater than -180 and at most 180
	 */
	protected float delta(float endAngle, float startAngle) {
		// Both angles should be within 0 to 360 for a single wrap to work. For example, delta(10,
		// 350) gives -340, which becomes 20.
		float d = endAngle - startAngle;
		if (d <= -180.0f) {
			d += 360.0f;
		} else if (d > 180.0f) {
			d -= 360.0f;
		}
		return d;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Batched historical points are replayed in order before the latest one, so a fast
			// drag moves the hand through each step.
			for (int i = 0, n = event.getHistorySize(); i < n; i++) {
				processTouch(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			processTouch(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// A gesture that never grabbed the hand counts as a tap and shows the hint.
			if (!isPushing) {
				// clock wasn't touched, show tip
				showAdviceToast();
			}
			isPushing = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A gesture taken over by the parent lets go of the hand, without the hint.
			isPushing = false;
			break;
		default:
			break;
		}
		if (!isPushing) {
			vibrator.cancel();
		}
		// Returning true for every action keeps the view receiving MOVE and UP events for this
		// gesture.
		return true;
	}

	/**
	 * Interpret the touch event and reflect it in a new time on the clock
	 * 
	 * @param x
	 *            x coordinate of latest touch event
	 * @param y
	 *            y coordinate of latest touch event
	 */
	protected void processTouch(float x, float y) {
		// determine angular difference between current hand angle and touch
		// point, such that
		// 0 degrees is 12 o'clock
		if (computeTouchRadius(x, y) > 1)
			// touch does not intersect clock face
			isPushing = false;
		else {
			// potential touch of the clock face
			float touchAngle = computeTouchAngle(x, y);
			Log.d(TAG, "Touch angle: " + touchAngle + " degrees");
			// Only the minute hand can be dragged, and the hour hand follows through the time that
			// is set.
			float currentHandAngle = computeHandAngle(minuteHand);
			if (!isPushing && startsPushing(touchAngle, currentHandAngle)) {
				isPushing = true;
				// Records the offset between the finger and the hand at the moment of grabbing.
				// The hand then keeps that offset instead of jumping under the finger.
				angleDelta = delta(touchAngle, currentHandAngle);
			}
			if (isPushing) {
				float scaledDelta = -angleDelta;
				float newHandAngle = applyDelta(touchAngle, scaledDelta);
				float absHandAngleDelta = Math.abs(delta(newHandAngle,
						currentHandAngle));
				// Moves over 60 degrees release the grab, and the user must touch near the hand
				// again.
				if (absHandAngleDelta > MAX_THRESHOLD) {
					// turned too fast, disable pushing so user can resume
					isPushing = false;
					// Returning without updating means small moves add up across events until they
					// reach 6 degrees, which is one minute.
					return;
				} else if (absHandAngleDelta < MIN_THRESHOLD) {
					// too small to move the hand
					return;
				}
				// above these thresholds, we'll vibrate and move the hand

				// trigger vibrator
				long dur = (long) (absHandAngleDelta * FACTOR_VIBRATE);
				// The vibration lasts 1 ms per degree, so a 12 degree move gives 12 ms.
				vibrator.vibrate(dur);
				Log.d(TAG, "Vibrator started for " + dur + " ms");

				// move hand and set the current time
				updateMinutes(currentHandAngle, newHandAngle);
			}
		}
	}

	public void setOnTimeChangeListener(OnTimeChangeListener listener) {
		this.listener = listener;
	}

	public void showAdviceToast() {
		mAdviceToast.show();
	}

	/**
	 * Allow touches to enable hand manipulation?
	 * 
	 * @param currentHandAngle
	 *            the current hand angle, expressed in degrees
	 * @param touchAngle
	 *            the touch angle, expressed in degrees
	 * @return true if hand manipulation should start based on these angles,
	 *         false otherwise
	 */
	protected boolean startsPushing(float touchAngle, float currentHandAngle) {
		// Grabbing needs a touch within 30 degrees on either side of the minute hand.
		return Math.abs(delta(currentHandAngle, touchAngle)) <= TOUCH_TOLERANCE;
	}
}
