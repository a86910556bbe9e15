/*
 * Static holder for game-wide values (screen size, sound switches, map scale, damage), plus
 * helpers that read and write the best score and the has-rated flag in one private
 * SharedPreferences file. getBest fills Setting.best and saveBest writes it back, so a caller
 * loads before comparing and saves after updating.
 */
package com.fenleZa;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.util.Log;

public class GameUtil {
	
	// 屏幕宽、高
	public static float w;
	public static float h;
	
	// Music是背景音乐，sound是声音
	public static boolean music = true;
	public static boolean sound = true;
	
	// am是临时变量
	public static AudioManager am;
	
	//地图的放大倍数
	public static float beishu;
	
	//人物的伤害
	public static int demage=5;
	
	// 获取最佳记录
	public static void getBest(Context context){
		// All values live in one private preferences file.
		SharedPreferences settings = context.getSharedPreferences(
				"gaibangjiqiren", Context.MODE_PRIVATE);
		// Returns 0 on a first run when no best score is stored yet.
		Setting.best = settings.getInt("best",0);
	}
	
	// 保存最佳记录
	public static void saveBest(Context context){
		SharedPreferences settings = context.getSharedPreferences(
				"gaibangjiqiren", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("best", Setting.best);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	// 获取是否评论
	public static boolean getPinglun(Context context){
		// Stays false if reading fails, so the rating prompt is shown rather than skipped.
		boolean flag = false;
		try{
			SharedPreferences settings = context.getSharedPreferences(
					"gaibangjiqiren", Context.MODE_PRIVATE);
			flag = settings.getBoolean("ispinglun", false);
		}catch(Exception e){
			Log.e("============", "getPinglun");
		}
		return flag;
	}
	
	// 保存评论信息
	public static void savePinglun(Context context){
		try{
			SharedPreferences settings = context.getSharedPreferences(
					"gaibangjiqiren", Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("ispinglun", true);
			editor.commit();
		}catch(Exception e){
			Log.e("============", "savePinglun");
		}
	}
	
}
