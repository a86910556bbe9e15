/*
 * Runs a side-scrolling runner game: a render loop draws to a SurfaceHolder and, each frame,
 * moves, draws and collides all sprites. run() locks the canvas and calls doDraw. doDraw measures
 * the milliseconds since the previous frame and draws the layers back to front: background,
 * ground, plain effects, obstacles, then the robot. The robot pass also reads the pending command
 * in robot_type, tests the robot against each obstacle, and updates energy, score and the
 * knock-back position. Each sprite kind has a live list and a buffer; the add methods append to a
 * buffer under this object's lock, and each draw pass merges its buffer before iterating, so
 * sprites created mid-frame appear on the next frame. The constructor loads sounds, a font and all
 * scaled bitmaps, and queues the opening sprites, before run() starts.
 */
package com.fenleZa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements Runnable so run() can be given to a thread; stopDrawing() ends its loop.
 */
public class DrawRunning implements Runnable {

	/**
	 * Single images, scaled in prepareImage by GameUtil.beishu. mainBg is stretched to GameUtil.w
	 * by GameUtil.h. banner_blue and banner_yellow are rebuilt by addNengLiang whenever energy
	 * changes, so their width follows the energy level.
	 */
	public Bitmap upBitmap, downBitmap, leftBitmap, rightBitmap, banner_bg,
			banner_blue, banner_yellow, yellowBitmap, blueBitmap,
			yellowBitmap_notok, blueBitmap_notok, mainBg;
	/**
	 * Frame sequences that the animation objects step through. Single-image backdrops and
	 * obstacles use one-element arrays so they fit the same animation types. robot_down_Bitmap
	 * reuses four rotation frames in reverse order.
	 */
	public Bitmap[] robot_run_Bitmap, robot_jump_Bitmap, robot_rote_Bitmap,
			robot_fastrun_Bitmap, robot_dodge_Bitmap, robot_attact_Bitmap,
			robot_attact2_Bitmap, robot_down_Bitmap, robot_bigBond_Bitmap,
			groundBg, build1_Bitmap, build2_Bitmap, build3_Bitmap,
			build4_Bitmap, build5_Bitmap, zhangAi1_Bitmap, zhangAi2_Bitmap,
			zhangAi3_Bitmap, zhangAi4_Bitmap, cloud1_Bitmap, cloud2_Bitmap,
			cloud3_Bitmap, cloud4_Bitmap, cloud5_Bitmap, qianghuo_Bitmap;
	/**
	 * Gate for gameplay motion. While false, sprites stop scrolling, drawTime stops counting so no
	 * obstacle spawns, knocked-away and score-text effects are not drawn, and robot commands are
	 * discarded. Every game-over branch in drawRobAnimation sets it back to false.
	 */
	public boolean isDraw = false;
	// 2:跳跃，4：自转，5:闪躲，8：电力冲刺，10坠地
	public int robot_type = 0;
	/**
	 * Energy units. Blue is earned by attacking a type 4 obstacle; yellow by spinning past type 1,
	 * dodging type 2 or clearing type 3 vertically. 15 units fill a bar and light the matching
	 * button in doDraw. Any hit resets yellow to 0.
	 */
	public int nengliang_blue = 0, nengliang_yellow = 0;
	/**
	 * Frame counter that drives obstacle spawning. The value 1 means not started and makes doDraw
	 * reset its clock. It advances only while isDraw is true and is set back to 1 on game over.
	 */
	public int drawTime = 1;
	/**
	 * Multiplier on every scrolling distance. It is 2 during a dash and goes back to 1 when the
	 * dash ends or on game over.
	 */
	public int fastrun = 1;// 急速奔跑
	/**
	 * score_everyBound is the growing bonus for obstacles cleared without a hit: it rises by 10
	 * per reward and drops back to 10 on any hit. Rewards are added to Setting.score; score and
	 * score_everyAdd are only reset in this class.
	 */
	public int score = 0, score_everyAdd = 100, score_everyBound = 10;
	/**
	 * addZhangAiPinlv is the number of counted frames between obstacles, and runPinlv is the
	 * divisor in the scroll formula. addZhangAi lowers both every 20 obstacles, to floors of 30
	 * and 12, so obstacles come more often and scroll faster. zhangAiNumber counts spawned
	 * obstacles and is not reset here.
	 */
	public int addZhangAiPinlv = 100, zhangAiNumber = 0, runPinlv = 20;
	/**
	 * Time of the previous frame and the milliseconds elapsed since it, both set by doDraw. Every
	 * per-frame movement is scaled by robetRunTime, so distance depends on elapsed time rather
	 * than on the number of frames.
	 */
	protected Long lastBitmapTime, robetRunTime;
	private SurfaceHolder surfaceHolder;
	/**
	 * Handler that setState posts its messages to.
	 */
	private Handler mHandler;
	private Context gameContext;
	/**
	 * Each sprite kind has a live list, walked by its draw method outside any lock, and a buffer
	 * that the add methods fill under this object's lock. Draw methods move the buffer into the
	 * live list at the start of their pass. This lets code queue sprites while a live list is
	 * being iterated, even from inside that loop, without a ConcurrentModificationException.
	 */
	private List<AnimationDraw> animationDraws;
	private List<AnimationDraw> buffers;
	private List<RobotAnimationDraw> robotAnimationDraws;
	private List<RobotAnimationDraw> robotBuffers;
	private List<BackGroundAnimationDraw> backGroundAnimationDraws;
	private List<BackGroundAnimationDraw> backGroundBuffers;
	private List<EnemyAnimationDraw> enemyAnimationDraws;
	private List<EnemyAnimationDraw> enemyBuffers;
	private List<ZhangAiAnimationDraw> zhangAiAnimationDraws;
	private List<ZhangAiAnimationDraw> zhangAiBuffers;
	private List<GroundAnimationDraw> groundAnimationDraws;
	private List<GroundAnimationDraw> groundBuffers;
	/**
	 * Pool of up to 100 streams. soundPoolMap maps the keys 1 to 8 used by play() to the load ids
	 * the pool returned.
	 */
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundPoolMap;
	/**
	 * Font loaded from the assets and used by score_text for the floating score numbers.
	 */
	private Typeface mFace1;
	Paint paint_yellow, score_text;
	/**
	 * Keeps run() looping; stopDrawing() clears it.
	 */
	private boolean running;
	/**
	 * Music stream volume, read once in the constructor and passed as both the left and right
	 * volume of every sound.
	 */
	int streamVolume;

