/*
 * The single flashlight screen. render draws the background, the compass dial and the level
 * number, then turns the needle to the device azimuth. It maps the horizontal scroll offset of a
 * strip of cells to a blink level and toggles the flash on a timer. show builds the strip, the
 * needle and the paired on/off, sound and SOS images. Their click listeners swap visibility, call
 * the static flash handler, play sounds and save the sound setting. isFlashOn, set by the on/off
 * listeners, gates the blinking in render.
 */
package com.cp.flatlight.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.cp.flashlight.screen.BaseScreen;
import com.cp.flatlight.FlashLight;
import com.cp.flatlight.object.MauDen;
import com.cp.flatlight.resource.Assets;

import java.util.ArrayList;

public class MainScreen extends BaseScreen {

	Image on, off, soundon, soundoff, soson, sosoff, kim;
	public static boolean isFlashOn;
	/**
	 * Direction of the next blink toggle: true means the next toggle turns the flash on.
	 */
	boolean lightCheck;
	float moveAmount;
	float deltaX;
	/**
	 * Seconds gathered since the last blink toggle, reset to 0 at each toggle.
	 */
	float timeCount;
	Vector3 touchPos = new Vector3();
	ScrollPane spNotice;
	Table tblNoticeContainer, tblNoticeContent;
	ArrayList<MauDen> xoayButton;
	float lastTouchDownX, lastTouchX, lastTouchY, lastTouchUpX, azimuth;
	/**
	 * Base blink interval in seconds at level 0, shortened by level/20 for each level.
	 */
	static float SPLASH_CONSTANT = 0.6f;
	int level;
	/**
	 * Records that blinking has run, so a return to level 0 turns the light back on steadily just
	 * once.
	 */
	boolean usingSplash;

	public MainScreen(FlashLight game) {
		super(game);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		spriteBatch.begin();
		spriteBatch.draw(Assets.bg, 0, 0);
		spriteBatch.draw(Assets.laban, 155, 440);
		spriteBatch.draw(Assets.nutbg, 155, 90);
		deltaX = 0;

		Assets.numberFont.draw(spriteBatch, level + "", 225, 670);
		spriteBatch.end();
		// The stage is drawn after the batch ends, so its actors appear over the background, dial
		// and number.
		stage.act();
		stage.draw();

		// quay cai kim theo huong la ban
		kim.setRotation(Gdx.input.getAzimuth() - 90);
		// The cast binds to getScrollX before the division, so it is integer division by the 80 px
		// cell width. A scroll of 250 gives level 3.
		level = (int) spNotice.getScrollX() / 80;

		// Blinks only while the user has the light switched on; level 0 means a steady light.
		if (level >= 1 && isFlashOn) {
			// xu ly splash len day
			usingSplash = true;
			timeCount += delta;
			// Level 1 toggles every 0.55 s and level 3 every 0.45 s, so a full on/off cycle takes
			// twice that. From level 12 up the threshold is 0 or less and the flash toggles every
			// frame. Because lightCheck starts false, the first toggle turns the flash off.
			if (timeCount >= SPLASH_CONSTANT - (float) level / 20) {

				timeCount = 0;
				if (lightCheck) {
					FlashLight.mRequestHandler.flashOn();
					lightCheck = false;
				} else {
					FlashLight.mRequestHandler.flashOff();
					lightCheck = true;
				}
			}
		}
		// neu da tung xua dung splash ma bay gio thi khong thi xu ly:
		if (level == 0 && isFlashOn && usingSplash) {
			usingSplash = false;
			FlashLight.mRequestHandler.flashOn();
		}

	}

