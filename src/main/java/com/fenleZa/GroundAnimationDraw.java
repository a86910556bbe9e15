/*
 * Frame animation used for ground pieces, with the same clock-driven stepping as the other
 * animation holders. nextFrame holds the current bitmap until more than duration milliseconds pass
 * on a drawing call. Position and move speed are stored for the caller to use.
 */
package com.fenleZa;

import android.graphics.Bitmap;

import java.util.Date;

public class GroundAnimationDraw {
	protected float x;
	protected float y;
	protected Bitmap[] bitmaps;
	protected long duration;
	protected boolean repeat;
	protected Long lastBitmapTime;
	protected int step;
	protected float move_speed;
	protected int type;
	/**
	 * Incremented on each frame advance and never reset, so after two full passes of four frames
	 * it reads 8.
	 */
	protected int drawTime;

	/**
	 * The single-bitmap form always repeats and leaves move_speed at 0.
	 */
	public GroundAnimationDraw(float x, float y, Bitmap bitmap, long duration, int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = new Bitmap[] { bitmap };
		this.duration = duration;
		this.repeat = true;
		lastBitmapTime = null;
		step = 0;
		this.type = type;
	}

	public GroundAnimationDraw(float x, float y, Bitmap[] bitmaps, long duration, boolean repeat, int type, float move_speed) {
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
	
	//  	获取下一帧
    public Bitmap nextFrame(boolean isDraw) {
        Bitmap result = null;
        // 如果步长大于等于数组长度，说明一套动画完毕，如果重复则从第一帧重新开始，否则返回空值
        if(step >= bitmaps.length) {
            if(repeat) {
                lastBitmapTime = null;
            } else {
                return result;
            }
        }
        
        // 如果是第一次获取，则绘制第一张图片
        if(lastBitmapTime == null) {
            lastBitmapTime = (new Date()).getTime();
            result = bitmaps[step=0];
        } else {
            // 获取当前的绝对时间（以毫秒为单位）
            long nowTime = System.currentTimeMillis();
            // 判断是否过了一段时间、是否要绘制图片
            if(nowTime-lastBitmapTime > duration && isDraw){
                lastBitmapTime = nowTime;
                drawTime += 1;
                // Returns the current frame and then moves step on, so a frame is shown from the
                // advance that reached it until the one after.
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
