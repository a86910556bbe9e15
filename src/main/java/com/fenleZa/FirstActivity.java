/*
 * Runs the title screen: it plays a click sound on each button, starts the game activity from the
 * play button, and toggles a help overlay whose pictures slide and animate in looping chains. On
 * launch it may ask the user to rate the app in the store, and it starts the ad client. The back
 * key first closes the help overlay; otherwise it shows a dialog ad before the default back
 * handling. The flag field records whether the overlay is open and is shared by the buttons and
 * onKeyDown.
 */
package com.fenleZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.MfNxrVKe.MFJRCnzf120041.Airpush;

import java.util.HashMap;

public class FirstActivity extends Activity {
	private ImageView play_btn;
	private ImageView help_btn;
	private ImageView back_btn;
	private RelativeLayout help_layout;
	private int streamVolume;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	/**
	 * Created at the end of onCreate and used again by onKeyDown for the dialog ad.
	 */
	Airpush airpush;

	// 播放动画
	private Animation left_right;
	private Animation left_right_3;
	private Animation left_right_4;
	private Animation zombie_rotate;
	private ImageView help_img_1;
	private ImageView help_img_2;
	private ImageView help_img_3;
	private ImageView help_img_4;
	private ImageView zombie;
	private AnimationDrawable help_anim_1;
	private AnimationDrawable help_anim_3;
	private AnimationDrawable help_anim_4;
	private AnimationDrawable help_anim_2;
	private Animation bottom_top;
	private Animation top_bottom;
	/**
	 * 1 while the help overlay is visible, 2 while it is hidden.
	 */
	private int flag = 2;

	/**
	 * Looks up the pool sample id stored under the sound key and plays it at the music stream
	 * volume on both channels; uLoop 0 plays it once.
	 */
	private void play(int sound, int uLoop) {
		soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    // 使显示界面的标题栏不显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    // 全屏显示
		// 使显示界面处于屏幕常亮状态（游戏一直进行，不允许锁屏）
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.first);    // 设置显示界面的显示内容

		// 音效相关
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The volume is read once here, so later changes to the music volume do not affect click
		// sounds in this activity.
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// Key 1 is the click sound used by all three buttons. SoundPool loads asynchronously, so a
		// click right at launch may play nothing.
		soundPoolMap.put(1, soundPool.load(this, R.raw.click, 1));

		// 获取按钮控件
		play_btn = findViewById(R.id.play_btn);
		help_btn = findViewById(R.id.help_btn);
		back_btn = findViewById(R.id.back_btn);
		help_layout = findViewById(R.id.help_layout);

