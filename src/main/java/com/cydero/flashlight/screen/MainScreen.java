/*
 * Main flashlight screen: a swipeable strip along the top sets a blink speed, a compass needle
 * follows the device azimuth, and image buttons toggle the flash, a sound icon and a looping SOS
 * sound. touchDown records where a touch starts, touchDragged turns horizontal drags on the strip
 * into moveAmount and deltaX, and render uses deltaX to scroll the strip and derives level from
 * moveAmount. Once level reaches 1, a self-rescheduling timer task blinks the flash. show must run
 * before render, since it builds the sprites, images and task.
 */
package com.cydero.flashlight.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.cp.flashlight.screen.BaseScreen;
import com.cydero.flashlight.FlashLight;
import com.cydero.flashlight.resource.Assets;

import java.util.ArrayList;

public class MainScreen extends BaseScreen {
	Vector3 touchPos;
	
	/**
	 * World position of the last touch; lastTouchY decides whether a drag acts on the strip.
	 */
	float lastTouchX,lastTouchY;
	/**
	 * Blink level shown on screen, moveAmount divided by 100, so 250 reads as 2.
	 */
	float level;
	/**
	 * Total horizontal drag in world units; each 1000 takes one second off the blink delay.
	 */
	float moveAmount;

	Timer flashTimer;
	Timer.Task flashTask;

	ArrayList<Sprite> lightControl;
	
	static float SPLASH_CONSTANT = 2f;
	Image soson, sosoff, soundon, soundoff, kim,on,off;
	/**
	 * Drag distance since the last frame; render adds it to each strip sprite and then zeroes it,
	 * so each movement scrolls the strip once.
	 */
	float deltaX;
	float azimuth;
	/**
	 * lightCheck picks what the next task run does: true turns the flash on, false turns it off.
	 * isFlashOn mirrors the on/off buttons.
	 */
	boolean lightCheck,isFlashOn;
	/**
	 * True from when level reaches 1 until it returns to 0; blinking is wanted in this state.
	 */
	boolean usingSplash;
	
	

	public MainScreen(FlashLight game) {
		super(game);
		touchPos=new Vector3();
	}

	/**
	 * The delay shrinks with drag: moveAmount 500 gives 2 - 0.5 = 1.5 seconds.
	 */
	public void startSplash() {
		
		
		flashTimer.scheduleTask(flashTask, SPLASH_CONSTANT-moveAmount/1000);
		
		flashTimer.start();
	}

	/**
	 * Cancelling the pending run ends the blinking, because the task reschedules itself only from
	 * inside run.
	 */
	public void stopSplash() {
		if (flashTask != null) {
			flashTask.cancel();
		}
	}

	public void render(float delta) {
		super.render(delta);
		spriteBatch.begin();
		spriteBatch.draw(Assets.bg, 0, 0);
		spriteBatch.draw(Assets.laban, 155, 440);
		
		spriteBatch.draw(Assets.nutbg, 155, 90);
		// The eight sprites wrap around a 560-unit loop: one pushed below -80 moves right by 560
		// and one past 524 moves left, so -85 becomes 475.
		for (int i = 0; i < 8; i++) {
			
			lightControl.get(i).setX(lightControl.get(i).getX() + deltaX);
			if (lightControl.get(i).getX() < -80) {
				lightControl.get(i).setX(lightControl.get(i).getX() + 560);
			}
			if (lightControl.get(i).getX() > 524) {
				lightControl.get(i).setX(lightControl.get(i).getX() - 560);
			}

			lightControl.get(i).draw(spriteBatch);
		}
		deltaX = 0;
		
			
			Assets.numberFont.draw(spriteBatch, (int)level + "", 225, 670);
		
	
		spriteBatch.end();
		stage.act();
		stage.draw();
		
		kim.setRotation(Gdx.input.getAzimuth() - 90);
		
		
		// level is updated after drawing, so the number shown lags moveAmount by one frame.
		level = moveAmount / 100f;
		
		// Blinking starts once on reaching 1; with the flash off, only the state is recorded, so
		// the off button can start it later.
		if (level>=1f) {
			if (!usingSplash) {
				usingSplash = true;
					if(isFlashOn){
						startSplash();
					}
			}
		} else if (level == 0) {
			if (usingSplash) {
				usingSplash = false;
				if(isFlashOn){
					stopSplash();
					// The last run may have left the flash dark; the screen still shows it on.
					FlashLight.mRequestHandler.flashOn();
				}
			}
		}

	}

