/*
 * Tracks one animated sprite's position and frames. nextFrame picks which bitmap to draw from
 * elapsed wall-clock time, either looping or returning null after the last frame.
 */
package com.fenleZa;

import android.graphics.Bitmap;

import java.util.Date;

public class RobotAnimationDraw {
	protected boolean isRemove=false;
	/**
	 * Counts how many times nextFrame has advanced a frame.
	 */
	protected int drawTime;
	protected float x;
	protected float y;
	protected int step;
	protected boolean repeat;
	protected float begin_y;
	protected Bitmap bitmaps[];
	/**
	 * How many milliseconds must pass before nextFrame may advance past the current frame.
	 */
	protected long duration;
	protected int type;
	protected Long beginBitmapTime;
    protected Long lastBitmapTime;
    protected float degree;
	public RobotAnimationDraw(float x, float y, Bitmap bitmaps[], long duration, boolean repeat,int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
        this.lastBitmapTime = null;
        this.step = 0;
		this.type=type;
        beginBitmapTime=new Date().getTime();
        begin_y=y;
	}
	public RobotAnimationDraw(float x, float y, Bitmap bitmap, long duration,int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = new Bitmap[] { bitmap };
		this.duration = duration;
		this.repeat = true;
        this.lastBitmapTime = null;
        this.step = 0;
		this.type=type;	
	}
	/**
	 * With 3 frames and duration 100, the first call returns frame 0. A call 150 ms later with
	 * isDraw returns frame 0 and moves step to 1. Once step reaches 3, a repeating sprite restarts
	 * at frame 0 and a one-shot returns null.
	 */
	public Bitmap nextFrame(boolean isDraw){
        if (this.step >= this.bitmaps.length) {
            if (this.repeat) {
                this.lastBitmapTime = null;
            } else {
                return null;
            }
		}
        if (this.lastBitmapTime == null) {
            this.lastBitmapTime = new Date().getTime();
            this.step = 0;
            return this.bitmaps[0];
        } else {
            long now = System.currentTimeMillis();
            // When isDraw is false the frame is held, however much time has passed.
            if (now - this.lastBitmapTime > this.duration&&isDraw) {
            	this.lastBitmapTime = now;
            	this.drawTime++;
                return this.bitmaps[this.step++];
            } else {
                return this.bitmaps[this.step];
            }
        } 
	}
	public float getX(){
		return x;
	}
	public float getY(){
		return y;
	}
}
