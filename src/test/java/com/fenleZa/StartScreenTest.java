/*
 * Tests FirstActivity's start screen: the rating prompt and what its buttons save, the help panel
 * and its animations, the back key with and without help showing, and the play button.
 * Choreographer frames are paused before each test and the main looper is moved on 16 ms at a
 * time, so the repeating help animations advance only with the clock. The rating flag is read back
 * from shared preferences, and the back-key ad is seen through its log line.
 */
package com.fenleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void pauseFrames() {
		// The help animations repeat for ever: frames wait for the clock, as on a device.
		ShadowChoreographer.setPaused(true);
	}

	private FirstActivity start() {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// 100 ms of frames let work posted during start-up run before a test looks for the prompt.
		idle(100);
		return activity;
	}

	/** Moves the clock a frame at a time, so each frame's work can post the next. */
	private static void idle(long millis) {
		// For 100 ms the loop takes 7 steps (t = 0 to 96), 112 ms in all; for 1000 ms, 63 steps,
		// 1008 ms.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private boolean rated() {
		return app.getSharedPreferences("gaibangjiqiren", 0).getBoolean("ispinglun", false);
	}

	/**
	 * Both down and up are sent, since the platform's default back handling acts on key up.
	 */
	private static void press(FirstActivity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void ratingOkSavesTheFlagOpensTheMarketAndEndsThePrompt() {
		FirstActivity activity = start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// OK must save the flag and start a view intent for the package's market page; a second
		// start then shows no new dialog, so the latest one is still the old prompt.
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(rated());
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fenleZa", market.getDataString());

		start();
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void ratingCancelSavesNothingSoThePromptComesAgain() {
		// Cancel closes the prompt without saving, so a second start shows a new, showing dialog.
		start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(prompt.isShowing());
		assertFalse(rated());

		start();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(prompt, again);
		assertTrue(again.isShowing());
	}

	@Test
	public void helpShowsMovingPicturesAndBackButtonHidesIt() {
		FirstActivity activity = start();
		View help = activity.findViewById(R.id.help_layout);
		assertEquals(View.INVISIBLE, help.getVisibility());

		// Within a second of opening help, each picture's view animation has started and its frame
		// animation runs, and the zombie's animation has started too.
		activity.findViewById(R.id.help_btn).performClick();
		assertEquals(View.VISIBLE, help.getVisibility());
		View jump = activity.findViewById(R.id.help_img_2);
		Animation up = jump.getAnimation();
		idle(1000);
		// The jump picture goes up, then down: bottom_top hands on to top_bottom when it ends.
		assertNotSame(up, jump.getAnimation());
		for (int id : new int[] { R.id.help_img_1, R.id.help_img_2, R.id.help_img_3, R.id.help_img_4 }) {
			ImageView picture = activity.findViewById(id);
			assertTrue(picture.getAnimation().hasStarted());
			assertTrue(((AnimationDrawable) picture.getDrawable()).isRunning());
		}
		assertTrue(((ImageView) activity.findViewById(R.id.zombie)).getAnimation().hasStarted());

		activity.findViewById(R.id.back_btn).performClick();
		assertEquals(View.INVISIBLE, help.getVisibility());
	}

	@Test
	public void backKeyWhileHelpShowsOnlyHidesHelp() {
		FirstActivity activity = start();
		activity.findViewById(R.id.help_btn).performClick();
		// With help showing, back only hides help and the activity keeps running.
		press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.help_layout).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void playStartsTheRun() {
		FirstActivity activity = start();
		activity.findViewById(R.id.play_btn).performClick();
		Intent run = shadowOf(activity).getNextStartedActivity();
		assertEquals(RobertKillZombieRushActivity.class.getName(), run.getComponent().getClassName());
	}

	@Test
	public void backKeyShowsTheDialogAdAndLeaves() {
		// On the plain start screen, back must log the startDialogAd call and finish the activity.
		FirstActivity activity = start();
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowLog.getLogsForTag("Airpush").stream()
				.anyMatch(log -> log.msg.startsWith("startDialogAd")));
		assertTrue(activity.isFinishing());
	}
}
