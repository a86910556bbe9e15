/*
 * Picks which bitmap of a frame sequence to draw at a fixed point. It advances one frame whenever
 * more than duration milliseconds of wall-clock time have passed on a call that asks to draw. The
 * constructors only store position, frames, delay, repeat flag and type. nextFrame keeps its place
 * in step and lastBitmapTime between calls, so it must be called once per drawn frame. It also
 * holds a rotation angle and a score string for whoever draws it.
 */
package com.fenleZa;

import android.graphics.Bitmap;

import java.util.Date;

public class AnimationDraw {
	protected float x;
	protected float y;
	protected Bitmap[] bitmaps;
	protected long duration;
	protected boolean repeat;
	/**
	 * Null before the first frame and after a repeating run wraps; otherwise the wall-clock
	 * millisecond of the last frame change.
	 */
	protected Long lastBitmapTime;
	protected int step;
	protected float degree = 0;
	protected float move_speed;
	protected int type;
	protected int drawTime;
	protected String scoreText = "";

	public AnimationDraw(float x, float y, Bitmap bitmap, long duration, int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = new Bitmap[] { bitmap };
		this.duration = duration;
		this.repeat = true;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
	}

	public AnimationDraw(float x, float y, Bitmap[] bitmaps, long duration, boolean repeat, int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
	}
	
	public AnimationDraw(float x, float y, Bitmap[] bitmaps, long duration, boolean repeat, int type, float move_speed) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
		this.move_speed = move_speed;
	}

	public AnimationDraw(float x, float y, Bitmap[] bitmaps, long duration, boolean repeat, int type, float move_speed, String scoreText) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
		this.move_speed = move_speed;
		this.scoreText = scoreText;
	}

    public Bitmap nextFrame(boolean isDraw) {
        Bitmap result = null;
        if(step >= bitmaps.length) {
            if(repeat) {
                lastBitmapTime = null;
            } else {
                return result;
            }
        }
        if(lastBitmapTime == null) {
            lastBitmapTime = (new Date()).getTime();
            result = bitmaps[step=0];
        } else {
            long nowTime = System.currentTimeMillis();
            if(nowTime-lastBitmapTime > duration && isDraw){
                lastBitmapTime = nowTime;
                drawTime += 1;
                // Post-increment returns the frame being left. With three frames and duration 100,
                // calls return frame 0 until an advance after 100 ms; that advance still returns 0
                // and sets step to 1.
                result = bitmaps[step++];
            } else {
                result = bitmaps[step];
            }
        }
        return result;
    }

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
