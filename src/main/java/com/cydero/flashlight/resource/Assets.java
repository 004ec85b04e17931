/*
 * Static holder for the game's shared resources. loadAssets queues the atlas, font and two sounds
 * on one AssetManager, and once the caller has finished loading, setupTexure copies them into
 * public fields that screens draw and play directly. Preferences are opened lazily on first
 * request.
 */
package com.cydero.flashlight.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Assets {

	public static TextureRegion nutbg, off, on, sosoff, xoay, laban, kimlaban,
			bg, soundoff, soundon, soson;
	public static AssetManager assetManager;
	public static TextureAtlas denpinAtlas;
	public static Random rd;
	public static Preferences pref;
	public static Music clickSound, sosSound;
	public static BitmapFont numberFont;

	public static void loadAssets() {

		// A repeat call reuses the existing manager but clears it, so the assets are queued fresh.
		if (assetManager == null) {
			assetManager = new AssetManager();
		} else {
			assetManager.clear();
		}
		rd = new Random();
		assetManager.load("img/denpin.pack", TextureAtlas.class);
		assetManager.load("font/font_number.fnt", BitmapFont.class);
		assetManager.load("music/click.mp3", Music.class);
		assetManager.load("music/sos.mp3", Music.class);
	}

	/**
	 * Precondition: the manager must have finished loading the queued files, since get fails for
	 * assets not yet loaded; FlashLight.create calls finishLoading first.
	 */
	public static void setupTexure() {
		denpinAtlas = assetManager.get("img/denpin.pack", TextureAtlas.class);
		bg = denpinAtlas.findRegion("bg");
		laban = denpinAtlas.findRegion("laban");
		kimlaban = denpinAtlas.findRegion("kimlaban");
		nutbg = denpinAtlas.findRegion("nutbg");
		off = denpinAtlas.findRegion("off");
		on = denpinAtlas.findRegion("on");
		sosoff = denpinAtlas.findRegion("sosoff");
		soson= denpinAtlas.findRegion("soson");
		soundoff = denpinAtlas.findRegion("soundoff");
		soundon = denpinAtlas.findRegion("soundon");
		xoay = denpinAtlas.findRegion("xoay");
		clickSound = assetManager.get("music/click.mp3", Music.class);
		sosSound = assetManager.get("music/sos.mp3", Music.class);
		numberFont = assetManager.get("font/font_number.fnt", BitmapFont.class);

	}

	// Shared Preferences
	protected static Preferences getPrefs() {
		// Opened once and cached, so later calls return the same instance.
		if (pref == null)
			pref = Gdx.app.getPreferences("l");

		return pref;

	}
}
