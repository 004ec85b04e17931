/*
 * Shared resources live in static fields. loadAssets queues the atlas, number font and two sounds
 * on an AssetManager. setupTexure then reads them into the fields and loads the sound setting, so
 * it must run only after loading has finished.
 */
package com.cp.flashlight.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Assets {
	public static TextureAtlas denpinAtlas;
	public static TextureRegion bg,laban,kimlaban,nutbg,off,on,sosoff,soson,soundoff,soundon,xoay;
	public static Music clickSound;
	public static Music sosSound;
	public static BitmapFont numberFont;
	public static Preferences pref;
	public static boolean soundOn;
	public static Random rd;
	public static AssetManager assetManager;
	public static void loadAssets() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		} else {
			// A second call reuses the manager but clears it, unloading everything it held, before
			// queueing the same files again.
			assetManager.clear();
		}
		rd = new Random();
		assetManager.load("img/denpin.pack", TextureAtlas.class);
		assetManager.load("font/font_number.fnt", BitmapFont.class);
		assetManager.load("music/click.mp3", Music.class);
		assetManager.load("music/sos.mp3", Music.class);
	}
	public static void setupTexure(){
		denpinAtlas =  assetManager.get("img/denpin.pack", TextureAtlas.class);
		bg = denpinAtlas.findRegion("bg");
		laban= denpinAtlas.findRegion("laban");
		kimlaban= denpinAtlas.findRegion("kimlaban");
		nutbg= denpinAtlas.findRegion("nutbg");
		off= denpinAtlas.findRegion("off");
		on= denpinAtlas.findRegion("on");
		sosoff= denpinAtlas.findRegion("sosoff");
		soson= denpinAtlas.findRegion("soson");
		soundoff= denpinAtlas.findRegion("soundoff");
		soundon= denpinAtlas.findRegion("soundon");
		xoay= denpinAtlas.findRegion("xoay");
		clickSound = assetManager.get("music/click.mp3", Music.class);
		sosSound = assetManager.get("music/sos.mp3", Music.class);
		numberFont = assetManager.get("font/font_number.fnt", BitmapFont.class);
		// When the "soundon" key has never been stored this gives true, so sound starts enabled on
		// a first run.
		soundOn = getPrefs().getBoolean("soundon", true);
	}
	/**
	 * Opens the preferences store on the first call and caches it; it needs Gdx.app, so call it
	 * only once the application is running.
	 */
	public static Preferences getPrefs() {
		if(pref==null){
			pref = Gdx.app.getPreferences("l");
		}
		return pref;
	}
}
