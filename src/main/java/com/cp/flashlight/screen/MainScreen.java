/*
 * Builds and runs the flashlight's single screen, turning taps, scrolling and the compass into
 * flash and sound actions. show() creates a strip of sixteen 80px tiles in a scroll pane, the
 * on/off, sound and SOS image pairs, and a compass needle. Each pair sits at one spot and a click
 * swaps which image is visible. render() reads the strip's scroll offset as a blink level and,
 * while the flash is on, toggles it through FlashLight.mRequestHandler at a rate set by that
 * level. Sound state is shared through Assets.soundOn and the stored preference.
 */
package com.cp.flashlight.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.cp.flashlight.FlashLight;
import com.cp.flashlight.object.MauDen;
import com.cp.flashlight.resource.Assets;

import java.util.ArrayList;

public class MainScreen extends BaseScreen {
	ScrollPane  spNotice;
	Table tblNoticeContainer;
	Table tblNoticeContent;
	Image off,on,sosoff,soson,soundoff,soundon,kim;
	/**
	 * Static, so it is kept across screen instances; show() resets it to true.
	 */
	public static boolean isFlashOn;
	ArrayList<MauDen> xoayButton;
	Vector3 touchPos = new Vector3();
	float moveAmount, deltaX, lastTouchX, lastTouchDownX, lastTouchUpX,
			timeCount,lastTouchY,azimuth;
	int level;
	/**
	 * Direction of the next blink: true means the next tick turns the flash on.
	 */
	boolean lightCheck;
	/**
	 * True while blinking has been driving the flash, so a return to level 0 restores a steady
	 * light exactly once.
	 */
	boolean usingSplash ;
	/**
	 * Base blink interval in seconds; each level shortens it by 1/20 s.
	 */
	static float SPLASH_CONSTANT = 0.6f;
	public MainScreen(FlashLight game) {
		super(game);
	}

	@Override
	public void loadTextures() {

	}

	@Override
	public void render(float delta) {
		super.render(delta);
		spriteBatch.begin();
		spriteBatch.draw(Assets.bg, 0, 0);
		spriteBatch.draw(Assets.laban, 155, 440);
		spriteBatch.draw(Assets.nutbg, 155, 90);
		deltaX = 0;
		// Shows the level from the previous frame, because level is recalculated further down.
		Assets.numberFont.draw(spriteBatch, level+"", 225, 670);
		spriteBatch.end();
		stage.act();
		stage.draw();
		// The needle turns about its centre, set as its origin in show(), by the device azimuth in
		// degrees minus 90.
		kim.setRotation(Gdx.input.getAzimuth()-90);
		// Every 80px scrolled raises the blink level; higher levels blink faster
		level=(int) spNotice.getScrollX()/80;
		// Blinking runs only while the flash is switched on, and timeCount builds up across
		// frames.
		if(level>=1&&isFlashOn){
			usingSplash = true;
			timeCount+=delta;
			// For example, at level 3 the interval is 0.6 - 3/20 = 0.45 s, so the flash changes
			// state every 0.45 s, a full on/off cycle every 0.9 s.
			if(timeCount>=SPLASH_CONSTANT-level/20f){
				timeCount=0;
				// lightCheck starts false, so the first tick after show() turns the flash off.
				if(lightCheck){
					FlashLight.mRequestHandler.flashOn();
					lightCheck=false;
				}
				else {
					FlashLight.mRequestHandler.flashOff();
					lightCheck = true;
				}
			}
		}
		// Going back to level 0 leaves the flash steadily on, not in whatever state the last blink
		// left it.
		if(level==0&&isFlashOn&&usingSplash){
			usingSplash = false;
			FlashLight.mRequestHandler.flashOn();
		}
		
		
	}

