/*
 * Holds every shared resource in static fields. loadAssets queues the atlas, font and two music
 * files. Once the manager has finished loading, setupTexure pulls them out into named fields and
 * reads the saved sound setting. getPrefs lazily opens the preferences store that the screen also
 * writes to.
 */
package com.cp.flatlight.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Assets {

	// Sound
	public static Music clickSound, sosSound;

	public static AssetManager assetManager;
	public static TextureAtlas denpinAtlas;
	public static TextureRegion bg, laban, kimlaban, nutbg, off, on, sosoff,
			soson, soundoff, soundon, xoay;
	public static Random rd;
	public static Preferences pref;
	public static boolean soundOn;
	public static BitmapFont numberFont;

	public static void loadAssets() {
		// A second call reuses the manager, and clear unloads what it held, so the assets are
		// queued again rather than doubled.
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

	public static void setupTexure() {
		// AssetManager.get throws if the file has not finished loading. findRegion returns null
		// for a name missing from the atlas.
		denpinAtlas = assetManager.get("img/denpin.pack", TextureAtlas.class);
		bg = denpinAtlas.findRegion("bg");
		laban = denpinAtlas.findRegion("laban");
		kimlaban = denpinAtlas.findRegion("kimlaban");
		nutbg = denpinAtlas.findRegion("nutbg");
		off = denpinAtlas.findRegion("off");
		on = denpinAtlas.findRegion("on");
		sosoff = denpinAtlas.findRegion("sosoff");
		soson = denpinAtlas.findRegion("soson");
		soundoff = denpinAtlas.findRegion("soundoff");
		soundon = denpinAtlas.findRegion("soundon");
		xoay = denpinAtlas.findRegion("xoay");
		clickSound = assetManager.get("music/click.mp3", Music.class);
		sosSound = assetManager.get("music/sos.mp3", Music.class);
		numberFont = assetManager.get("font/font_number.fnt", BitmapFont.class);

		// Sound counts as on when the key has never been saved.
		soundOn = getPrefs().getBoolean("soundon", true);
	}

	/**
	 * Opens the store once and caches it, so every caller shares the same Preferences object.
	 */
	public static Preferences getPrefs() {
		if (pref == null) {
			pref = Gdx.app.getPreferences("l");
		}
		return pref;
	}
}
