/*
 * Tests DrawRunning's rules by calling its own methods, with no surface and no draw thread. Each
 * game is built on a main-thread handler, switched to drawing, and driven through its draw and add
 * methods against an off-screen canvas. The tests cover the sprite timing shared by six animation
 * classes, the energy bars, how often obstacles come and of which kind, how long a dash lasts, and
 * a table of robot actions against the four obstacle kinds. GameHost's reflection helpers read
 * DrawRunning's private lists.
 */
package com.fenleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the run rests on, through DrawRunning's own methods, frame by frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private RobertKillZombieRushActivity activity;
	/**
	 * Every expected size and position below is multiplied by b, read from GameUtil.beishu once
	 * the activity is set up.
	 */
	private float b;
	private Canvas canvas;

	@Before
	public void openTheRun() {
		activity = Robolectric.buildActivity(RobertKillZombieRushActivity.class).setup().get();
		b = GameUtil.beishu;
		// Draw calls paint onto this screen-sized bitmap; nothing reads its pixels back.
		canvas = new Canvas(Bitmap.createBitmap((int) GameUtil.w, (int) GameUtil.h, Bitmap.Config.ARGB_8888));
	}

	private DrawRunning newGame() {
		DrawRunning game = new DrawRunning(null, new Handler(Looper.getMainLooper()), activity);
		// Each call gives a fresh game with isDraw on and robetRunTime at zero, so no robot,
		// obstacle or counter carries over between tests or table rows.
		game.isDraw = true;
		game.robetRunTime = 0L;
		return game;
	}

	/**
	 * One pixel is enough, because checkTiming compares frames by identity with assertSame, never
	 * by content.
	 */
	private static Bitmap frame() {
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	/**
	 * A sprite shows frame 0 first, holds a frame until more than its duration has passed and
	 * while paused, then steps on (frame 0 once more, then 1), and after the last frame starts
	 * again or ends with null.
	 */
	private static void checkTiming(Bitmap first, Bitmap second, Function<Boolean, Bitmap> next,
			Runnable ageOneDuration, boolean repeats) {
		// With no time passed, both calls give frame 0: the first shows it and the second holds
		// it.
		assertSame(first, next.apply(true));
		assertSame(first, next.apply(true));
		// Each aging moves lastBitmapTime back 101 ms, just past the 100 ms duration the sprites
		// are built with, so no real waiting is needed.
		ageOneDuration.run();
		assertSame(first, next.apply(false));
		assertSame(first, next.apply(true));
		ageOneDuration.run();
		assertSame(second, next.apply(true));
		ageOneDuration.run();
		// Trace with duration 100: age, paused call gives a, unpaused call gives a, age, unpaused
		// gives z, age, then a when repeating or null when not.
		if (repeats) {
			assertSame(first, next.apply(true));
		} else {
			assertNull(next.apply(true));
		}
	}

	@Test
	public void everySpriteAdvancesHoldsWhilePausedAndRepeatsOrEnds() {
		Bitmap a = frame();
		Bitmap z = frame();
		Bitmap[] frames = { a, z };
		for (boolean repeat : new boolean[] { true, false }) {
			AnimationDraw basic = new AnimationDraw(0, 0, frames, 100, repeat, 1);
			// The method reference and the aging lambda both act on the same instance, so aging
			// changes the time the next nextFrame call compares against.
			checkTiming(a, z, basic::nextFrame, () -> basic.lastBitmapTime -= 101, repeat);
			RobotAnimationDraw robot = new RobotAnimationDraw(0, 0, frames, 100, repeat, 1);
			checkTiming(a, z, robot::nextFrame, () -> robot.lastBitmapTime -= 101, repeat);
			BackGroundAnimationDraw scenery = new BackGroundAnimationDraw(0, 0, frames, 100, repeat, 1, 1);
			checkTiming(a, z, scenery::nextFrame, () -> scenery.lastBitmapTime -= 101, repeat);
			GroundAnimationDraw ground = new GroundAnimationDraw(0, 0, frames, 100, repeat, 1, 1);
			checkTiming(a, z, ground::nextFrame, () -> ground.lastBitmapTime -= 101, repeat);
			EnemyAnimationDraw enemy = new EnemyAnimationDraw(0, 0, frames, 100, repeat, 1, 1);
			checkTiming(a, z, enemy::nextFrame, () -> enemy.lastBitmapTime -= 101, repeat);
			ZhangAiAnimationDraw obstacle = new ZhangAiAnimationDraw(0, 0, frames, 100, repeat, 1, 1);
			checkTiming(a, z, obstacle::nextFrame, () -> obstacle.lastBitmapTime -= 101, repeat);
		}
	}

	@Test
	public void energyBarsGrowAUnitAPointUpToFifteen() {
		DrawRunning game = newGame();
		game.addNengLiang(1, 0);
		assertEquals((int) (10 * b), game.banner_yellow.getWidth());
		assertEquals((int) (1 * b), game.banner_blue.getWidth());
		game.addNengLiang(14, 3);
		assertEquals((int) (150 * b), game.banner_yellow.getWidth());
		assertEquals((int) (30 * b), game.banner_blue.getWidth());
		// Past fifteen a bar stays full.
		game.addNengLiang(1, 0);
		// The count itself goes on to 16; only the width stops at 150·b.
		assertEquals(16, game.nengliang_yellow);
		assertEquals((int) (150 * b), game.banner_yellow.getWidth());
		// A blue count spent below zero leaves both bars at their least width.
		game.addNengLiang(0, -4);
		// Here blue goes 3 + (−4) = −1 while yellow stays 16.
		assertEquals((int) (1 * b), game.banner_blue.getWidth());
		assertEquals((int) (1 * b), game.banner_yellow.getWidth());
	}

	@Test
	public void obstaclesComeOfEachKindAndFasterEveryTwenty() {
		// Nineteen calls leave the start values of 100 and 20; the twentieth cuts them to 90 and
		// 18, and after 200 calls they must stand at 30 and 12.
		DrawRunning game = newGame();
		for (int i = 0; i < 19; i++) {
			game.addZhangAi();
		}
		assertEquals(100, game.addZhangAiPinlv);
		assertEquals(20, game.runPinlv);
		game.addZhangAi();
		assertEquals(90, game.addZhangAiPinlv);
		assertEquals(18, game.runPinlv);
		for (int i = 20; i < 200; i++) {
			game.addZhangAi();
		}
		assertEquals(30, game.addZhangAiPinlv);
		assertEquals(12, game.runPinlv);

		// Each obstacle waiting in zhangAiBuffers must use the bitmaps and height of its type,
		// indexed by type − 1, and start 200·b past the right edge; all four types must be among
		// the 200.
		Bitmap[][] looks = { game.zhangAi1_Bitmap, game.zhangAi2_Bitmap, game.zhangAi3_Bitmap, game.zhangAi4_Bitmap };
		float[] heights = { 170 * b, 220 * b, 230 * b, 220 * b };
		Set<Integer> kinds = new HashSet<>();
		for (ZhangAiAnimationDraw obstacle : GameHost.<ZhangAiAnimationDraw>drawn(game, "zhangAiBuffers")) {
			kinds.add(obstacle.type);
			assertSame(looks[obstacle.type - 1], obstacle.bitmaps);
			assertEquals(heights[obstacle.type - 1], obstacle.y, 0);
			assertEquals(GameUtil.w + 200 * b, obstacle.x, 0);
		}
		assertEquals(4, kinds.size());
	}

	/**
	 * Outcome codes for the table, and the robot type numbers that robot_type and
	 * RobotAnimationDraw.type use here.
	 */
	private static final int PASS = 0, HIT = 1, THROWN = 2;
	private static final int RUN = 1, JUMP = 2, ROLL = 4, DODGE = 5, ATTACK = 6, DASH = 8;

	@Test
	public void dashRunsAtDoubleSpeedForAHundredFrames() {
		DrawRunning game = newGame();
		game.robot_type = DASH;
		game.drawRobAnimation(canvas);
		game.drawRobAnimation(canvas);
		// robots() joins the on-screen and buffered robot lists, so get(0) finds the dash robot
		// wherever it sits after these two draws.
		RobotAnimationDraw dash = GameHost.robots(game).get(0);
		assertEquals(2, game.fastrun);
		dash.drawTime = 99;
		game.drawRobAnimation(canvas);
		assertEquals(2, game.fastrun);
		dash.drawTime = 101;
		game.drawRobAnimation(canvas);
		assertEquals(1, game.fastrun);
		assertEquals(RUN, GameHost.robots(game).get(0).type);
	}

	/** Lamp, person, bin, zombie: what passes each, what is a hit, and that a dash throws all. */
	@Test
	public void collisionTable() {
		// Each row is obstacle type, robot action and outcome: every type has one action that
		// passes it and one that is a hit, and DASH throws each of the four.
		int[][] table = {
				{ 1, ROLL, PASS }, { 1, RUN, HIT }, { 1, DASH, THROWN },
				{ 2, DODGE, PASS }, { 2, JUMP, HIT }, { 2, DASH, THROWN },
				{ 3, JUMP, PASS }, { 3, RUN, HIT }, { 3, DASH, THROWN },
				{ 4, ATTACK, PASS }, { 4, DODGE, HIT }, { 4, DASH, THROWN } };
		// The same heights per type, 1 to 4, that addZhangAi gives its obstacles in the test
		// above.
		float[] heights = { 170 * b, 220 * b, 230 * b, 220 * b };
		for (int[] row : table) {
			String name = "obstacle " + row[0] + ", action " + row[1];
			DrawRunning game = newGame();
			Bitmap[][] looks = { game.zhangAi1_Bitmap, game.zhangAi2_Bitmap, game.zhangAi3_Bitmap, game.zhangAi4_Bitmap };
			// Setting.score is static, so each row resets it, along with the yellow count and
			// score_everyBound that the outcomes are measured from.
			Setting.score = 0;
			game.nengliang_yellow = 5;
			game.score_everyBound = 50;
			// Running is requested as robot_type 0, yet the robot it yields reports type 1, which
			// the next assertion checks against the row.
			game.robot_type = row[1] == RUN ? 0 : row[1];
			game.drawRobAnimation(canvas);
			game.drawRobAnimation(canvas);
			RobotAnimationDraw robot = GameHost.robots(game).get(0);
			assertEquals(name, row[1], robot.type);
			if (row[1] == JUMP) {
				// Half a second into the jump: the top of its arc.
				robot.beginBitmapTime -= 500;
			}
			// The obstacle sits at the robot's own x and its type's height, so the next obstacle
			// and robot draws find them overlapping.
			ZhangAiAnimationDraw obstacle = new ZhangAiAnimationDraw(robot.x, heights[row[0] - 1],
					looks[row[0] - 1], 50, true, row[0], 4 * b);
			game.addZhangAiAnimationDraw(obstacle);
			// Obstacles are drawn before the robot, and the outcome is read only after both.
			game.drawZhangAiAnimation(canvas);
			game.drawRobAnimation(canvas);

			// buffers holds the effects a collision adds, such as the score text (type 3) and the
			// thrown mark (type 2).
			List<AnimationDraw> effects = GameHost.drawn(game, "buffers");
			if (row[2] == PASS) {
				// A pass scores 160 from zero; types 1 to 3 raise yellow from 5 to 6 and leave
				// blue at 0, while type 4 leaves yellow at 5 and raises blue to 1.
				assertEquals(name, 160, Setting.score);
				assertEquals(name, row[0] == 4 ? 5 : 6, game.nengliang_yellow);
				assertEquals(name, row[0] == 4 ? 1 : 0, game.nengliang_blue);
				assertFalse(name, obstacle.isRemove);
				assertTrue(name, effects.stream().anyMatch(e -> e.type == 3 && e.scoreText.equals("+ 160")));
			} else if (row[2] == HIT) {
				// A hit scores nothing, drops yellow from 5 to 0 and score_everyBound from 50 to
				// 10, removes the obstacle, and puts a type 10 robot 30·b behind the old x.
				assertEquals(name, 0, Setting.score);
				assertEquals(name, 0, game.nengliang_yellow);
				assertEquals(name, 10, game.score_everyBound);
				assertTrue(name, obstacle.isRemove);
				RobotAnimationDraw fallen = GameHost.robots(game).get(0);
				assertEquals(name, 10, fallen.type);
				assertEquals(name, robot.x - 30 * b, fallen.x, 0.01);
			} else {
				// A throw leaves score and yellow as they were, removes the obstacle with a type 2
				// effect, and keeps the robot dashing.
				assertEquals(name, 0, Setting.score);
				assertEquals(name, 5, game.nengliang_yellow);
				assertTrue(name, obstacle.isRemove);
				assertTrue(name, effects.stream().anyMatch(e -> e.type == 2));
				assertEquals(name, DASH, GameHost.robots(game).get(0).type);
			}
		}
	}
}
