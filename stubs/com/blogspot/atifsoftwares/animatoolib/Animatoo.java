/*
 * Stand-in for the Animatoo transition library, which is not served here: the shrink transition,
 * with a scale-down animation of its own (stubs/res/anim/animate_shrink.xml).
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;

public class Animatoo {
	
	public static void animateShrink(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, R.anim.animate_shrink);
	}
}
