/*
 * Frame-by-frame animation for an obstacle: it keeps a position, a bitmap array and a per-frame
 * duration, and nextFrame picks the bitmap to draw from the time since the last advance. The other
 * fields hold state for callers.
 */
package com.fenleZa;

import android.graphics.Bitmap;

import java.util.Date;

/* 可以实现动画效果的类（利用lastBitmapTime
 * 来控制时间间隔，计算出需要绘制的定制时间点）
 */
public class ZhangAiAnimationDraw {
	protected float x;
	protected float y;
	protected Bitmap[] bitmaps;
	protected int step;
	protected Long lastBitmapTime;
	protected long duration;//时间间隔
	protected boolean repeat;//是否重复播放
	protected int type;
	protected float move_speed;
	protected int drawTime;//绘制次数
	protected boolean isRemove = false;
	protected boolean hasAddNengliang = false;
	/**
	 * Wraps one bitmap as a repeating animation with speed 0.
	 */
	public ZhangAiAnimationDraw(float x,float y,Bitmap bitmap,long duration,int myType)
	{
		this(x,y,new Bitmap[]{bitmap},duration,true,myType,0);
	}
	public ZhangAiAnimationDraw(float x,float y,Bitmap[] bitmaps ,long duration,boolean repeat,int myType,float speed) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
		type=myType;
		move_speed=speed;
	}
	
	/**
	 * With 3 frames and duration 100, the first call stamps the time and returns frame 0. Each
	 * later call more than 100 ms on with isDraw true returns bitmaps[step], then increments step.
	 * At step 3 a repeating animation restarts at frame 0, while a one-shot returns null from then
	 * on. While isDraw is false the current frame is held.
	 */
	public Bitmap nextFrame(boolean isDraw) {
		Bitmap bitmap = null;
		if (step >= bitmaps.length) {
			if (repeat) {
				lastBitmapTime = null;	
			} else {
				return bitmap;
			}
		}
		
		if (lastBitmapTime == null) {
			lastBitmapTime = new Date().getTime();
			bitmap = bitmaps[0];
			step = 0;
		} else {
			long nowTime = System.currentTimeMillis();
			if (nowTime - lastBitmapTime > duration&&isDraw) {
				lastBitmapTime = nowTime;
				// drawTime counts frame advances, not calls.
				drawTime++;
				bitmap = bitmaps[step++];	
			} else {
				bitmap = bitmaps[step];
			}
		}
	
		return bitmap;
	}
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
