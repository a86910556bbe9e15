/*
 * Drives whole runs through RobertKillZombieRushActivity with GameHost as the display: each test
 * sets up the activity, builds a GameHost on its surface view, which creates the surface, and
 * takes the view's DrawRunning. Clicks and touches reach views on the main looper, and host.frames
 * then lets the draw thread render and runs what it posted back. After each test the host destroys
 * the surface, so frames no longer wait and the game stops drawing.
 */
package com.fenleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each job of the run, through the activity, its surface view, DrawRunning and Setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunTest {
	private RobertKillZombieRushActivity activity;
	private SurfaceAnimationView view;
	private GameHost host;
	private DrawRunning game;
	private float b;

	@Before
	public void openTheRun() {
		// Music and score are static, so both are reset before every setup; the media info
		// provider is set before the activity loads its background music.
		GameUtil.music = true;
		Setting.score = 0;
		GameHost.decodeMedia();
		activity = Robolectric.buildActivity(RobertKillZombieRushActivity.class).setup().get();
		view = activity.findViewById(R.id.knightmareView);
		// The host comes after setup: it sizes its bitmap from the laid-out view and calls the
		// surface callbacks the view registered.
		host = new GameHost(view);
		game = view.getThread();
		b = GameUtil.beishu;
	}

	@After
	public void closeTheRun() {
		host.destroy();
	}

	/**
	 * Idling the main looper runs whatever the click posted before the test looks.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Two frames after the click let the draw thread run before the test reads the game's lists.
	 */
	private void play() {
		click(R.id.game_play);
		host.frames(2);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Each event goes straight to the surface view with equal down and event times; swipe starts
	 * every gesture at 320, 250 and ends it at the given offset.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void swipe(float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, 320, 250);
		touch(MotionEvent.ACTION_UP, 320 + dx, 250 + dy);
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Exactly one robot must be on screen or buffered, so an unexpected extra robot fails the test
	 * here.
	 */
	private RobotAnimationDraw robot() {
		List<RobotAnimationDraw> robots = GameHost.robots(game);
		assertEquals(1, robots.size());
		return robots.get(0);
	}

	/** Frames until the robot is back to running, as after each one-shot action. */
	private void untilRunning() {
		// At most 120 frames, about two seconds at 16 ms each, for the robot to return to type 1,
		// running.
		for (int i = 0; i < 120 && robot().type != 1; i++) {
			host.frames(1);
		}
		assertEquals(1, robot().type);
	}

	private void obstacleAtRobot(int type, Bitmap[] looks, float y) {
		game.addZhangAiAnimationDraw(new ZhangAiAnimationDraw(robot().x, y, looks, 50, true, type, 4 * b));
	}

	@Test
	public void playStartsTheRunWithMusicAndScoreZero() {
		// Before the click nothing draws; after it the play layout hides, drawing starts, the
		// music plays and the score reads 0.
		assertFalse(game.isDraw);
		click(R.id.game_play);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.play_layout).getVisibility());
		assertTrue(game.isDraw);
		assertTrue(view.BigSound.isPlaying());
		assertEquals("0", text(R.id.current_score_text));

		// A frame whose surface is not ready is skipped, and the next ones are drawn.
		host.notReady();
		// frames(2) fails unless two frames are posted within five seconds each, so the skipped
		// frame must not stop the draw loop.
		host.frames(2);
	}

	@Test
	public void theWorldScrollsLeftAndComesBackFromTheRight() {
		play();
		List<BackGroundAnimationDraw> scenery = GameHost.drawn(game, "backGroundAnimationDraws");
		List<GroundAnimationDraw> ground = GameHost.drawn(game, "groundAnimationDraws");
		BackGroundAnimationDraw cloud = scenery.get(0);
		float cloudX = cloud.x;
		float groundX = ground.get(0).x;
		host.frames(5);
		assertTrue(cloud.x < cloudX);
		assertTrue(ground.get(0).x < groundX);

		// Past half a screen off the left edge, the cloud comes back from the right.
		cloud.x = -GameUtil.w / 2 - 1;
		// The old cloud object must leave the list, and a cloud with the same bitmaps must sit
		// past GameUtil.w.
		host.frames(2);
		assertFalse(scenery.contains(cloud));
		assertTrue(scenery.stream().anyMatch(c -> c.bitmaps == cloud.bitmaps && c.x > GameUtil.w));

		// An obstacle comes every addZhangAiPinlv drawn frames, from off the right edge.
		List<ZhangAiAnimationDraw> obstacles = GameHost.drawn(game, "zhangAiAnimationDraws");
		// Drawn frames so far: 2 in play, 5, then 2 make 9; 85 more reach 94, short of 100, and 15
		// more reach 109, past it.
		host.frames(85);
		assertEquals(0, game.zhangAiNumber);
		host.frames(15);
		assertEquals(1, game.zhangAiNumber);
		assertEquals(1, obstacles.size());
		assertTrue(obstacles.get(0).x > GameUtil.w);
	}

	@Test
	public void swipesSwitchTheRobotsAction() {
		play();
		// Each row is dx, dy and the type expected: up jumps (2), down rolls (4), left dodges (5),
		// right attacks (6).
		float[][] swipes = { { 0, -100, 2 }, { 0, 100, 4 }, { -120, 0, 5 }, { 120, 0, 6 } };
		for (float[] move : swipes) {
			untilRunning();
			swipe(move[0], move[1]);
			host.frames(2);
			assertEquals((int) move[2], robot().type);
		}
	}

	@Test
	public void rightActionScoresAndWrongActionIsAHit() {
		play();
		swipe(0, 100);
		host.frames(2);
		obstacleAtRobot(1, game.zhangAi1_Bitmap, 170 * b);
		host.frames(2);
		assertEquals(120, Setting.score);
		assertEquals("120", text(R.id.current_score_text));
		assertEquals(1, game.nengliang_yellow);

		untilRunning();
		float x = robot().x;
		// A person (type 2) met while running is a hit: type 10, pushed back 30·b, yellow emptied,
		// score_everyBound 10, and the score text still 120.
		obstacleAtRobot(2, game.zhangAi2_Bitmap, 220 * b);
		host.frames(2);
		assertEquals(10, robot().type);
		assertEquals(x - 30 * b, robot().x, 0.01);
		assertEquals(0, game.nengliang_yellow);
		assertEquals(10, game.score_everyBound);
		assertEquals("120", text(R.id.current_score_text));
	}

	@Test
	public void energyBoxesFireTheBigAttackAndTheDash() {
		play();
		List<ZhangAiAnimationDraw> obstacles = GameHost.drawn(game, "zhangAiAnimationDraws");
		// Both obstacles are placed inside the right edge, at GameUtil.w − 50 and − 150, with no
		// scaling.
		game.addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w - 50, 220 * b,
				game.zhangAi4_Bitmap, 50, true, 4, 4 * b));
		game.addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w - 150, 170 * b,
				game.zhangAi1_Bitmap, 50, true, 1, 4 * b));
		tap(60 * b, 80 * b);
		host.frames(2);
		assertEquals(9, robot().type);
		assertEquals(2, obstacles.size());
		for (int i = 0; i < 60 && !obstacles.isEmpty(); i++) {
			host.frames(1);
		}
		assertTrue(obstacles.isEmpty());
		List<AnimationDraw> thrown = GameHost.drawn(game, "animationDraws");
		assertEquals(2, thrown.stream().filter(a -> a.type == 2).count());
		untilRunning();

		tap(GameUtil.w - 50 * b, 80 * b);
		host.frames(2);
		assertEquals(8, robot().type);
		assertEquals(2, game.fastrun);
	}

	/** Puts the robot at the left edge and runs it into a person. */
	private void gameOver(int score) {
		Setting.score = score;
		robot().x = 20;
		obstacleAtRobot(2, game.zhangAi2_Bitmap, 220 * b);
		host.frames(2);
	}

	@Test
	public void gameOverShowsScoreAndBestAndKeepsTheBest() {
		// Game over stops drawing and shows the game-over layout with score and best.
		play();
		gameOver(300);
		assertFalse(game.isDraw);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gameover_layout).getVisibility());
		assertEquals("300", text(R.id.score_text));
		assertEquals("300", text(R.id.best_text));

		// The next start reads the best back.
		Setting.best = 0;
		// Setting.best is zeroed first, so reading 300 after a fresh setup shows the best was kept
		// outside the static field.
		Robolectric.buildActivity(RobertKillZombieRushActivity.class).setup();
		assertEquals(300, Setting.best);
	}

	@Test
	public void retryStartsANewRunFromZero() {
		play();
		gameOver(300);
		// The old player is kept: retry must leave it in the END state, reached after release, and
		// start a new playing one.
		MediaPlayer music = view.BigSound;
		click(R.id.retry_btn);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(view.BigSound.isPlaying());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.gameover_layout).getVisibility());
		assertTrue(game.isDraw);
		assertEquals("0", text(R.id.current_score_text));
		host.frames(2);
		// After two frames the new robot is running from x 160·b.
		assertEquals(160 * b, robot().x, 0.01);
		assertEquals(1, robot().type);

		// A lower score keeps the best.
		gameOver(100);
		assertEquals("100", text(R.id.score_text));
		assertEquals("300", text(R.id.best_text));
	}

	@Test
	public void pauseButtonHoldsTheRunAndResumesIt() {
		play();
		// While paused, frames(5) still completes, so the draw thread keeps posting frames, yet
		// the ground does not move; a second click resumes and restores btn_pause.
		View pause = activity.findViewById(R.id.pause_btn);
		click(R.id.pause_btn);
		assertFalse(game.isDraw);
		assertEquals(R.drawable.btn_play, shadowOf(pause.getBackground()).getCreatedFromResId());
		GroundAnimationDraw ground = GameHost.<GroundAnimationDraw>drawn(game, "groundAnimationDraws").get(0);
		float x = ground.x;
		host.frames(5);
		assertEquals(x, ground.x, 0);

		click(R.id.pause_btn);
		assertTrue(game.isDraw);
		assertEquals(R.drawable.btn_pause, shadowOf(pause.getBackground()).getCreatedFromResId());
	}

	@Test
	public void soundButtonTurnsMusicAndSoundsOffAndOn() {
		play();
		View sound = activity.findViewById(R.id.sound_btn);
		// Sound off: GameUtil.music is false, the button shows soundoff, the music's left volume
		// is 0 and a jump plays no jump_sound; sound on reverses each.
		click(R.id.sound_btn);
		assertFalse(GameUtil.music);
		assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		assertEquals(0f, shadowOf(view.BigSound).getLeftVolume(), 0);
		swipe(0, -100);
		host.frames(2);
		assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.jump_sound));

		click(R.id.sound_btn);
		assertTrue(GameUtil.music);
		assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
		assertNotEquals(0f, shadowOf(view.BigSound).getLeftVolume(), 0);
		untilRunning();
		swipe(0, -100);
		host.frames(2);
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.jump_sound));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		play();
		// The positive button only closes the dialog and starts nothing; the negative one starts
		// FirstActivity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(quit.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
	}
}
