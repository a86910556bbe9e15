/*
 * Runs the full-screen game screen. onCreate stores the screen size and a scale factor in
 * GameUtil, loads the best score, and registers settingHandler with Setting so game code can show
 * the game-over panel (message 1) or refresh the score label (message 2) on the main thread. The
 * play and retry buttons hide their overlays and send messages 3 and 2 to the surface view's
 * handler. The play button also plays a click sound from a SoundPool. The back key asks before
 * leaving for FirstActivity.
 */
package com.fenleZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class RobertKillZombieRushActivity extends Activity {
	
	private SurfaceAnimationView newSurface;
	private Handler handler;
	private DisplayMetrics dm;
	private TextView score_text;
	private TextView best_text;
	private TextView current_score_text;
	private TextView retry_btn;
	private RelativeLayout gameover_layout;
	private RelativeLayout gameover_menu;
	private RelativeLayout play_layout;
	private ImageView game_play;
	private Animation gameover_menu_anim;
	
	private SoundPool soundPool;// 声明一个SoundPool
	private HashMap<Integer, Integer> soundPoolMap;// 声明一个HashMap来存放音频流的ID
	private int streamVolume;// 存放媒体音量
	/**
	 * resId is a key into soundPoolMap, not a resource id, and only key 1 is loaded in onCreate; a
	 * missing key would unbox null and throw.
	 */
	private void play(int resId, int loop) {
		soundPool.play(soundPoolMap.get(resId), streamVolume, // 播放音频
				streamVolume, 1,// 优先级
				loop,// 循环播放
				1.0f);// 回放速度，0.5-2.0之间。1为正常速度
	}
	/**
	 * Created while the activity is being constructed, so handleMessage runs on the main thread,
	 * where views may be touched. Only what values 1 and 2 are acted on; others are ignored.
	 */
	private Handler settingHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:{//游戏结束显示层
					// The views are looked up later in onCreate than this handler is handed to
					// Setting, so each branch checks before using them.
					if(gameover_layout!=null){
						gameover_layout.setVisibility(View.VISIBLE);
						gameover_menu.startAnimation(gameover_menu_anim);
						score_text.setText(String.valueOf(Setting.score));
						best_text.setText(String.valueOf(Setting.best));
						// Setting.gameover has already raised best before sending message 1, so
						// this persists the updated value.
						GameUtil.saveBest(RobertKillZombieRushActivity.this);
					}
					break;
				}
				case 2:{//更新当前分数
					if(current_score_text!=null){
						current_score_text.setText(String.valueOf(Setting.score));
					}
					break;
				}
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		  WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		newSurface = findViewById(R.id.knightmareView);
		// Retry and play clicks talk to the game view through this handler, not through
		// settingHandler.
		handler = newSurface.getHandler();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);		 		 
		GameUtil.w=dm.widthPixels;
		GameUtil.h=dm.heightPixels;
		// Ratio of screen height to 320; for example, a 1280-pixel-high display gives 4.0.
		GameUtil.beishu=GameUtil.h/320f;

		GameUtil.getBest(this);
		// Must happen before any Setting.gameover or upDateScore call, since those post to this
		// handler without a check.
		Setting.settingHandler = settingHandler;
		AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		// SoundPool.load is asynchronous, so a play call made before loading finishes may be
		// silent.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.click, 1));
		gameover_layout = findViewById(R.id.gameover_layout);	
		gameover_menu = findViewById(R.id.gameover_menu);
		score_text = findViewById(R.id.score_text);
		best_text = findViewById(R.id.best_text);
		retry_btn = findViewById(R.id.retry_btn);	
		current_score_text = findViewById(R.id.current_score_text);
		gameover_menu_anim = AnimationUtils.loadAnimation(this, R.anim.gameover_menu_anim);
		play_layout = findViewById(R.id.play_layout);
		game_play = findViewById(R.id.game_play);
		// The label starts at 0 until message 2 brings in Setting.score.
		current_score_text.setText("0");
		// 拦截点击，防止穿透到下层
		gameover_layout.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
			}
		});
		retry_btn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Hides the game-over panel, then sends message 2 to the game view's handler.
				gameover_layout.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessage(2);
			}
		});
		game_play.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {				
				// Plays sound key 1 once; a loop of 0 means no repeat.
				play(1, 0);

				play_layout.setVisibility(View.INVISIBLE);
				// The start overlay is hidden before the view gets message 3.
				handler.sendEmptyMessage(3);
			}
		});
		// 拦截点击，防止穿透到下层
		play_layout.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
			}
		});
		Button sound_btn = findViewById(R.id.sound_btn);
		Button pause_btn = findViewById(R.id.pause_btn);
		// The view takes over the sound and pause buttons; this activity sets no listeners on
		// them.
		newSurface.setButton(sound_btn,pause_btn);
	}
	@Override
	protected void onDestroy() {
		// Frees the loaded sounds before the activity is torn down.
		soundPool.release();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, so holding back does not stack
		// dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			new AlertDialog.Builder(this)
			.setTitle("Do You Want Quit Now")
			.setMessage("Do You Want Quit Now")
			.setPositiveButton("No", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Starts FirstActivity and then ends this whole process immediately.
					Intent intent = new Intent();
		  	        intent.setClass(RobertKillZombieRushActivity.this, FirstActivity.class);  
		  	        startActivity(intent);
					 android.os.Process.killProcess(android.os.Process.myPid());
				}	
			})
			.show();
		}
		return false;
	}
}