	@Override
	public void show() {
		super.show();
		moveAmount = 0;
		timeCount = 0;
		level = 0;
		lightCheck = false;
		isFlashOn = true;
		usingSplash = false;

		xoayButton = new ArrayList<MauDen>();
		// Sixteen 80 px cells form the scroll content. Their width is the same 80 that render
		// divides the scroll offset by.
		for (int i = 0; i < 16; i++) {
			xoayButton.add(new MauDen());
			xoayButton.get(i).setPosition(i * 80, 0);

		}

		tblNoticeContainer = new Table();
		tblNoticeContent = new Table();
		tblNoticeContainer.setPosition(0, 690);
		tblNoticeContainer.setWidth(480);
		tblNoticeContainer.setHeight(110);
		tblNoticeContent.align(Align.topLeft);
		spNotice = new ScrollPane(tblNoticeContent,
				new ScrollPane.ScrollPaneStyle());
		// No overscroll and no fling, so the strip stops exactly where the drag ends and the level
		// is what the user dragged to.
		spNotice.setupOverscroll(0, 0, 0);
		spNotice.setWidth(800);

		spNotice.setFlingTime(0);
		tblNoticeContainer.add(spNotice).fill().expand();
		stage.addActor(tblNoticeContainer);

		for (int i = 0; i < xoayButton.size(); i++) {
			tblNoticeContent.add(xoayButton.get(i)).width(80);
		}

		// hinh
		soson = new Image(Assets.soson);
		sosoff = new Image(Assets.sosoff);
		soundon = new Image(Assets.soundon);
		soundoff = new Image(Assets.soundoff);
		kim = new Image(Assets.kimlaban);
		kim.setOrigin(Align.center);
		on = new Image(Assets.on);
		off = new Image(Assets.off);
		// vi tri
		on.setPosition(155, 90);
		off.setPosition(155, 90);
		soundon.setPosition(20, 345);
		soundoff.setPosition(20, 345);
		soson.setPosition(385, 345);
		sosoff.setPosition(385, 345);
		kim.setPosition(193, 504);
		// stage
		stage.addActor(kim);
		stage.addActor(soundon);
		stage.addActor(soundoff);
		stage.addActor(soson);
		stage.addActor(sosoff);
		stage.addActor(on);
		stage.addActor(off);
		off.setVisible(false);
		// doc tiep ve setting am thanh

		if (Assets.soundOn) {
			soundoff.setVisible(false);
			soundon.setVisible(true);
		} else {
			soundoff.setVisible(true);
			soundon.setVisible(false);
		}
		soson.setVisible(false);
		// lang nghe
		soundoff.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(false);
				soundon.setVisible(true);
				// Saves the choice, flushes it to storage, then reloads the shared flag from the
				// store.
				Assets.getPrefs().putBoolean("soundon", true);
				Assets.getPrefs().flush();
				Assets.soundOn = Assets.getPrefs().getBoolean("soundon", true);
			}
		});
		soundon.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundoff.setVisible(true);
				soundon.setVisible(false);
				// Turning sound off also stops SOS and resets its icon, because the SOS buttons
				// react only while sound is on.
				Assets.getPrefs().putBoolean("soundon", false);
				Assets.getPrefs().flush();
				Assets.soundOn = Assets.getPrefs().getBoolean("soundon", true);
				// tat sos luon
				soson.setVisible(false);
				sosoff.setVisible(true);
				Assets.sosSound.stop();
			}
		});
		sosoff.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// With sound off, a tap on the SOS button changes nothing.
				if (Assets.soundOn) {
					soson.setVisible(true);
					sosoff.setVisible(false);
					// ** am thanh
					Assets.sosSound.setLooping(true);
					Assets.sosSound.play();
				}
			}
		});
		soson.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (Assets.soundOn) {
					soson.setVisible(false);
					sosoff.setVisible(true);
					// ** am thanh
					Assets.sosSound.stop();
				}
			}
		});

		on.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				lastTouchY = y;
				on.setVisible(false);
				off.setVisible(true);
				FlashLight.mRequestHandler.flashOff();
				isFlashOn = false;
				// ** sound
				if (Assets.soundOn) {
					// Stopping first restarts the click from the beginning when taps come quickly.
					Assets.clickSound.stop();
					Assets.clickSound.play();
				}
			}
		});
		off.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				on.setVisible(true);
				off.setVisible(false);
				FlashLight.mRequestHandler.flashOn();
				isFlashOn = true;

				// ** sound
				if (Assets.soundOn) {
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
	public void loadTextures() {

	}

	// cac xu ly input
	@Override
	public boolean keyDown(int keycode) {
		// Back exits the app; the method still returns false, so the event is not marked handled.
		if (keycode == Input.Keys.BACK) {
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
