/*
 * Checks that the package's launch intent names FirstActivity, and that the screen it opens binds
 * four image views, the help layout and four help pictures whose drawables are frame animations.
 */
package com.fenleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheStartScreenWithTheViewsItBinds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fenleZa");
		assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
		// Paused frames wait for the clock, so the help animations, which repeat for ever, cannot
		// keep the main looper busy while setup runs.
		ShadowChoreographer.setPaused(true);
		Activity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		for (int id : new int[] { R.id.play_btn, R.id.help_btn, R.id.back_btn, R.id.zombie }) {
			assertTrue(activity.findViewById(id) instanceof ImageView);
		}
		assertTrue(activity.findViewById(R.id.help_layout) instanceof RelativeLayout);
		for (int id : new int[] { R.id.help_img_1, R.id.help_img_2, R.id.help_img_3, R.id.help_img_4 }) {
			// The cast also fails the test, with a ClassCastException, if a help id is bound to
			// something other than an ImageView.
			assertTrue(((ImageView) activity.findViewById(id)).getDrawable() instanceof AnimationDrawable);
		}
	}
}
