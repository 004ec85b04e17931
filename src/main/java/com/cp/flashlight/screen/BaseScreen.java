package com.cp.flashlight.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Shared by every MainScreen: a camera over the 480x800 world, a batch, and a stage on the same
 * camera, so batch draws and actors line up.
 */
public abstract class BaseScreen implements Screen, InputProcessor {
	protected OrthographicCamera cam;
	protected SpriteBatch spriteBatch;
	protected Stage stage;

	public BaseScreen(Game game) {
		cam = new OrthographicCamera();
		cam.setToOrtho(false, 480, 800);
		spriteBatch = new SpriteBatch();
		stage = new Stage(new StretchViewport(480, 800, cam), spriteBatch);
		loadTextures();
	}

	public abstract void loadTextures();

	@Override
	public void show() {
		// The stage first, so the buttons and the strip get their touches before the screen.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		spriteBatch.setProjectionMatrix(cam.combined);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
		spriteBatch.dispose();
	}

	public abstract boolean scrolled(int amount);

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return scrolled((int) amountY);
	}
}
