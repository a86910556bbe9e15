/*
 * A SurfaceView that runs the game: when its surface is created it builds a DrawRunning with an
 * end-of-game handler and starts it on a new thread, and when the surface is destroyed it stops
 * that loop and the background music. Touches become commands by writing robot_type and energy
 * fields on the live DrawRunning. The sound and pause buttons flip GameUtil.music and
 * myrunning.isDraw. Other code drives the music and restarts through the handler from getHandler,
 * using message codes 0 to 3. setBackToMain must run before the loop reports an end, because the
 * end handler calls setVisibility on end_game_UI.
 */
package com.fenleZa;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

//各种函数的封装
public class SurfaceAnimationView extends SurfaceView
{
	private DrawRunning myrunning;
	SurfaceHolder myholder;
	public RobertKillZombieRushActivity gameActivity;
	MediaPlayer BigSound;
	public Context myContext;
	public int width=480;
	public Bitmap background;
	public RelativeLayout end_game_UI;
	public Button sound_button;
	public Button pause_button;
	public ImageButton back_to_button;
	/**
	 * Code 0 stops the music, 1 plays it, 2 restarts a round (new robot, counters and score reset,
	 * music restarted) and 3 resumes drawing and music; 2 and 3 do nothing until surfaceCreated
	 * has made myrunning.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
				case 0:
					SurfaceAnimationView.this.StopBgSound();
					break;
				case 1:
					SurfaceAnimationView.this.PlayBgSound();
					break;	
				case 2:
					if(myrunning!=null)
					{
						myrunning.lastBitmapTime=System.currentTimeMillis();
						myrunning.addNewRob();
						myrunning.isDraw=true;
						myrunning.addZhangAiPinlv=100;
						myrunning.zhangAiNumber=0;
						myrunning.runPinlv=20;
						Setting.score=0;
						Setting.upDateScore();
						// PlayBgSound releases the player held in BigSound and creates a new one
						// each call.
						SurfaceAnimationView.this.StopBgSound();
						SurfaceAnimationView.this.PlayBgSound();
					}
					break;
				case 3:
					if(myrunning!=null)
					{
						myrunning.lastBitmapTime=System.currentTimeMillis();
						myrunning.isDraw=true;
						SurfaceAnimationView.this.PlayBgSound();
					}
					break;	
			}
		}
	};
	/**
	 * Only plays when GameUtil.music is true; each call releases the previous player and replaces
	 * BigSound.
	 */
	public void PlayBgSound()
	{
		if (true==GameUtil.music)
		{
			if(BigSound!=null)
				BigSound.release();
			BigSound = MediaPlayer.create(myContext,R.raw.bg_sound);
			if(BigSound!=null)
			{
				BigSound.setVolume(2,2);
				if(!BigSound.isPlaying())
				{
					BigSound.setLooping(true);
					BigSound.start();
				}
			}
			else
			{
				// Retries create once and returns silently if that also yields null.
				BigSound = MediaPlayer.create(myContext,R.raw.bg_sound);
				if(BigSound==null)
					return;
				BigSound.setVolume(2,2);
				if(!BigSound.isPlaying())
				{
					BigSound.setLooping(true);
					BigSound.start();
				}
			}
		}
	}
	/**
	 * Stops without releasing; a stopped MediaPlayer cannot start again without preparing, so
	 * PlayBgSound builds a fresh one instead.
	 */
	public void StopBgSound()
	{
		if (BigSound!=null&&BigSound.isPlaying())
		{
			BigSound.stop();
		}
	}
    public SurfaceAnimationView(Context context,AttributeSet attrs)
    {	
    	super(context,attrs);
    	myContext=context;
    	// The context is cast to RobertKillZombieRushActivity, so inflating this view in any other
    	// context throws ClassCastException.
    	gameActivity=(RobertKillZombieRushActivity) context;
  		getHolder().addCallback(new SurfaceHolder.Callback()
  		{			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,int width, int height)
			{
				holder.setFixedSize(width, height);	
			}	
			@Override
			public void surfaceCreated(SurfaceHolder holder)
			{
				myholder=holder;
				// Reads the "end_game" int from the message's bundle; Bundle.getInt returns 0 for
				// a missing key, so a message without that key is also treated as game over.
				myrunning = new DrawRunning(holder,new Handler(){
					@Override
					public void handleMessage(Message m) {	
						int end_game=m.getData().getInt("end_game");
						if(end_game==0)
						{
							end_game_UI.setVisibility(View.VISIBLE);
							StopBgSound();
							Log.e("recive", "recive");
						}
					}
	            },myContext
	            );
				// Every surfaceCreated replaces myrunning and starts a new thread; the previous
				// loop was stopped in surfaceDestroyed.
				new Thread(myrunning).start();
			}
			@Override
			public void surfaceDestroyed(SurfaceHolder holder)
			{
				myrunning.stopDrawing();
				StopBgSound();
				// Takes and drops the holder's monitor, so this returns only after any block
				// synchronized on holder has finished.
				synchronized (holder)
				{

				}	
			}  			
    	});
 	    setOnTouchListener(new OnTouchListener()
	        {
	            @Override
	            public boolean onTouch(View v, MotionEvent event)
	            {
	            	if(event.getAction()==MotionEvent.ACTION_DOWN)
            		{
	            		// Touches are ignored until the surface exists.
	            		if(myrunning!=null)
	            		{
	            			// Top-left box spans 10 to 110 in x and 30 to 130 in y, scaled by
	            			// GameUtil.beishu; with beishu 1.5 that is x 15 to 165, y 45 to 195. A
	            			// tap there costs 15 blue energy and sets robot_type 9; the mirrored
	            			// top-right box costs 15 yellow and sets 8, with no balance check
	            			// here.
	            			if(event.getX()>10*GameUtil.beishu&&event.getX()<110*GameUtil.beishu&&event.getY()>30*GameUtil.beishu&&event.getY()<130*GameUtil.beishu)
	            			{
	            				myrunning.nengliang_blue=myrunning.nengliang_blue-15;
	            				myrunning.robot_type=9;
	            				myrunning.addNengLiang(0, 0);
	            			}
	            			else if(event.getX()>GameUtil.w-110*GameUtil.beishu&&event.getX()<GameUtil.w&&event.getY()>30*GameUtil.beishu&&event.getY()<130*GameUtil.beishu)
	            			{
	            				myrunning.nengliang_yellow=myrunning.nengliang_yellow-15;
	            				myrunning.robot_type=8;
	            				myrunning.addNengLiang(0, 0);
	            			}
		            		// The start point is recorded for every press, inside the boxes or
		            		// not.
		            		begin_touch_X=event.getX();
		            		begin_touch_Y=event.getY();
	            		}

	            	}
	            	else if(event.getAction()==MotionEvent.ACTION_MOVE)
	            	{
	            		if(myrunning!=null)
	            		{
		            		// Zero means no gesture in progress, so a press exactly at x 0 or y 0
		            		// never starts a swipe.
		            		if(begin_touch_X!=0&&begin_touch_Y!=0)
		            		{
				            	// With beishu 1, a move from (100,200) to (170,220) gives dx 70
				            	// and dy 20, so it counts as a right swipe and sets type 6; moves
				            	// where both offsets exceed 50 or both stay under it set nothing.
				            	if(Math.abs(event.getX()-begin_touch_X)>50*GameUtil.beishu&&Math.abs(event.getY()-begin_touch_Y)<50*GameUtil.beishu)
				            	{
				            		if(event.getX()>begin_touch_X)
				            		{//右滑动
				            			myrunning.robot_type=6;
				            		}	
				            		else
				            		{//左滑动
				            			myrunning.robot_type=5;
				            		}
				            	}
				            	else if(Math.abs(event.getX()-begin_touch_X)<50*GameUtil.beishu&&Math.abs(event.getY()-begin_touch_Y)>50*GameUtil.beishu)
				            	{
				            		if(event.getY()>begin_touch_Y)
				            		{//下滑动
				            			myrunning.robot_type=4;
				            		}	
				            		else
				            		{//上滑动
				            			myrunning.robot_type=2;
				            		}
				            	}
		            		}
	            		}
	            	}
	            	else if(event.getAction()==MotionEvent.ACTION_UP)
	            	{
	            		if(myrunning!=null)
		            	{
			            	if(begin_touch_X!=0&&begin_touch_Y!=0)
				            {
	            				// Release repeats the move classification so a quick flick with no
	            				// qualifying MOVE event still registers.
	            				if(Math.abs(event.getX()-begin_touch_X)>50*GameUtil.beishu&&Math.abs(event.getY()-begin_touch_Y)<50*GameUtil.beishu)
				            	{
				            		if(event.getX()>begin_touch_X)
				            		{//右滑动
				            			myrunning.robot_type=6;
				            		}	
				            		else
				            		{//左滑动
				            			myrunning.robot_type=5;
				            		}
				            	}
				            	else if(Math.abs(event.getX()-begin_touch_X)<50*GameUtil.beishu&&Math.abs(event.getY()-begin_touch_Y)>50*GameUtil.beishu)
				            	{
				            		if(event.getY()>begin_touch_Y)
				            		{//下滑动
				            			myrunning.robot_type=4;
				            		}	
				            		else
				            		{//上滑动
				            			myrunning.robot_type=2;
				            		}
				            	}
				            	// The start point is cleared only here, after a swipe that began
				            	// at a nonzero point.
				            	begin_touch_X=0;
				            	begin_touch_Y=0;
				            }
		            	}
	            	}
	                // Every event is consumed, so no other listener sees these touches.
	                return true;
	            }
	        }
	          );

    }
    @Override
    public Handler getHandler()
    {
      	// Callers of getHandler receive the message-code handler above.
      	return handler;
    }
    
    public void creatBackGround(int newWidth)
    {
    	// Only stores the width; no bitmap is built here.
    	width=newWidth;
    }

    public float begin_touch_X,begin_touch_Y;//滑动方向
    public DrawRunning getThread()
    {
    	return myrunning;
    }

    public void setButton(Button soundButton,Button pauseButton)
    {
    	sound_button=soundButton;
    	sound_button.setOnClickListener(new Button.OnClickListener()
    	{
								
	      @Override
		  public void onClick(View v)
		  {
	    	  // Muting sets volume to 0 rather than stopping; unmuting restores volume 2 on the
	    	  // existing player but does not start one if none exists.
	    	  if(GameUtil.music)
	    	  {
	    		  GameUtil.music=false;
	    		  sound_button.setBackgroundResource(R.drawable.soundoff);
	    		  if(BigSound!=null)
	    		    BigSound.setVolume(0,0);

	    	  }
	    	  else
	    	  {
	    		  GameUtil.music=true;
	    		  sound_button.setBackgroundResource(R.drawable.soundon);
	    		  if(BigSound!=null)
	    		    BigSound.setVolume(2,2);
	    	  }
		  }	
	    	
    	});   
    	pause_button=pauseButton;
    	pause_button.setOnClickListener(new Button.OnClickListener()
    	{						
	      @Override
		  public void onClick(View v)
		  {
			  // Pause toggles isDraw and the icon; clicks before the surface exists change
			  // nothing.
			  if(myrunning!=null)
			  {
				  if (myrunning.isDraw)
				  {
					myrunning.isDraw=false;
					pause_button.setBackgroundResource(R.drawable.btn_play);			  
				  }
				  else
				  {
					  myrunning.isDraw=true;
					  pause_button.setBackgroundResource(R.drawable.btn_pause);		
				  }
			  }
		  }	
    		
    	});				  
    }
    public void setBackToMain(RelativeLayout endGameLayout,ImageButton backButton)
    {
    	end_game_UI=endGameLayout;
    	// The end layout starts hidden and is shown by the end-of-game handler.
    	end_game_UI.setVisibility(View.INVISIBLE);
    	back_to_button=backButton;
    	back_to_button.setOnClickListener(new ImageButton.OnClickListener()
    	{						
	      @Override
		  public void onClick(View v)
		  {
	    	  // Ends the whole app process rather than returning to another screen.
	    	  android.os.Process.killProcess(android.os.Process.myPid());
		  }	
    		
    	});

    }
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

	
	}	    
}
