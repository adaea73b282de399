/*
 * Turns an inflated animator resource into per-property timings and value holders keyed by
 * property name. fromTypedArray reads a resource id from a styled attribute and hands it to
 * fromResource. fromResource inflates the resource, takes the direct children of a top-level
 * AnimatorSet or wraps a single animator, and records each ObjectAnimator through setValues and
 * setTiming. Callers then read the result through getTiming, hasTiming and getTotalDuration.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.SimpleArrayMap;

public class AnimatorSpec {

	/**
	 * Timings keyed by property name; equals, hashCode, hasTiming and getTotalDuration use only
	 * this map, never values.
	 */
	private final SimpleArrayMap<String, AnimatorTiming> timings;
	private final SimpleArrayMap<String, PropertyValuesHolder[]> values;

	public AnimatorSpec() {
		timings = new SimpleArrayMap<String, AnimatorTiming>();
		values = new SimpleArrayMap<String, PropertyValuesHolder[]>();
	}

	/**
	 * Rejects any other animator type with IllegalArgumentException. A later animator with the
	 * same property name replaces the earlier entry in both maps.
	 */
	private static void addAnimatorTiming(AnimatorSpec spec, Animator animator) {
		if (animator instanceof ObjectAnimator) {
			ObjectAnimator objectAnimator = (ObjectAnimator) animator;
			spec.setValues(objectAnimator.getPropertyName(),
					objectAnimator.getValues());
			spec.setTiming(objectAnimator.getPropertyName(),
					AnimatorTiming.fromAnimator(objectAnimator));
		} else {
			throw new IllegalArgumentException(
					"Animator must be an ObjectAnimator: " + animator);
		}
	}

	/**
	 * Returns null when the attribute is absent, when it resolves to resource id 0, or when
	 * fromResource returns null.
	 */
	public static AnimatorSpec fromTypedArray(Context context, TypedArray array, int key) {
		if (array.hasValue(key)) {
			int resId = array.getResourceId(key, 0);
			if (resId != 0) {
				return AnimatorSpec.fromResource(context, resId);
			}
		}
		return null;
	}

	public static AnimatorSpec fromResource(Context context, int resId) {
		try {
			Animator result = AnimatorInflater.loadAnimator(context, resId);

			// Only direct children are read. A nested set is not an ObjectAnimator, so
			// addAnimatorTiming throws and the catch turns that into null.
			if (result instanceof AnimatorSet) {
				return AnimatorSpec.fromAnimators(((AnimatorSet) result)
						.getChildAnimations());
			} else if (result != null) {
				List<Animator> child = new ArrayList<Animator>();
				child.add(result);
				return AnimatorSpec.fromAnimators(child);
			}
		} catch (Exception e) {
		}
		// Reached when inflation throws, the result is null, or any child is rejected, so callers
		// get null rather than an exception.
		return null;
	}

	private static AnimatorSpec fromAnimators(List<Animator> animators) {
		AnimatorSpec result = new AnimatorSpec();
		int numAnimators = animators.size();
		for (int i = 0; i < numAnimators; i++) {
			Animator animator = animators.get(i);
			addAnimatorTiming(result, animator);
		}
		return result;
	}

	/**
	 * Throws IllegalArgumentException with no message for an unknown key, so call hasTiming first
	 * when the key may be missing.
	 */
	public AnimatorTiming getTiming(String key) {
		if (!hasTiming(key)) {
			throw new IllegalArgumentException();
		}
		return timings.get(key);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AnimatorSpec))
			return false;
		AnimatorSpec other = (AnimatorSpec) o;
		return timings.equals(other.timings);
	}

	/**
	 * @return total duration of the animator spec, in other words, the highest
	 *         end time among all child animator timings
	 */
	public long getTotalDuration() {
		// Starts at 0, so an empty spec reports 0.
		long duration = 0;
		int size = timings.size();
		for (int i = 0; i < size; i++) {
			AnimatorTiming timing = timings.valueAt(i);
			// For example, one timing with duration 300 and delay 100 ends at 400 and another with
			// 200 and 0 ends at 200, so the total is 400.
			long endTime = timing.getDuration() + timing.getStartDelay();
			duration = Math.max(duration, endTime);
		}
		return duration;
	}

	public boolean hasTiming(String key) {
		// A key stored with a null timing counts as absent.
		return timings.get(key) != null;
	}

	public void setValues(String key, PropertyValuesHolder[] values) {
		this.values.put(key, values);
	}

	@Override
	public int hashCode() {
		return timings.hashCode();
	}

	public void setTiming(String key, AnimatorTiming value) {
		timings.put(key, value);
	}

	@Override
	public String toString() {
		return "\n" + getClass().getName() + "{" + Integer.toHexString(System.identityHashCode(this))
				+ " timings: " + timings + "}\n";
	}
}