	public void show() {
		super.show();
		moveAmount = 0f;
		level = 0f;
		lightCheck = true;
		isFlashOn = true;
		usingSplash = false;
		flashTimer = new Timer();
		lightControl = new ArrayList<Sprite>();
		for (int i = 0; i < 8; i++) {
			lightControl.add(new Sprite(Assets.xoay));
			lightControl.get(i).setPosition(i * 80, 685);
		}
		
		soson = new Image(Assets.soson);
		sosoff = new Image(Assets.sosoff);
		soundon = new Image(Assets.soundon);
		soundoff = new Image(Assets.soundoff);
		kim = new Image(Assets.kimlaban);
		// Centred origin, so the needle rotates about its middle.
		kim.setOrigin(Align.center);
		on=new Image(Assets.on);
		off=new Image(Assets.off);
		
		// Each on/off pair shares one position and the listeners keep one of the two visible, so
		// the image itself acts as a toggle.
		on.setPosition(155, 90);
		off.setPosition(155, 90);
		soundon.setPosition(20, 345);
		soundoff.setPosition(20, 345);
		soson.setPosition(385, 345);
		sosoff.setPosition(385, 345);
		kim.setPosition(193, 504);

		stage.addActor(kim);
		stage.addActor(soundon);
		stage.addActor(soundoff);
		stage.addActor(soson);
		stage.addActor(sosoff);
		stage.addActor(on);
		stage.addActor(off);
		
		off.setVisible(false);
		soundoff.setVisible(false);
		
		soson.setVisible(false);

		soundoff.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(false);
				soundon.setVisible(true);
			}

		});
		soundon.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(true);
				soundon.setVisible(false);
			}

		});
		sosoff.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soson.setVisible(true);
				sosoff.setVisible(false);
					
				Assets.sosSound.setLooping(true);
				Assets.sosSound.play();

			}

		});
		soson.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soson.setVisible(false);
				sosoff.setVisible(true);
				Assets.sosSound.stop();
			}

		});
		// Stops the blinking but keeps usingSplash, so turning the flash back on can resume it.
		on.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				on.setVisible(false);
				off.setVisible(true);
				FlashLight.mRequestHandler.flashOff();
				isFlashOn=false;
				stopSplash();
				
			}

		});
		off.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				on.setVisible(true);
				off.setVisible(false);
				FlashLight.mRequestHandler.flashOn();

				isFlashOn=true;
				// Blinking resumes only if it was on when the flash was turned off.
				if(usingSplash){
					startSplash();
				}
				
				
			}

		});
		// Toggles the flash on each run and reschedules itself; faster as moveAmount grows
		flashTask = new Timer.Task() {
			@Override
			public void run() {
				// Alternates the flash on and off; lightCheck being true after show makes the
				// first run turn it on.
				if (lightCheck) {
					lightCheck = false;
					FlashLight.mRequestHandler.flashOn();

					Gdx.app.log("flash", "on");
				} else {
					lightCheck = true;
					FlashLight.mRequestHandler.flashOff();

					Gdx.app.log("flash", "off");

				}
				// The delay is read again on each run, so dragging changes the blink pace while it
				// runs.
				flashTimer.scheduleTask(flashTask, SPLASH_CONSTANT-moveAmount/1000);
			}
		};
	}

	public void hide() {

	}

	public void pause() {

	}

	public void resume() {

	}

	@Override
	public void loadTextures() {

	}

	// ================Input====================
	@Override
	public boolean keyDown(int keycode) {
		// The back key quits the app; false is returned for every key, so the event is never
		// marked handled.
		if (keycode == Keys.BACK) {
			Gdx.app.exit();
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPos.set(screenX, screenY, 0);
		cam.unproject(touchPos);
		lastTouchX = touchPos.x;
		lastTouchY=touchPos.y;
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPos.set(screenX, screenY, 0);
		cam.unproject(touchPos);
		// Drags act only when the touch started above y 690, where the strip is drawn at y 685,
		// and the flash is on.
		if(lastTouchY>690&&isFlashOn){
			// From rest only a rightward drag counts; once the total is positive, leftward drags
			// subtract too, and a total that went negative is reset to 0 on the next drag.
			if (moveAmount == 0 && (touchPos.x - lastTouchX) > 0) {
				deltaX = touchPos.x - lastTouchX;
				lastTouchX=touchPos.x;
				moveAmount += deltaX;
			} else if (moveAmount > 0) {
				deltaX = touchPos.x - lastTouchX;
				lastTouchX=touchPos.x;
				moveAmount += deltaX;
			
			}else if (moveAmount < 0) {
			
				moveAmount=0;
			}
		}
		
		Gdx.app.log("moveamount", moveAmount + "");
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
