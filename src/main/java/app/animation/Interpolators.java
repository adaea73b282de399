/*
 * Shared TimeInterpolator constants, plus linear interpolation helpers for float and int values.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {
	
	public static final TimeInterpolator LINEAR 
		= new LinearInterpolator();
	public static final TimeInterpolator EASE_OUT 
		= new LinearOutSlowInInterpolator();
	public static final TimeInterpolator EASE_IN 
		= new FastOutLinearInInterpolator();
	public static final TimeInterpolator EASE_IN_OUT 
		= new FastOutSlowInInterpolator();
	public static final TimeInterpolator DECELERATE 
		= new DecelerateInterpolator();
	
	static public float lerp(float a, float b, float k) {
		// lerp(10, 20, 0.25) gives 10 + 0.25 * 10 = 12.5. A k outside 0..1 extrapolates past a or
		// b.
		return a + k * (b - a);
	}
	
	/**
	 * Holds at a below in and at b above out, and interpolates in between. With a 0, b 100, in
	 * 0.2, out 0.6 and k 0.4, the slope is 0.5 and the result is 50.
	 */
	static public float lerpInRange(float a, float b, float in, float out,
			float k) {
		if (k < in) {
			return a;
		} else if (k > out) {
			return b;
		} else {
			float slope = (k - in) / (out - in);
			return lerp(a, b, slope);
		}
	}
	
	static public int lerpInt(int a, int b, float k) {
		// Only the offset is rounded: lerpInt(0, 10, 0.25) gives 0 + round(2.5) = 3.
		return a + Math.round(k * (b - a));
	}
	
}
