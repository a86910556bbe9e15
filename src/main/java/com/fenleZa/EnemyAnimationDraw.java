/*
 * Time-driven frame sequencer for enemy sprites. It stores a start position, frames and a move
 * speed for the caller. nextFrame returns the bitmap for the current moment, stepping forward only
 * when the delay has passed and the caller is drawing.
 */
package com.fenleZa;

import android.graphics.Bitmap;

import java.util.Date;

public class EnemyAnimationDraw {
	protected float x;
	protected float y;
	protected Bitmap[] bitmaps;
	protected long duration;
	protected boolean repeat;
	protected Long lastBitmapTime;
	protected int step;
	protected float move_speed;
	protected int type;
	protected int drawTime;

	/**
	 * A single-bitmap enemy always repeats and keeps move_speed at 0, so nextFrame keeps returning
	 * that one bitmap.
	 */
	public EnemyAnimationDraw(float x, float y, Bitmap bitmap, long duration, int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = new Bitmap[] { bitmap };
		this.duration = duration;
		this.repeat = true;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
	}

	public EnemyAnimationDraw(float x, float y, Bitmap[] bitmaps, long duration, boolean repeat, int type, float move_speed) {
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
	
    public Bitmap nextFrame(boolean isDraw) {
        Bitmap result = null;
        if(step >= bitmaps.length) {
            if(repeat) {
                // Clearing the time makes the branch below treat this call as a fresh start,
                // resetting step to 0 and returning the first frame.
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
