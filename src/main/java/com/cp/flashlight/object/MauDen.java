/*
 * An 80x110 group showing the "xoay" atlas region; Assets.setupTexure() must have run first,
 * because the field initializer reads Assets.xoay.
 */
package com.cp.flashlight.object;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cp.flashlight.resource.Assets;

public class MauDen extends Group{
	Image img = new Image(Assets.xoay);
	public MauDen() {
		this.setWidth(80);
		this.setHeight(110);
		addActor(img);
		
	}
	
}
