/*
 * Splash screen that paints a white background, a centred welcome image and a moving progress
 * image. The constructor loads the images, then calls resume to start a thread. That thread's run
 * loop shifts the progress image right every 200 ms and repaints until stopped is set. SYNC_OBJ is
 * the monitor shared by the timed wait in run, forceNotify and forceWait.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.GeneralConstants;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.util.Debug;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AppStartUI extends Form implements Runnable {

	public Object SYNC_OBJ = new Object();

	public Thread waitingThread;

	public boolean stopped = false;

	public Image welcomeImage;
	
	public Image progressImage;
	
	public int progressX;
	
	public int welcomeImageX;
	
	public int welcomeImageY;
	
	public int progressY;

	/**
	 * 构造方法
	 */
	public AppStartUI() {
		super(null);
		// create layout
		init();
		
		// start waitingThread
		resume();
	}

	/**
	 * 创建UI
	 */
	public void init() {
		try {
			welcomeImage = Image.createImage("/welcome.png");
			// The centring uses the width at construction time and is not recomputed in paint.
			welcomeImageX =  (getWidth() - welcomeImage.getWidth())/2;
			progressImage = GeneralConstants.PROGRESS_IMAGE;
			progressX = 0;	
		} catch (Exception e) {
			Debug.debug("error","com.jalvoro.ui.AppStartUI",52,e.getMessage());	

		}
	}

	/**
	 * 背景图
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// draw the background images

		drawWelcomeInfo(g);
	}

	/**
	 * 显示信息及进度条
	 * @param g
	 */
	public void drawWelcomeInfo(Graphics g) {
		try {
			// Draw welcome information and progress bar
			// background
			g.setColor(255,255,255);
			
			g.fillRect(0, 0, getWidth(), getHeight());
			
			// The welcome image sits at one sixth of the height and the progress bar at five
			// sixths; both positions are recomputed on each paint.
			welcomeImageY = getHeight() / 6;			
			g.drawImage(welcomeImage, welcomeImageX, welcomeImageY, Graphics.TOP | Graphics.LEFT);
				
			progressY = getHeight() * 5 / 6;			
			g.drawImage(progressImage, progressX, progressY, Graphics.TOP
					| Graphics.LEFT);
			
		} catch (Exception e) {
			Debug.debug("error","com.jalvoro.ui.AppStartUI",73,e.getMessage());	
		}
	}

	
	public void run() {
		while (!stopped) {
			// Example: width 240 and image width 60 give a step of 20. x runs 0, 20 … 180, and at
			// 180 the test 180 < 180 fails, so x wraps to 0 and the image stays fully on screen.
			// An image narrower than 3 pixels gives a step of 0.
			if (progressX < (getWidth() - progressImage.getWidth())) {
				progressX += progressImage.getWidth()/3;
			} else
				progressX= 0;
			
			MasterCanvas.repaintCanvas(this);
			synchronized (SYNC_OBJ) {			
				try {
					// A 200 ms tick that forceNotify can cut short.
					SYNC_OBJ.wait(200);
				} catch (Exception e) {
				}
			}

			if (stopped)
				break;
		}
	}


	public void resume() {
		stopped = false;
		// A live thread is only woken; a new thread is started only when none exists or the
		// previous one has ended.
		if (waitingThread != null && waitingThread.isAlive()) {
			forceNotify();
		} else {
			waitingThread = new Thread(this);
			waitingThread.start();
		}
	}

		
	public void forceNotify() {
		synchronized (SYNC_OBJ) {
			try {
				SYNC_OBJ.notifyAll();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 等待
	 */
	public void forceWait() {
		synchronized (SYNC_OBJ) {
			try {
				// Blocks the calling thread with no timeout until some thread calls forceNotify.
				SYNC_OBJ.wait();
			} catch (Exception e) {
			}

		}
	}

}
