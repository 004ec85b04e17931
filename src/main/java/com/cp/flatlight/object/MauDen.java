/*
 * A fixed 80 by 110 cell showing the xoay region. MainScreen lines up sixteen of them as a
 * horizontal scroll strip.
 */
package com.cp.flatlight.object;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cp.flatlight.resource.Assets;

public class MauDen extends Group {

	// hinh
	Image img = new Image(Assets.xoay);

	public MauDen() {
		setWidth(80);
		setHeight(110);
		addActor(img);
	}

}
