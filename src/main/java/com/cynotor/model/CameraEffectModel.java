/*
 * Turns a color effect name reported by the camera into a label for display, and keeps the raw
 * name beside it so it can be passed back to the camera. Matching ignores case and covers the
 * standard Android effect constants plus several other strings. Any other name gets the label N/A.
 * toString gives the label and getAndroidName gives the raw string.
 */
package com.cynotor.model;

import android.hardware.Camera.Parameters;

public class CameraEffectModel {

	private String mName = "N/A";
	private String mAndroidName;
	
	public CameraEffectModel(String androidEffectName){
		mAndroidName = androidEffectName;
		
		// A null name throws NullPointerException here, because equalsIgnoreCase is called on it.
		if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_NONE)){
			mName = "None";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_MONO)){
			mName = "Mono";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_NEGATIVE)){
			mName = "Negative";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_SOLARIZE)){
			mName = "Solarize";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_SEPIA)){
			mName = "Sepia";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_POSTERIZE)){
			mName = "Posterize";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_WHITEBOARD)){
			mName = "Whiteboard";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_BLACKBOARD)){
			mName = "Blackboard";
		} else if(androidEffectName.equalsIgnoreCase(Parameters.EFFECT_AQUA)){
			mName = "Aqua";
		} else if(androidEffectName.equalsIgnoreCase("emboss")){
			mName = "Emboss";
		} else if(androidEffectName.equalsIgnoreCase("sketch")){
			mName = "Sketch";
		} else if(androidEffectName.equalsIgnoreCase("neon")){
			mName = "Neon";
		} else if(androidEffectName.equalsIgnoreCase("vintage-warm")){
			mName = "Vintage Warm";
		} else if(androidEffectName.equalsIgnoreCase("vintage-cold")){
			mName = "Vintage Cold";
		} else if(androidEffectName.equalsIgnoreCase("washed")){
			mName = "Washed";
		} else {
			mName = "N/A";
		}
		

	}
	
	@Override
	public String toString(){
		return mName;
	}
	
	public String getAndroidName(){
		return mAndroidName;
	}
	
}
