/*
 * Robolectric tests for AnimatorSpec, which reads animator resources into timings per property,
 * and for the lerp helpers in Interpolators.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void specFromAFrameworkAnimatorResourceAndItsTotalDuration() {
        Context context = RuntimeEnvironment.getApplication();
        AnimatorSpec spec = AnimatorSpec.fromResource(context, android.R.animator.fade_in);
        assertTrue(spec.hasTiming("alpha"));
        long duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The framework fade_in animator must yield an alpha timing of (config_mediumAnimTime, 0);
        // with that single property, the total duration equals the same value.
        assertEquals(new AnimatorTiming(duration, 0), spec.getTiming("alpha"));
        assertEquals(duration, spec.getTotalDuration());
        // A view animation is no animator: the spec is null.
        assertNull(AnimatorSpec.fromResource(context, android.R.anim.fade_in));
    }

    @Test
    public void lerpRules() {
        assertEquals(25f, Interpolators.lerp(0, 100, 0.25f), 0f);
        // lerpInRange interpolates only inside [start, end]. A fraction of 0.75 is halfway through
        // 0.5..1, giving 50. A fraction of 0.25 lies before the range, giving 0. A fraction of 0.9
        // lies past 0.5..0.7, giving 100.
        assertEquals(50f, Interpolators.lerpInRange(0, 100, 0.5f, 1f, 0.75f), 0f);
        assertEquals(0f, Interpolators.lerpInRange(0, 100, 0.5f, 1f, 0.25f), 0f);
        assertEquals(100f, Interpolators.lerpInRange(0, 100, 0.5f, 0.7f, 0.9f), 0f);
        // 10 + 0.25 × 10 = 12.5, and the expected 13 shows that lerpInt rounds this value up.
        assertEquals(13, Interpolators.lerpInt(10, 20, 0.25f));
    }
}
