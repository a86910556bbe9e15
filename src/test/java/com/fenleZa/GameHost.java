package com.fenleZa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run, which Robolectric lacks: a display behind the game's surface that
 * tells the surface it exists, hands DrawRunning's thread a canvas on a bitmap once a frame
 * (about 16 ms, like vsync) when the test lets a frame through, and a media decoder for the
 * background music.
 */
final class GameHost implements SurfaceHolder {
	final Bitmap screen;
	private final Collection<SurfaceHolder.Callback> callbacks;
	/**
	 * Starts at 0, so the game thread draws nothing until a test calls frames or notReady. Each
	 * release lets exactly one lockCanvas through.
	 */
	private final Semaphore vsync = new Semaphore(0);
	/**
	 * Counts frames handed back through unlockCanvasAndPost, so frames can wait for each frame it
	 * let through.
	 */
	private final Semaphore posted = new Semaphore(0);
	private volatile boolean destroyed;
	private volatile boolean notReady;

	/**
	 * Every source reports a 1600 ms duration and no preparation delay. RunTest calls this before
	 * building the activity, so the music player has this info when it is set up.
	 */
	static void decodeMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1600, 0));
	}

	GameHost(SurfaceView view) {
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// The callbacks come from the holder Robolectric keeps for the view, because addCallback
		// here ignores its argument.
		callbacks = shadowOf(view).getFakeSurfaceHolder().getCallbacks();
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceCreated(this);
		}
	}

	/** Lets n frames be drawn, then runs what they posted to the main thread. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			vsync.release();
			try {
				// The five-second limit makes a game thread that stopped drawing fail the test
				// instead of hanging it.
				if (!posted.tryAcquire(5, TimeUnit.SECONDS)) {
					throw new AssertionError("the game drew no frame");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Idling after each frame, not once at the end, runs each frame's posted work before
			// the next frame is let through.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next frame finds the surface not ready: lockCanvas gives no canvas. */
	void notReady() {
		// Only one vsync is released and posted is not awaited, because a frame given no canvas
		// posts nothing.
		notReady = true;
		vsync.release();
	}

	/** The surface goes away: frames no longer wait, and the game stops drawing. */
	void destroy() {
		// The flag is set before the release, so the woken thread and every later lockCanvas skip
		// the wait.
		destroyed = true;
		vsync.release();
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceDestroyed(this);
		}
	}

	/** A private list of DrawRunning's, such as the robot or the obstacles on screen. */
	@SuppressWarnings("unchecked")
	static <T> List<T> drawn(DrawRunning game, String list) {
		try {
			Field field = DrawRunning.class.getDeclaredField(list);
			field.setAccessible(true);
			return (List<T>) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The robot on screen, or the one that takes its place at the next frame. */
	static List<RobotAnimationDraw> robots(DrawRunning game) {
		List<RobotAnimationDraw> robots = new ArrayList<>(drawn(game, "robotAnimationDraws"));
		robots.addAll(drawn(game, "robotBuffers"));
		return robots;
	}

	@Override
	public Canvas lockCanvas() {
		return lockCanvas(null);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		if (!destroyed) {
			// This cannot be interrupted, so interrupting the game thread never skips a frame's
			// wait.
			vsync.acquireUninterruptibly();
		}
		try {
			// The 16 ms sleep also runs after destroy, so a drawing loop with no wait still goes
			// at about one frame per 16 ms.
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (notReady) {
			notReady = false;
			return null;
		}
		// Every frame draws on the same bitmap, so screen shows the last frame drawn.
		return new Canvas(screen);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		// This only counts the frame, since its drawing is already on screen.
		posted.release();
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, screen.getWidth(), screen.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
