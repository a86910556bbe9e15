/*
 * Shares score and best game-wide. gameover raises best when it is beaten, and both methods
 * message the settingHandler set by the activity.
 */
package com.fenleZa;

import android.os.Handler;

public class Setting {
	public static int best = 0;
	public static int score = 0;
	public static Handler settingHandler;
	public static void gameover(){
		if(score>best){
			best = score;
		}
		settingHandler.sendEmptyMessage(1);
	}
	public static void upDateScore(){
		settingHandler.sendEmptyMessage(2);
	}
}