	@Override
	public void show() {
		super.show();
		// Resets the per-visit state; the flash counts as on, matching the "on" image shown and
		// "off" hidden below.
		moveAmount = 0;
		timeCount = 0;
		level = 0;
		lightCheck = false;
		isFlashOn = true;
		usingSplash = false;
		xoayButton = new ArrayList<MauDen>();
		// Sixteen 80px tiles give the strip 1280px of content to scroll.
		for (int i=0; i<16;i++) {
			xoayButton.add(new MauDen());
			xoayButton.get(i).setPosition(i * 80, 0);
		}
		tblNoticeContainer = new Table();
		tblNoticeContent = new Table();
		tblNoticeContainer.setPosition(0, 690);
		tblNoticeContainer.setWidth(480);
		tblNoticeContainer.setHeight(110);
		tblNoticeContent.align(Align.topLeft);
		spNotice = new ScrollPane(tblNoticeContent, new ScrollPane.ScrollPaneStyle());
		// With no overscroll and zero fling time, scrollX changes only while dragging and stays
		// where the finger lifts.
		spNotice.setupOverscroll(0, 0, 0);
		spNotice.setWidth(800);
		spNotice.setFlingTime(0);
		tblNoticeContainer.add(spNotice).fill().expand();
		stage.addActor(tblNoticeContainer);
		for (int i=0; i<xoayButton.size(); i++) {
			tblNoticeContent.add(xoayButton.get(i)).width(80);
		}
		soson = new Image(Assets.soson);
		sosoff = new Image(Assets.sosoff);
		soundon = new Image(Assets.soundon);
		soundoff = new Image(Assets.soundoff);
		kim = new Image(Assets.kimlaban);
		kim.setOrigin(Align.center);
		on = new Image(Assets.on);
		off = new Image(Assets.off);
		
		// The two images of each pair share a position, and only the visible one receives clicks.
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
		if(Assets.soundOn){
			soundoff.setVisible(false);
			soundon.setVisible(true);
		}else {
			soundoff.setVisible(true);
			soundon.setVisible(false);
		}
		soson.setVisible(false);
		soundoff.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(false);
				soundon.setVisible(true);
				
				// Writes and flushes the setting, then reads it back, so Assets.soundOn always
				// matches the stored value.
				Assets.getPrefs().putBoolean("soundon", true);
				Assets.getPrefs().flush();
				Assets.soundOn = Assets.getPrefs().getBoolean("soundon", true);
				
			}
		});
		soundon.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(true);
				soundon.setVisible(false);
				Assets.getPrefs().putBoolean("soundon", false);
				Assets.getPrefs().flush();
				Assets.soundOn = Assets.getPrefs().getBoolean("soundon", true);
				// Muting also puts SOS into its stopped state and stops the looping SOS sound.
				soson.setVisible(false);
				sosoff.setVisible(true);
				Assets.sosSound.stop();
			}
		});
		sosoff.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// SOS starts only while sound is enabled; otherwise the click changes nothing.
				if(Assets.soundOn){
					
					soson.setVisible(true);
					sosoff.setVisible(false);
					Assets.sosSound.setLooping(true);
					Assets.sosSound.play();
				}
				
			}
		});
		soson.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(Assets.soundOn){
					soson.setVisible(false);
					sosoff.setVisible(true);
					Assets.sosSound.stop();
				}
				
			}
		});
		on.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				lastTouchY = y;
				on.setVisible(false);
				off.setVisible(true);
				// Clearing isFlashOn stops the blink logic in render() from the next frame on.
				FlashLight.mRequestHandler.flashOff();
				isFlashOn = false;
				if(Assets.soundOn){
					// Calling stop() before play() rewinds the click, so quick taps restart it
					// from the beginning.
					Assets.clickSound.stop();
					Assets.clickSound.play();
				}
			}
		});
		off.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				on.setVisible(true);
				off.setVisible(false);
				FlashLight.mRequestHandler.flashOn();
				isFlashOn = true;
				if(Assets.soundOn){
					Assets.clickSound.stop();
					Assets.clickSound.play();
				}
			}
		});
		
		

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean keyDown(int keycode) {
		// Back quits the app; returning false reports the key as unhandled.
		if (keycode == Keys.BACK) {
			Gdx.app.exit();
		}
		return false;
	}

	/**
	 * These input callbacks do nothing and report every event as unhandled.
	 */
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
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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