	/**
	 * Plays a sound by its constructor key, but only when GameUtil.music is on. uLoop goes to
	 * SoundPool as the loop count: 0 plays once, -1 repeats forever. A key outside 1 to 8 has no
	 * map entry, so unboxing the null lookup throws NullPointerException.
	 */
	public void play(int sound, int uLoop) {
		if (GameUtil.music) {
			soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume,
					1, uLoop, 1f);
		}
	}

	/**
	 * Builds the paints, lists, sound pool and bitmaps, then marks the loop as running.
	 * prepareImage also queues the opening sprites, so every bitmap doDraw reads exists before
	 * run() is started.
	 */
	public DrawRunning(SurfaceHolder surfaceHolder, Handler mHandler,
			Context context) {
		this.surfaceHolder = surfaceHolder;
		this.mHandler = mHandler;
		this.gameContext = context;
		/*
		 * 初始化画图资源
		 */
		paint_yellow = new Paint();
		paint_yellow.setColor(Color.YELLOW);
		paint_yellow.setAntiAlias(true);
		paint_yellow.setStyle(Paint.Style.STROKE);
		animationDraws = new ArrayList<AnimationDraw>();
		buffers = new ArrayList<AnimationDraw>();
		robotAnimationDraws = new ArrayList<RobotAnimationDraw>();
		robotBuffers = new ArrayList<RobotAnimationDraw>();
		backGroundAnimationDraws = new ArrayList<BackGroundAnimationDraw>();
		backGroundBuffers = new ArrayList<BackGroundAnimationDraw>();
		enemyAnimationDraws = new ArrayList<EnemyAnimationDraw>();
		enemyBuffers = new ArrayList<EnemyAnimationDraw>();
		zhangAiAnimationDraws = new ArrayList<ZhangAiAnimationDraw>();
		zhangAiBuffers = new ArrayList<ZhangAiAnimationDraw>();
		groundAnimationDraws = new ArrayList<GroundAnimationDraw>();
		groundBuffers = new ArrayList<GroundAnimationDraw>();
		/** 创建多个声音同时播放池,最多同时播放100个声音文件 */
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		mFace1 = Typeface.createFromAsset(gameContext.getAssets(),
				"fonts/scoretf.ttf");
		score_text = new Paint();
		score_text.setTypeface(mFace1);
		// Text size scales with GameUtil.beishu like the bitmaps. The ARGB alpha of 180 makes the
		// green score text partly transparent.
		score_text.setTextSize(26 * GameUtil.beishu);
		score_text.setARGB(180, 9, 244, 14);
		// for加载音乐
		AudioManager mgr = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前音乐音量
		// 将音乐加装入池中
		soundPoolMap.put(1, soundPool
				.load(gameContext, R.raw.roll_sound, 1)); 
		soundPoolMap.put(2, soundPool
				.load(gameContext, R.raw.jump_sound, 1)); 
		soundPoolMap.put(3, soundPool
				.load(gameContext, R.raw.hurt_sound, 1)); 
		soundPoolMap.put(4, soundPool.load(gameContext, R.raw.dapao, 1));
		soundPoolMap.put(5, soundPool.load(gameContext, R.raw.pivot_sound, 1));
		soundPoolMap.put(6,
				soundPool.load(gameContext, R.raw.inverse_sound, 1)); 
		soundPoolMap.put(7,
				soundPool.load(gameContext, R.raw.attack_sound, 1)); 
		soundPoolMap.put(8, soundPool.load(gameContext, R.raw.attackhit_sound,
				1)); 

		// Loads every bitmap and queues the first robot, clouds, buildings and ground tiles; they
		// join the live lists on the first drawn frame.
		prepareImage(gameContext);
		running = true;
	}

	/**
	 * Render loop: each pass locks the whole surface, draws one frame and posts it. The
	 * surfaceHolder monitor is held while drawing, so setState, which takes the same lock, waits
	 * for the frame in progress. After stopDrawing() the current frame finishes, the loop exits
	 * and the sound pool's resources are released.
	 */
	public void run() {
		while (running) {
			Canvas canvas = null;
			synchronized (surfaceHolder) {
				try {
					canvas = surfaceHolder.lockCanvas(null);
					// When no canvas is available, continue still runs the finally block. That
					// block skips the unlock because canvas is null, and the loop tries again at
					// once.
					if (canvas == null) continue;
					// Adds anti-aliasing and bitmap filtering to every draw on this canvas,
					// including bitmaps drawn with a null Paint.
					canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
					doDraw(canvas);
				} finally {
					if (canvas != null) {
						// Posting from finally means an exception thrown in doDraw still releases
						// the surface; the exception then leaves run() and ends the loop.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
		soundPool.release();
	}

	/**
	 * Draws one frame: the HUD bars, the five sprite layers back to front, then the energy buttons
	 * on top. In between it advances the frame counter and spawns an obstacle when the counter
	 * reaches a multiple of addZhangAiPinlv. The layer order sets overlap, so the robot is painted
	 * over obstacles and ground.
	 */
	private void doDraw(Canvas canvas) {
		// While drawTime is 1 the clock is reset every frame, so robetRunTime is 0 and nothing
		// moves. The first frame with isDraw true also moves drawTime to 2, which ends the reset;
		// elapsed time counts from that frame on.
		if (drawTime == 1) {
    		lastBitmapTime = System.currentTimeMillis();
    		if (isDraw) {
    			drawTime++;
    		}
    	}
		Long nowTime = System.currentTimeMillis();
		// Example: frames at 1000 ms and 1016 ms give robetRunTime 16, which the draw passes turn
		// into distance.
		robetRunTime = nowTime - lastBitmapTime;
		lastBitmapTime = nowTime;
		// Centred background; mainBg is already screen-sized, so this puts it at the origin.
		canvas.drawBitmap(mainBg, GameUtil.w / 2 - mainBg.getWidth() / 2,
				GameUtil.h / 2 - mainBg.getHeight() / 2, null);
		// Empty blue energy bar, centred at (120, 20) times beishu. The blue fill is drawn at the
		// same left edge, so the width set by addNengLiang grows rightward from there.
		canvas.drawBitmap(banner_bg, (120 * GameUtil.beishu
				- banner_bg.getWidth() / 2), (20 * GameUtil.beishu
				- banner_bg.getHeight() / 2), null);
		// A zero level skips the fill, because addNengLiang keeps only a 1-beishu-wide placeholder
		// for that case.
		if (nengliang_blue != 0) {
			canvas.drawBitmap(banner_blue, (120 * GameUtil.beishu
					- banner_bg.getWidth() / 2), (20 * GameUtil.beishu
					- banner_bg.getHeight() / 2), null);
		}
		// Mirror of the blue bar, centred 120 beishu in from the right edge, with the yellow fill
		// drawn the same way.
		canvas
				.drawBitmap(banner_bg, (GameUtil.w - 120
						* GameUtil.beishu
						- banner_bg.getWidth() / 2), (20 * GameUtil.beishu
						- banner_bg.getHeight() / 2), null);
		if (nengliang_yellow != 0) {
			canvas.drawBitmap(banner_yellow, (GameUtil.w - 120
					* GameUtil.beishu
					- banner_bg.getWidth() / 2), (20 * GameUtil.beishu
					- banner_bg.getHeight() / 2), null);
		}
		// ///////////////////背景渲染
		drawBackGroundAnimation(canvas);
		// ///////////////////地面渲染
		drawGroundAnimation(canvas);
		// /////////////////普通动画渲染
		drawBasicAnimation(canvas);
		// ////////////////障碍渲染
		drawZhangAiAnimation(canvas);
		// ///////////////机器人渲染
		drawRobAnimation(canvas);
		
		// Counts only frames played while isDraw is true, so pausing or game over freezes obstacle
		// spawning.
		if (isDraw) {
			drawTime++;
		}
		// The extra increment moves drawTime off the multiple. Without it, while isDraw is false
		// and the counter stays put, an obstacle would spawn every frame. Example: with
		// addZhangAiPinlv 100, drawTime 100 spawns one obstacle and becomes 101; the next spawn
		// comes at 200.
		if (drawTime % addZhangAiPinlv == 0) {
			drawTime++;
			addZhangAi();
		}
		// //////////////能量按钮的渲染
		if (nengliang_blue >= 15) {
			// Buttons switch to their ready image at 15 units, the same level that fills a bar in
			// addNengLiang. Blue sits near the top left and yellow is flush with the right edge.
			canvas.drawBitmap(blueBitmap, 10 * GameUtil.beishu,
					GameUtil.beishu * 30, null);
		} else {
			canvas.drawBitmap(blueBitmap_notok, 10 * GameUtil.beishu,
					GameUtil.beishu * 30, null);
		}
		if (nengliang_yellow >= 15) {
			canvas.drawBitmap(yellowBitmap, GameUtil.w - yellowBitmap.getWidth(),
					GameUtil.beishu * 30, null);
		} else {
			canvas
					.drawBitmap(yellowBitmap_notok, GameUtil.w - yellowBitmap.getWidth(),
							GameUtil.beishu * 30, null);
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>普通物体绘制动画
	 * <p><b>Parameters:</b>@param canvas</p> 
	 */
	public void drawBasicAnimation(Canvas canvas) {
		// Merges newly queued effects under the same lock the add methods use, then walks the live
		// list without it. Type 2 is a knocked-away obstacle that spins off; type 3 is floating
		// score text; any other type is drawn centred at its position. Each effect is dropped when
		// nextFrame returns null or when its own limit below is reached.
		synchronized (this) {
			if (!buffers.isEmpty()) {
				animationDraws.addAll(buffers);
				buffers.clear();
			}
		}
		if (!animationDraws.isEmpty()) {
			Iterator<AnimationDraw> aniIt = animationDraws.iterator();
			while (aniIt.hasNext()) {
				AnimationDraw ani = aniIt.next();

				// A null frame means the sequence has ended; every draw pass in this class removes
				// the object at that point.
				Bitmap nextFrame = ani.nextFrame(isDraw);
				if (nextFrame == null) {
					// 一次播放完成暂时删除本动画绘制对象
					aniIt.remove();
					continue;
				}
				// Type 2 is drawn only while isDraw is true. While play is stopped these effects
				// disappear from the screen but stay in the list.
				if (ani.type == 2) {
					if (isDraw) {
						// 被击飞的障碍物旋转移动
						ani.x -= ((robetRunTime * ani.move_speed) / runPinlv)
								* fastrun;
						// Each drawn frame turns the sprite 8 degrees about a point near the
						// bottom of its first frame while it drifts left at scroll speed. Past 90
						// degrees it is removed; from a degree of 0 that takes 12 frames, since 8
						// × 12 = 96.
						ani.degree += 8;
						// save and restore keep the rotation from affecting later draws on this
						// canvas.
						canvas.save();
						canvas.rotate(
								ani.degree,
								ani.x,
								ani.y + ani.bitmaps[0].getHeight() / 2 - 6
										* GameUtil.beishu);
						canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth()
								/ 2, ani.y - nextFrame.getHeight() / 2, null);
						canvas.restore();
						if (ani.degree > 90) {
							aniIt.remove();
						}
					}

				} else if (ani.type == 3) {
					// Score text also shows only while isDraw is true. It drifts left and rises at
					// half its leftward speed, so 4 px left means 2 px up. It is removed once the
					// animation's own drawTime passes 20.
					if (isDraw) {
						// 分数上升动画移动
						ani.x -= ((robetRunTime * ani.move_speed) / runPinlv)
								* fastrun;
						ani.y -= (((robetRunTime * ani.move_speed) / runPinlv)
								* fastrun) / 2;
						canvas.drawText(ani.scoreText, ani.x, ani.y, score_text);
						if (ani.drawTime > 20) {
							aniIt.remove();
						}
					}

				} else {
					
					// Other effects, such as the muzzle flash, are drawn centred on (x, y) and do
					// not scroll.
					canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth() / 2,
							ani.y - nextFrame.getHeight() / 2, null);
				}
			}
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>障碍物渲染
	 * <p><b>Parameters:</b>@param canvas</p> 
	 */
	public void drawZhangAiAnimation(Canvas canvas) {
		// Obstacles scroll left by robetRunTime × move_speed / runPinlv × fastrun. Example with
		// beishu 1: 20 ms, move_speed 4 and runPinlv 20 give 4 px, or 8 px during a dash. An
		// obstacle leaves the list only when nextFrame returns null or when isRemove is set by a
		// hit, a dash or the big-bond shot.
		synchronized (this) {
			if (!zhangAiBuffers.isEmpty()) {
				zhangAiAnimationDraws.addAll(zhangAiBuffers);
				zhangAiBuffers.clear();
			}
		}
		// 画动画效果
		if (!zhangAiAnimationDraws.isEmpty()) {
			Iterator<ZhangAiAnimationDraw> aniIt = zhangAiAnimationDraws
					.iterator();
			while (aniIt.hasNext()) {
				ZhangAiAnimationDraw ani = aniIt.next();

				Bitmap nextFrame = ani.nextFrame(isDraw);

				if (nextFrame == null) {
					// 一次播放完成暂时删除本动画绘制对象
					aniIt.remove();
					continue;
				}
				if (isDraw) {
					// 障碍物移动
					ani.x -= ((robetRunTime * ani.move_speed) / runPinlv)
							* fastrun;
				}

				canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth() / 2,
						ani.y - nextFrame.getHeight() / 2, null);
				// Removal comes after drawing, so an obstacle flagged during the previous frame's
				// robot pass is shown for one more frame before it goes.
				if (ani.isRemove) {
					aniIt.remove();
				}
			}
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>土地绘制
	 * <p><b>Parameters:</b>@param canvas</p> 
	 */
	public void drawGroundAnimation(Canvas canvas) {
		// Ground tiles are one screen wide and placed side by side, so they loop. A tile whose
		// centre passes half a screen left of the origin is replaced by a copy two widths further
		// right. Example with w 800: a tile at x -404 is queued again at 1196.
		synchronized (this) {
			if (!groundBuffers.isEmpty()) {
				groundAnimationDraws.addAll(groundBuffers);
				groundBuffers.clear();
			}
		}
		// 画地面草地效果
		if (!groundAnimationDraws.isEmpty()) {
			Iterator<GroundAnimationDraw> aniIt = groundAnimationDraws
					.iterator();
			while (aniIt.hasNext()) {
				GroundAnimationDraw ani = aniIt.next();

				Bitmap nextFrame = ani.nextFrame(isDraw);

				if (nextFrame == null) {
					// 一次播放完成暂时删除本动画绘制对象
					aniIt.remove();
					continue;
				}
				if (isDraw) {
					// 草地移动
					ani.x -= ((robetRunTime * ani.move_speed) / runPinlv)
							* fastrun;
				}

				canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth() / 2,
						ani.y - nextFrame.getHeight() / 2, null);
				if (ani.x < -(GameUtil.w/2)) {
					// The copy goes through the buffer, because adding straight to
					// groundAnimationDraws would break the running iterator; it joins on the next
					// pass. The copy always gets frame time 50 and looping on, whatever the old
					// tile had.
					addGroundAnimationDraw(new GroundAnimationDraw(
							(GameUtil.w * 2 + ani.x), ani.y, ani.bitmaps, 50,
							true, ani.type, ani.move_speed));
					aniIt.remove();
				}
			}
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>云彩、高楼渲染
	 * <p><b>Parameters:</b>@param canvas</p> 
	 */
	public void drawBackGroundAnimation(Canvas canvas) {
		// Clouds and buildings recycle the same way as ground tiles. Once x falls below -w/2, each
		// is queued again 2w to the right, keeping its own y, bitmaps, type and speed.
		synchronized (this) {
			if (!backGroundBuffers.isEmpty()) {
				backGroundAnimationDraws.addAll(backGroundBuffers);
				backGroundBuffers.clear();
			}
		}
		// 画动画效果
		if (!backGroundAnimationDraws.isEmpty()) {
			Iterator<BackGroundAnimationDraw> aniIt = backGroundAnimationDraws
					.iterator();
			while (aniIt.hasNext()) {
				BackGroundAnimationDraw ani = aniIt.next();

				Bitmap nextFrame = ani.nextFrame(isDraw);

				if (nextFrame == null) {
					// 一次播放完成暂时删除本动画绘制对象
					aniIt.remove();
					continue;
				}
				if (isDraw) {
					// 背景云彩、房屋移动
					ani.x -= ((robetRunTime * ani.move_speed) / runPinlv)
							* fastrun;
				}
				canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth() / 2,
						ani.y - nextFrame.getHeight() / 2, null);
				if (ani.x < -(GameUtil.w)/2) {
					addBackGroundAnimationDraw(new BackGroundAnimationDraw(
							(GameUtil.w * 2 + ani.x), ani.y, ani.bitmaps, 50,
							true, ani.type, ani.move_speed));
					aniIt.remove();
				}
			}
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>机器人移动渲染
	 * <p><b>Parameters:</b>@param canvas</p> 
	 */
	public void drawRobAnimation(Canvas canvas) {
		// Advances the robot's state machine. For each robot animation it replaces a finished one
		// with the run cycle, draws it, and applies per-type behaviour: the jump arc, the dash
		// timeout and the big-bond shot. It then switches to a new animation if robot_type asks
		// and the current one allows; otherwise it tests the robot against every obstacle.
		// Replacements are queued and the current animation is removed, so the new one is drawn
		// from the next frame.
		synchronized (this) {
			if (!robotBuffers.isEmpty()) {
				robotAnimationDraws.addAll(robotBuffers);
				robotBuffers.clear();
			}
		}
		// 画动画效果
		if (!robotAnimationDraws.isEmpty()) {
			Iterator<RobotAnimationDraw> aniIt = robotAnimationDraws
					.iterator();
			while (aniIt.hasNext()) {
				RobotAnimationDraw ani = aniIt.next();

				Bitmap nextFrame = ani.nextFrame(isDraw);
				// A non-looping animation (spin, dodge, attack, big bond or fall) has run out, so
				// the robot goes back to running at the same spot. robot_type is not cleared on
				// this path, so a pending command carries over to the next frame.
				if (nextFrame == null) {
					// Attack starts 4 beishu higher, so when it ends the robot is lowered back to
					// its earlier height.
					if (ani.type == 6) {
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y
								+ 4 * GameUtil.beishu, robot_run_Bitmap, 50,
								true, 1));
					} else {
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_run_Bitmap, 50, true, 1));
					}
					aniIt.remove();
					continue;
				}
				canvas.drawBitmap(nextFrame, ani.x - nextFrame.getWidth() / 2,
						ani.y - nextFrame.getHeight() / 2, null);
				//如果是跳跃
				if (ani.type == 2) {
					// The jump follows y = begin_y - 40t + 5t², with t = elapsed ms × 0.008. It
					// peaks at t = 4 (500 ms), 80 px above begin_y, and returns to it at t = 8
					// (1000 ms). It uses the wall clock, so fastrun and isDraw do not affect it. y
					// is updated after drawing, so each frame shows the previous frame's height.
					long nowTime = System.currentTimeMillis();
					float time = (float) ((nowTime - ani.beginBitmapTime) * 0.008);
					ani.y = ani.begin_y + (-40) * time + 5 * time
							* time;
					// Landing test: once y passes below the ground line at 220 beishu, the run
					// cycle takes over at that height.
					if (ani.y > 220 * GameUtil.beishu) {
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x,
								ani.y, robot_run_Bitmap, 50, true, 1));
						aniIt.remove();
						continue;
					}
				
					//电力加速
				} else if (ani.type == 8) {
					// The dash lasts until the animation's drawTime passes 100. Only then does
					// fastrun drop back to 1 and the run cycle return.
					if (ani.drawTime > 100) {
						fastrun = 1;
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_run_Bitmap, 50, true, 1));
						aniIt.remove();
						continue;
					}
					
					//枪火
				} else if (ani.type == 9) {
					// At step 7 the big-bond attack fires, and step++ moves past 7 so it cannot
					// fire again. It plays sound 4 and shows the muzzle flash ahead of and above
					// the robot. It also clears the screen: every obstacle in the live list is
					// flagged for removal and replaced by a spinning type 2 copy.
					if (ani.step == 7) {
						ani.step++;
						play(4, 0);
						addAnimationDraw(new AnimationDraw(
								ani.x + 36 * GameUtil.beishu,
								ani.y - 20 * GameUtil.beishu, qianghuo_Bitmap, 50,
								false, 1));
						for (int i = 0; i < zhangAiAnimationDraws.size(); i++) {
							zhangAiAnimationDraws.get(i).isRemove = true;
							addAnimationDraw(new AnimationDraw(
									zhangAiAnimationDraws.get(i).x,
									zhangAiAnimationDraws.get(i).y,
									zhangAiAnimationDraws.get(i).bitmaps, 50,
									true, 2, zhangAiAnimationDraws.get(i).move_speed));
						}
					}
				}
				// 有新的动作指令时切换动画（跳跃、冲刺、大招、坠地中不切换）
				if (robot_type != 0 && ani.type != 2 && ani.type != robot_type
						&& ani.type != 8 && ani.type != 9 && ani.type != 10
						&& isDraw) {
					//向前奔跑，1
					if (robot_type == 1) {
						// Switches also require isDraw to be true and the command to differ from
						// the current type, so sending the run command while already running
						// changes nothing. Command 1 restarts the run cycle at the same spot.
						robot_type = 0;
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_run_Bitmap, 50, true, 1));
						//跳跃，2
					} else if (robot_type == 2) {
						robot_type = 0;
						// The jump loops its frames and is ended by the landing test, not by
						// running out of frames.
						play(2, 0);
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_jump_Bitmap, 50, true, 2));
						//自转，4
					} else if (robot_type == 4) {
						robot_type = 0;
						// Spin and dodge are one-shot: they end when nextFrame returns null and
						// fall back to running. While they last, they are the states the collision
						// tests accept as counters.
						play(1, 0);
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_rote_Bitmap, 50, false, 4));
						
					//闪躲，5
					} else if (robot_type == 5) {
						robot_type = 0;
						play(5, 0);
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_dodge_Bitmap, 50, false, 5));
						
						//冲刺,8
					} else if (robot_type == 8) {
						// fastrun doubles at once, so all scrolling moves twice as far per
						// millisecond until the dash ends.
						fastrun = 2;
						robot_type = 0;
						play(6, 0);
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_fastrun_Bitmap, 50, true, 8));
						
						//巨无霸，9
					} else if (robot_type == 9) {
						// Big bond plays no sound here; its sound comes with the shot at step 7.
						robot_type = 0;
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y,
								robot_bigBond_Bitmap, 50, false, 9));
						
						//枪击，6
					} else if (robot_type == 6) {
						// Attack frames are drawn 4 beishu higher, and the end-of-animation path
						// puts the robot back down.
						robot_type = 0;
						play(7, 0);
						addRobotAnimationDraw(new RobotAnimationDraw(ani.x, ani.y
								- 4 * GameUtil.beishu, robot_attact_Bitmap, 50, false,
								6));
					}
					// The old animation is removed and collision checks are skipped for this
					// frame; the replacement joins on the next frame.
					robot_type = 0;
					aniIt.remove();
					continue;
				}
				// 检测是否碰到障碍物
				robot_type = 0;
				// Any command not acted on above has just been discarded, so commands sent during
				// a jump, dash, big bond or fall are lost, not queued. Collision is horizontal:
				// the robot's centre must be within half the obstacle's first-frame width of the
				// obstacle's centre. Only type 3 adds a vertical test. The check runs on every
				// overlapping frame, which is why rewards are guarded by hasAddNengliang. Example:
				// a 50-wide obstacle at x 180 overlaps a robot at 160, since 20 < 25.
				for (int i = 0; i < zhangAiAnimationDraws.size(); i++) {
					if (Math.abs(ani.x - zhangAiAnimationDraws.get(i).x) < zhangAiAnimationDraws
							.get(i).bitmaps[0].getWidth() / 2) {
						Log.e("pengdao", "type="+zhangAiAnimationDraws.get(i).type);
						if (zhangAiAnimationDraws.get(i).type == 1) {
							// Type 1 is beaten by spin (4) and dash (8); any other state is a hit.
							// A hit plays sound 3, resets yellow energy and the bonus, and removes
							// the obstacle. It also knocks the robot 30 beishu back into a fall
							// animation at ground level. With beishu 1, a robot starting at 160
							// falls to 130, 100, 70, 40 and 10; the next hit finds x - 30 below 0
							// and ends the game.
							if (ani.type != 4 && ani.type != 8) {
								play(3, 0);
								nengliang_yellow = 0;
								score_everyBound = 10;
								zhangAiAnimationDraws.get(i).isRemove = true;
								// Game over stops play through isDraw = false and resets the
								// per-run fields to their starting values before calling
								// Setting.gameover(). No robot animation is queued on this path,
								// so the list is left without a robot.
								if (ani.x - 30 < 0) {
									this.isDraw = false;
									nengliang_blue = 0;
									nengliang_yellow = 0;
									drawTime = 1;
									fastrun = 1;
									score = 0;
									score_everyAdd = 100;
									score_everyBound = 10;
									Setting.gameover();
								} else {
									addRobotAnimationDraw(new RobotAnimationDraw(
											ani.x - 30 * GameUtil.beishu,
											220 * GameUtil.beishu, robot_down_Bitmap, 100,
											false, 10));
								}
								// addNengLiang(0, 0) changes no level but rebuilds both bar
								// bitmaps, which shrinks the yellow bar to match the reset.
								addNengLiang(0, 0);
								aniIt.remove();
								

							} else if (ani.type == 8) {
								// A dash smashes the obstacle: it plays sound 8, flags the
								// obstacle for removal and launches a spinning copy at its
								// position and speed, with no energy or score.
								play(8, 0);
								zhangAiAnimationDraws.get(i).isRemove = true;
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x,
										zhangAiAnimationDraws.get(i).y,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 2, zhangAiAnimationDraws.get(i).move_speed));

							} else if (ani.type == 4) {
								// The reward is paid once per obstacle even though the overlap
								// lasts several frames: yellow +1, bonus +10, and Setting.score
								// gains 100 plus the new bonus. Example: bonus 10 becomes 20, 120
								// points are added, and "+ 120" rises from the obstacle at height
								// 180 beishu; the next cleared obstacle gives 140. The obstacle
								// itself stays and scrolls past.
								if(!zhangAiAnimationDraws.get(i).hasAddNengliang)
								{
								addNengLiang(1, 0);
								score_everyBound += 10;
								Setting.score = Setting.score + 100
										+ score_everyBound;
								Setting.upDateScore();
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x, 180
												* GameUtil.beishu,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 3, 2 * GameUtil.beishu, "+ "
												+ (score_everyBound + 100)));
								zhangAiAnimationDraws.get(i).hasAddNengliang=true;
								}

							}
						} else if (zhangAiAnimationDraws.get(i).type == 2) {
							// Type 2 follows the same pattern as type 1 but is beaten by dodge (5)
							// instead of spin.
							if (ani.type != 5 && ani.type != 8) {
								play(3, 0);
								nengliang_yellow = 0;
								score_everyBound = 10;
								if (ani.x - 30 < 0) {
									this.isDraw = false;
									nengliang_blue = 0;
									nengliang_yellow = 0;
									drawTime = 1;
									fastrun = 1;
									score = 0;
									score_everyAdd = 100;
									score_everyBound = 10;
									Setting.gameover();
								} else {
									addRobotAnimationDraw(new RobotAnimationDraw(
											ani.x - 30 * GameUtil.beishu,
											220 * GameUtil.beishu, robot_down_Bitmap, 100,
											false, 10));
								}
								addNengLiang(0, 0);
								zhangAiAnimationDraws.get(i).isRemove = true;
								aniIt.remove();
							} else if (ani.type == 8) {
								play(8, 0);
								zhangAiAnimationDraws.get(i).isRemove = true;
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x,
										zhangAiAnimationDraws.get(i).y,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 2, zhangAiAnimationDraws.get(i).move_speed));

							
							} else if (ani.type == 5) {
								if(!zhangAiAnimationDraws.get(i).hasAddNengliang)
								{
									zhangAiAnimationDraws.get(i).hasAddNengliang=true;
								addNengLiang(1, 0);
								score_everyBound += 10;
								Setting.score = Setting.score + 100
										+ score_everyBound;
								Setting.upDateScore();
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x, 180
												* GameUtil.beishu,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 3, 2 * GameUtil.beishu, "+ "
												+ (score_everyBound + 100)));
								}

							}
						} else if (zhangAiAnimationDraws.get(i).type == 3) {
							// Type 3 also needs vertical overlap, within half the obstacle's
							// height. It is placed at y 230 beishu and is 40 beishu tall, so it
							// overlaps a robot on the 220 ground line (10 < 20), and only a dash
							// gets through at ground level. A robot more than 20 beishu away
							// vertically, as when high enough in a jump, earns the reward instead.
							if (Math.abs(ani.y - zhangAiAnimationDraws.get(i).y) < zhangAiAnimationDraws
									.get(i).bitmaps[0].getHeight() / 2) {
								if (ani.type != 8) {
									play(3, 0);
									nengliang_yellow = 0;
									score_everyBound = 10;
									if (ani.x - 30 < 0) {
										this.isDraw = false;
										nengliang_blue = 0;
										nengliang_yellow = 0;
										drawTime = 1;
										fastrun = 1;
										score = 0;
										score_everyAdd = 100;
										score_everyBound = 10;
										Setting.gameover();
									} else {
										addRobotAnimationDraw(new RobotAnimationDraw(
												ani.x - 30 * GameUtil.beishu,
												220 * GameUtil.beishu, robot_down_Bitmap,
												100, false, 10));
									}
									addNengLiang(0, 0);
									zhangAiAnimationDraws.get(i).isRemove = true;
									aniIt.remove();
								} else if (ani.type == 8) {
									play(8, 0);
									zhangAiAnimationDraws.get(i).isRemove = true;
									addAnimationDraw(new AnimationDraw(
											zhangAiAnimationDraws.get(i).x,
											zhangAiAnimationDraws.get(i).y,
											zhangAiAnimationDraws.get(i).bitmaps,
											50, true, 2,
											zhangAiAnimationDraws.get(i).move_speed));

								}
								
							} else  {
								// Vertically clear: the reward is paid once, whatever animation
								// the robot is in.
								if(!zhangAiAnimationDraws.get(i).hasAddNengliang)
								{
									zhangAiAnimationDraws.get(i).hasAddNengliang=true;
								addNengLiang(1, 0);
								score_everyBound += 10;
								Setting.score = Setting.score + 100
										+ score_everyBound;
								Setting.upDateScore();
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x, 180
												* GameUtil.beishu,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 3, 2 * GameUtil.beishu, "+ "
												+ (score_everyBound + 100)));
								}

							}
						} else if (zhangAiAnimationDraws.get(i).type == 4) {
							// Type 4 is beaten by attack (6) or dash. The first overlapping frame
							// of an attack pays blue energy and score. On later overlapping frames
							// hasAddNengliang is already set, so control falls to the last branch
							// and the obstacle is knocked away with sound 8. A dash goes straight
							// to that branch with no reward.
							if (ani.type != 6 && ani.type != 8) {
								play(3, 0);
								nengliang_yellow = 0;
								score_everyBound = 10;
								if (ani.x - 30 < 0) {
									this.isDraw = false;
									nengliang_blue = 0;
									nengliang_yellow = 0;
									drawTime = 1;
									fastrun = 1;
									score = 0;
									score_everyAdd = 100;
									score_everyBound = 10;
									Setting.gameover();
								} else {
									addRobotAnimationDraw(new RobotAnimationDraw(
											ani.x - 30 * GameUtil.beishu,
											220 * GameUtil.beishu, robot_down_Bitmap, 100,
											false, 10));
								}
								addNengLiang(0, 0);
								zhangAiAnimationDraws.get(i).isRemove = true;
								aniIt.remove();
							} else if (ani.type == 6
									&& !zhangAiAnimationDraws.get(i).hasAddNengliang) {
									zhangAiAnimationDraws.get(i).hasAddNengliang=true;
								// Blue is the second argument of addNengLiang, so this adds one
								// blue unit and no yellow.
								addNengLiang(0, 1);
								score_everyBound += 10;
								Setting.score = Setting.score + 100
										+ score_everyBound;
								Setting.upDateScore();
								addAnimationDraw(new AnimationDraw(
										zhangAiAnimationDraws.get(i).x, 180
												* GameUtil.beishu,
										zhangAiAnimationDraws.get(i).bitmaps, 50,
										true, 3, 2 * GameUtil.beishu, "+ "
												+ (score_everyBound + 100)));
							} else {
								play(8, 0);
								// The spinning copy uses zhangAi4_Bitmap, the same image
								// addZhangAi gives every type 4 obstacle.
								addAnimationDraw(new AnimationDraw(zhangAiAnimationDraws.get(i).x,zhangAiAnimationDraws.get(i).y,zhangAi4_Bitmap,50,true,2,
										zhangAiAnimationDraws.get(i).move_speed));
								zhangAiAnimationDraws.get(i).isRemove=true;
							}
						}
					}
				}
			}
		}
	}

	// 添加动画效果
	public void addAnimationDraw(AnimationDraw animationDraw) {
		// Queues an effect that is drawn from the next drawBasicAnimation pass. Locking on this
		// matches the merge step, so a call from another thread cannot interleave with it.
		synchronized (this) {
			buffers.add(animationDraw);
		}
	}

	// 添加动画效果
	public void addRobotAnimationDraw(RobotAnimationDraw animationDraw) {
		// Same buffer rule for robot animations: a queued one joins robotAnimationDraws on the
		// next robot pass.
		synchronized (this) {
			robotBuffers.add(animationDraw);
		}
	}

	// 添加动画效果
	public void addGroundAnimationDraw(GroundAnimationDraw animationDraw) {
		// Used both for the opening tiles and for the recycled copies made inside
		// drawGroundAnimation's loop.
		synchronized (this) {
			groundBuffers.add(animationDraw);
		}
	}

	// 添加动画效果
	public void addBackGroundAnimationDraw(BackGroundAnimationDraw animationDraw) {
		// Used both for the opening clouds and buildings and for the copies recycled inside
		// drawBackGroundAnimation's loop.
		synchronized (this) {
			backGroundBuffers.add(animationDraw);
		}
	}

	// 添加动画效果
	public void addEnemyAnimationDraw(EnemyAnimationDraw animationDraw) {
		synchronized (this) {
			enemyBuffers.add(animationDraw);
		}
	}

	// 添加动画效果
	public void addZhangAiAnimationDraw(ZhangAiAnimationDraw animationDraw) {
		// Obstacles queued here by addZhangAi start scrolling on the next obstacle pass.
		synchronized (this) {
			zhangAiBuffers.add(animationDraw);
		}
	}

	/**
	 * Only ends the loop; the frame in progress completes, and run() then releases the sound pool.
	 */
	public void stopDrawing() {
		running = false;
	}

	/**
	 * Posts a message to mHandler. Mode 1 sends level_up 0 and end_game 0, mode 2 sends level_up 4
	 * and end_game 0, and any other mode sends nothing. Because it holds the surfaceHolder lock, a
	 * call from another thread waits for the frame being drawn.
	 */
	public void setState(int mode, CharSequence message) {
		/*
		 * 通过Handler发送状态消息
		 */

		synchronized (surfaceHolder) {
			// Only the mode is sent, as two flags in the bundle.
			if (mode == 1) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("level_up", 0);
				b.putInt("end_game", 0);
				msg.setData(b);
				mHandler.sendMessage(msg);
			} else if (mode == 2) {
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("end_game", 0);
				b.putInt("level_up", 4);
				msg.setData(b);
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>添加资源图片
	 * <p><b>Parameters:</b>@param context</p> 
	 */
	public void prepareImage(Context context) {
		// Decodes each drawable and scales it to a fixed size times GameUtil.beishu, or to the
		// full screen for mainBg and groundBg. GameUtil.w, GameUtil.h and GameUtil.beishu must
		// therefore be set before the constructor runs. Finally it queues the opening sprites.
		upBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.up),
				(int) (100 * GameUtil.beishu), (int) (100 * GameUtil.beishu),
				true);
		downBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.down), (int) (100 * GameUtil.beishu),
				(int) (100 * GameUtil.beishu), true);
		leftBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.left), (int) (100 * GameUtil.beishu),
				(int) (100 * GameUtil.beishu), true);
		rightBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.right), (int) (100 * GameUtil.beishu),
				(int) (100 * GameUtil.beishu), true);
		// The bar background is 150 beishu wide: exactly 15 energy units of 10 beishu each, the
		// width addNengLiang gives a full bar.
		banner_bg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.banner_bg),
				(int) (150 * GameUtil.beishu), (int) (10 * GameUtil.beishu), true);
		// The fill bars start as 1-beishu-wide placeholders; addNengLiang replaces them as energy
		// changes.
		banner_blue = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.blue_bg), (int) (1 * GameUtil.beishu),
				(int) (10 * GameUtil.beishu), true);
		banner_yellow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.yellow_bg), (int) (1 * GameUtil.beishu),
				(int) (10 * GameUtil.beishu), true);
		blueBitmap = Bitmap
				.createScaledBitmap(BitmapFactory.decodeResource(gameContext
						.getResources(), R.drawable.blue_btn), (int) (100 * GameUtil.beishu),
						(int) (100 * GameUtil.beishu), true);
		yellowBitmap = Bitmap
				.createScaledBitmap(BitmapFactory.decodeResource(gameContext
						.getResources(), R.drawable.yellow_btn), (int) (100 * GameUtil.beishu),
						(int) (100 * GameUtil.beishu), true);
		blueBitmap_notok = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(),
						R.drawable.blue_btn_not_ok), (int) (100 * GameUtil.beishu),
				(int) (100 * GameUtil.beishu), true);
		yellowBitmap_notok = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(),
						R.drawable.yellow_btn_not_ok), (int) (100 * GameUtil.beishu),
				(int) (100 * GameUtil.beishu), true);
		// Stretched to the screen size; createScaledBitmap does not keep the source aspect ratio.
		mainBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.main_bg), (int) GameUtil.w,
				(int) GameUtil.h, true);
		// 地面
		groundBg = new Bitmap[1];
		// Each ground tile is one screen wide, which is why the tiles are queued w apart and
		// recycled at -w/2.
		groundBg[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				gameContext.getResources(), R.drawable.ground), (int) GameUtil.w,
				(int) GameUtil.h, true);
		cloud1_Bitmap = new Bitmap[1];
		cloud1_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.cloud1),
				(int) (40 * GameUtil.beishu), (int) (15 * GameUtil.beishu), true);
		cloud2_Bitmap = new Bitmap[1];
		cloud2_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.cloud2),
				(int) (60 * GameUtil.beishu), (int) (20 * GameUtil.beishu), true);
		cloud3_Bitmap = new Bitmap[1];
		cloud3_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.cloud3),
				(int) (60 * GameUtil.beishu), (int) (24 * GameUtil.beishu), true);
		cloud4_Bitmap = new Bitmap[1];
		cloud4_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.cloud4),
				(int) (70 * GameUtil.beishu), (int) (26 * GameUtil.beishu), true);
		cloud5_Bitmap = new Bitmap[1];
		cloud5_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.cloud5),
				(int) (40 * GameUtil.beishu), (int) (14 * GameUtil.beishu), true);
		// ///////////主角可角色动作序列////////////
		robot_run_Bitmap = new Bitmap[8];
		robot_run_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_run_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.run_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap = new Bitmap[11];
		robot_jump_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[8] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_9),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[9] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_10),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_jump_Bitmap[10] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.jump_11),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap = new Bitmap[8];
		robot_rote_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_rote_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		// The fall animation plays the last four rotation frames in reverse order.
		robot_down_Bitmap = new Bitmap[4];
		robot_down_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_down_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_down_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_down_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.roat_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap = new Bitmap[8];
		robot_dodge_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_dodge_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.dodge_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap = new Bitmap[10];
		robot_attact_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_1),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_2),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_3),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_4),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_5),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_6),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_7),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_8),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[8] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_9),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact_Bitmap[9] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact1_10),
				(int) (70 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap = new Bitmap[10];
		robot_attact2_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[8] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_9),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_attact2_Bitmap[9] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.attact2_10),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		// Big-bond frames are larger, at 86 beishu square; the shot fires when this animation's
		// step reaches 7.
		robot_bigBond_Bitmap = new Bitmap[16];
		robot_bigBond_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_1),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_2),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_3),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_4),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_5),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_6),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_7),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_8),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[8] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_9),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[9] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_10),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[10] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_11),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[11] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_12),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[12] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_13),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[13] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_14),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[14] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_15),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_bigBond_Bitmap[15] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.big_bond_16),
				(int) (86 * GameUtil.beishu), (int) (86 * GameUtil.beishu), true);
		robot_fastrun_Bitmap = new Bitmap[8];
		robot_fastrun_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		robot_fastrun_Bitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.fast_run_8),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		// //////////高楼与障碍物///////////////
		build1_Bitmap = new Bitmap[1];
		build1_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.tall_building),
				(int) (120 * GameUtil.beishu), (int) (130 * GameUtil.beishu), true);
		build2_Bitmap = new Bitmap[1];
		build2_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.tall_building2),
				(int) (120 * GameUtil.beishu), (int) (130 * GameUtil.beishu), true);
		build3_Bitmap = new Bitmap[1];
		build3_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.tall_building3),
				(int) (120 * GameUtil.beishu), (int) (130 * GameUtil.beishu), true);
		build4_Bitmap = new Bitmap[1];
		build4_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.tall_building4),
				(int) (120 * GameUtil.beishu), (int) (130 * GameUtil.beishu), true);
		build5_Bitmap = new Bitmap[1];
		build5_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.tall_building5),
				(int) (120 * GameUtil.beishu), (int) (130 * GameUtil.beishu), true);
		// Obstacle images. Their sizes are also the hit sizes in drawRobAnimation: half the width
		// horizontally and, for zhangAi3, half the height vertically.
		zhangAi1_Bitmap = new Bitmap[1];
		zhangAi1_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.ludeng),
				(int) (50 * GameUtil.beishu), (int) (160 * GameUtil.beishu), true);
		zhangAi2_Bitmap = new Bitmap[1];
		zhangAi2_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.people),
				(int) (24 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		zhangAi3_Bitmap = new Bitmap[1];
		zhangAi3_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.lajixiang),
				(int) (40 * GameUtil.beishu), (int) (40 * GameUtil.beishu), true);
		zhangAi4_Bitmap = new Bitmap[1];
		zhangAi4_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.zombie),
				(int) (36 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		// ///////枪攻击///////////
		qianghuo_Bitmap = new Bitmap[7];
		// Muzzle-flash frames, played once as a non-looping type 1 effect when the big-bond shot
		// fires.
		qianghuo_Bitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo1),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo2),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo3),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo4),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo5),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo6),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		qianghuo_Bitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
				.decodeResource(gameContext.getResources(), R.drawable.qianghuo7),
				(int) (60 * GameUtil.beishu), (int) (70 * GameUtil.beishu), true);
		// ////////动画队列步骤准备///////////////
		// 增加机器人动画序列
		addRobotAnimationDraw(new RobotAnimationDraw(160 * GameUtil.beishu,
				220 * GameUtil.beishu, robot_run_Bitmap, 50, true, 1));
		// 增加背景动画序列
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(
				380 * GameUtil.beishu, 120 * GameUtil.beishu, cloud1_Bitmap, 50,
				true, 1, 2 * GameUtil.beishu));
		// Clouds move at 2 beishu, half the 4 beishu of the buildings and ground, so they cross
		// the screen more slowly.
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(
				480 * GameUtil.beishu, 150 * GameUtil.beishu, cloud2_Bitmap, 50,
				true, 1, 2 * GameUtil.beishu));
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(
				580 * GameUtil.beishu, 110 * GameUtil.beishu, cloud3_Bitmap, 50,
				true, 1, 2 * GameUtil.beishu));
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(
				680 * GameUtil.beishu, 100 * GameUtil.beishu, cloud4_Bitmap, 50,
				true, 1, 2 * GameUtil.beishu));
		// 增加高楼
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(GameUtil.w,
				GameUtil.h / 2 + 30 * GameUtil.beishu, build1_Bitmap, 50, true, 1,
				4 * GameUtil.beishu));
		// Buildings start off the right edge at staggered distances and at different heights, and
		// enter as the scene scrolls.
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(GameUtil.w + 200
				* GameUtil.beishu, GameUtil.h / 2 + 60 * GameUtil.beishu,
				build2_Bitmap, 50, true, 1, 4 * GameUtil.beishu));
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(GameUtil.w + 400
				* GameUtil.beishu, GameUtil.h / 2 + 40 * GameUtil.beishu,
				build3_Bitmap, 50, true, 1, 4 * GameUtil.beishu));
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(GameUtil.w + 600
				* GameUtil.beishu, GameUtil.h / 2 + 70 * GameUtil.beishu,
				build4_Bitmap, 50, true, 1, 4 * GameUtil.beishu));
		addBackGroundAnimationDraw(new BackGroundAnimationDraw(GameUtil.w + 880
				* GameUtil.beishu, GameUtil.h / 2 + 80 * GameUtil.beishu,
				build5_Bitmap, 50, true, 1, 4 * GameUtil.beishu));
		// 增加地面动画序列
		addGroundAnimationDraw(new GroundAnimationDraw(0,
				GameUtil.h / 2, groundBg, 50, true, 1, 4 * GameUtil.beishu));
		// Three screen-wide tiles centred at 0, w and 2w, so the screen is covered from the first
		// frame.
		addGroundAnimationDraw(new GroundAnimationDraw(GameUtil.w,
				GameUtil.h / 2, groundBg, 50, true, 1, 4 * GameUtil.beishu));
		addGroundAnimationDraw(new GroundAnimationDraw(GameUtil.w * 2,
				GameUtil.h / 2, groundBg, 50, true, 1, 4 * GameUtil.beishu));

	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>添加机器人
	 * <p><b>Parameters:</b></p> 
	 */
	public void addNewRob() {
		// Queues a running robot at the starting position (160, 220) times beishu, the same place
		// prepareImage uses. Game over leaves no robot in the list, and this puts one back.
		addRobotAnimationDraw(new RobotAnimationDraw(160 * GameUtil.beishu,
				220 * GameUtil.beishu, robot_run_Bitmap, 50, true, 1));
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>能量条增加
	 * <p><b>Parameters:</b>@param yellow
	 * <p><b>Parameters:</b>@param blue</p> 
	 */
	public void addNengLiang(int yellow, int blue) {
		// Adds to the levels, then rebuilds each bar bitmap at 10 beishu per unit. Example with
		// beishu 1.5: a blue level of 3 gives a 45-pixel fill. A zero level gets the 1-beishu
		// placeholder. Above 15 the level is still stored, but no branch runs, so the last bitmap,
		// at most 15 units wide, stays.
		nengliang_blue += blue;
		nengliang_yellow += yellow;
		if (nengliang_blue == 0 || nengliang_blue < 0) {
			banner_blue = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(gameContext.getResources(),
							R.drawable.blue_bg), (int) (1 * GameUtil.beishu),
					(int) (10 * GameUtil.beishu), true);
		} else if (nengliang_blue <= 15) {
			banner_blue = Bitmap
					.createScaledBitmap(BitmapFactory.decodeResource(
							gameContext.getResources(), R.drawable.blue_bg),
							(int) (10 * GameUtil.beishu * nengliang_blue),
							(int) (10 * GameUtil.beishu), true);
		}
		if (nengliang_yellow == 0||nengliang_blue < 0) {
			banner_yellow = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(gameContext.getResources(),
							R.drawable.yellow_bg), (int) (1 * GameUtil.beishu),
					(int) (10 * GameUtil.beishu), true);
		} else if (nengliang_yellow <= 15) {
			banner_yellow = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(gameContext.getResources(),
							R.drawable.yellow_bg),
					(int) (10 * GameUtil.beishu * nengliang_yellow),
					(int) (10 * GameUtil.beishu), true);
		}
	}

	/**
	 * 
	 * <p><b>Method/FunctionName:</b> void</p> 
	 * <b>Description:</b>添加障碍
	 * <p><b>Parameters:</b></p> 
	 */
	public void addZhangAi() {
		// Math.random() * 4 + 1 lies in [1, 5), so the cast picks types 1 to 4 with equal chance
		// and one obstacle is always added. Each starts 200 beishu beyond the right edge, at a
		// height set by its type, and scrolls at 4 beishu.
		int type = (int) (Math.random() * 4 + 1);
		if (type == 1) {
			addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w + 200
					* GameUtil.beishu, 170 * GameUtil.beishu, zhangAi1_Bitmap, 50, true,
					1, 4 * GameUtil.beishu));
		} else if (type == 2) {
			addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w + 200
					* GameUtil.beishu, 220 * GameUtil.beishu, zhangAi2_Bitmap, 50, true,
					2, 4 * GameUtil.beishu));
		} else if (type == 3) {
			addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w + 200
					* GameUtil.beishu, 230 * GameUtil.beishu, zhangAi3_Bitmap, 50, true,
					3, 4 * GameUtil.beishu));
		} else if (type == 4) {
			addZhangAiAnimationDraw(new ZhangAiAnimationDraw(GameUtil.w + 200
					* GameUtil.beishu, 220 * GameUtil.beishu, zhangAi4_Bitmap, 50, true,
					4, 4 * GameUtil.beishu));
		}
		// Every 20th obstacle speeds the game up. From its starting value of 100, the spawn
		// interval drops by 10 and reaches its floor of 30 at the 140th obstacle. runPinlv drops
		// by 2 from 20 and reaches its floor of 12 at the 80th obstacle, making scrolling 20/12,
		// about 1.67 times, as fast.
		zhangAiNumber++;
		if (zhangAiNumber % 20 == 0) {
			addZhangAiPinlv -= 10;
			if (addZhangAiPinlv < 30) {
				addZhangAiPinlv = 30;
			}
			runPinlv -= 2;
			if (runPinlv < 12) {
				runPinlv = 12;
			}
		}
	}
}