		play_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				play(1, 0);
				Intent intent = new Intent();
				intent.setClass(FirstActivity.this, RobertKillZombieRushActivity.class);
				startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		help_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				play(1, 0);
				flag = 1;
				help_layout.setVisibility(View.VISIBLE);
			}
		});

		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				play(1, 0);
				flag = 2;
				help_layout.setVisibility(View.INVISIBLE);
			}
		});

		// 信息界面
		left_right = AnimationUtils.loadAnimation(this, R.anim.left_right);
		left_right_3 = AnimationUtils.loadAnimation(this, R.anim.left_right_3);
		left_right_4 = AnimationUtils.loadAnimation(this, R.anim.left_right_4);
		zombie_rotate = AnimationUtils.loadAnimation(this, R.anim.zombie_rotate);

		help_img_1 = findViewById(R.id.help_img_1);
		help_img_3 = findViewById(R.id.help_img_3);
		help_img_4 = findViewById(R.id.help_img_4);
		zombie = findViewById(R.id.zombie);

		// These casts need each image's drawable to be a frame animation; otherwise onCreate fails
		// with ClassCastException.
		help_anim_1 = (AnimationDrawable) help_img_1.getDrawable();
		help_anim_3 = (AnimationDrawable) help_img_3.getDrawable();
		help_anim_4 = (AnimationDrawable) help_img_4.getDrawable();

		// Posting defers the starts until after onCreate returns, by which time help_img_2 and
		// bottom_top, assigned further down, are set.
		help_img_1.post(new Runnable() {
			public void run() {
				help_img_1.startAnimation(left_right);
				help_img_3.startAnimation(left_right_3);
				help_img_4.startAnimation(left_right_4);
				help_img_2.startAnimation(bottom_top);
			}
		});

		// left_right 左右移动的动画
		left_right.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				help_anim_1.start();
			}

			public void onAnimationRepeat(Animation animation) {
				// Stopping before starting rewinds the frame animation, so the walk cycle restarts
				// in step with each slide repeat.
				help_anim_1.stop();
				help_anim_1.start();
			}

			public void onAnimationEnd(Animation animation) {

			}
		});

		// left_right_3 左右移动的动画
		left_right_3.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				help_anim_3.start();
			}

			public void onAnimationRepeat(Animation animation) {
				help_anim_3.stop();
				help_anim_3.start();
			}

			public void onAnimationEnd(Animation animation) {

			}
		});

		// left_right_4 左右移动的动画
		left_right_4.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				help_anim_4.start();
				// The zombie rotation is restarted on every slide start and repeat, keeping it in
				// step with the fourth picture.
				zombie.startAnimation(zombie_rotate);
			}

			public void onAnimationRepeat(Animation animation) {
				help_anim_4.stop();
				help_anim_4.start();
				zombie.startAnimation(zombie_rotate);
			}

			public void onAnimationEnd(Animation animation) {
			}
		});

		bottom_top = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
		top_bottom = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
		help_img_2 = findViewById(R.id.help_img_2);
		help_anim_2 = (AnimationDrawable) help_img_2.getDrawable();

		bottom_top.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				help_anim_2.start();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Together with top_bottom's end handler this forms an endless up-down loop: each
				// animation starts the other when it ends.
				help_img_2.startAnimation(top_bottom);
			}
		});

		// top_bottom
		top_bottom.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The frame animation halts during the downward trip and restarts when bottom_top
				// begins again.
				help_anim_2.stop();
				help_img_2.startAnimation(bottom_top);
			}
		});

		// 检测是否评论
		// 如果没有评论过
		if (!GameUtil.getPinglun(this)) {
			// 弹出Dialog
			new AlertDialog.Builder(this).setTitle("Rate me in the market").setIcon(android.R.drawable.ic_dialog_info).setMessage(
					"Hello users, if you like me, please give us 5 stars. Your sustained support is the source of our improvement! Thank you!").setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The rated flag is saved before the store is opened, so the prompt is
							// not shown again even when no store app can handle the link.
							GameUtil.savePinglun(FirstActivity.this);
							Uri uri = Uri.parse("market://details?id=com.fenleZa");
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(it);
							} catch (ActivityNotFoundException e) {
								// No app store on this device: the prompt just closes.
							}
						}
					}).setNegativeButton("Cancel", null).show();
		}

		// 游戏刚开始启动airpush广告
		airpush = new Airpush(FirstActivity.this);
		airpush.startPushNotification(false);
	}

	@Override
	protected void onDestroy() {
		// Frees the loaded click sample and the pool's audio resources when the screen goes away.
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount 0 ignores auto-repeat events from a held back key, so one press does one
		// thing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 如果是帮助界面则关闭帮助界面
			if (flag == 1) {
				flag = 2;
				// This path does not call super.onKeyDown, so the default back handling is skipped
				// for this press.
				help_layout.setVisibility(View.INVISIBLE);
			}
			// 如果不是帮助界面就执行airpush广告
			else {
				// The dialog ad is requested first, then the default back handling runs.
				airpush.startDialogAd();
				return super.onKeyDown(keyCode, event);
			}
		}

		// Reached after closing the overlay and for every other key; other keys get no default
		// handling here.
		return false;
	}
}
