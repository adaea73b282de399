/*
 * Holds an animator's duration and start delay as immutable values that compare equal when both
 * match, so timings can serve as hash keys. fromAnimator copies both values from an existing
 * Animator.
 */
package app.animation;

import android.animation.Animator;

/**
 * The duration and start delay of one animator, equal by value.
 */
public class AnimatorTiming {

	private final long duration;
	private final long startDelay;

	public AnimatorTiming(long duration, long startDelay) {
		this.duration = duration;
		this.startDelay = startDelay;
	}

	public static AnimatorTiming fromAnimator(Animator animator) {
		return new AnimatorTiming(animator.getDuration(), animator.getStartDelay());
	}

	public long getDuration() {
		return duration;
	}

	public long getStartDelay() {
		return startDelay;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AnimatorTiming))
			return false;
		AnimatorTiming other = (AnimatorTiming) o;
		return duration == other.duration && startDelay == other.startDelay;
	}

	@Override
	public int hashCode() {
		// Equal timings give equal hashes. For example, duration 300 and delay 0 give 31*300+0 =
		// 9300.
		return 31 * Long.hashCode(duration) + Long.hashCode(startDelay);
	}
}
