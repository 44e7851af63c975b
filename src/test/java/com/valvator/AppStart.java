/*
 * Launches the app's first screen under Robolectric and drives it, for its own start test and for
 * other tests. launch pauses choreographer frames and builds the activity that the manifest's
 * launch intent names. answer replies to that activity's last permission request and then calls
 * settle, which idles the main looper for 100 ms so that work held behind a frame runs. Callers
 * use launch first, then answer. State passes between them only through Robolectric's shadows,
 * such as the application's queue of started activities and its granted permissions.
 */
package com.valvator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: launches the manifest's launcher activity under Robolectric as the Android host
 * does, answers its storage permission request, leaves a screenshot in target/start.png and
 * prints which activity is showing. Run by `mvn -B -ntp test -Pstart`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {
	
	/** Creates, starts and resumes the launcher activity, as the host does on a tap of its icon; returns its controller. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Frames come with time, as on a device, so that the logo's endless pulse does not run
		// to its end on the first idle of the main looper.
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		// Needs an activity with the MAIN and LAUNCHER filter in the manifest; with none, this
		// intent is null.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, post-create and resume, then makes the window visible, so
		// the views are laid out before anything draws them.
		return Robolectric.buildActivity(launcher, intent).setup();
	}
	
	/** Answers the activity's pending permission request, as the host's dialog does. */
	static void answer(Activity activity, boolean granted) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request != null) {
			// The host's permission screen closes once answered.
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (granted) {
				// The grant comes before the callback, so a permission check made inside the
				// callback already sees it.
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
			}
			int[] results = new int[request.requestedPermissions.length];
			// There is one result per requested permission, all alike; for example, two
			// permissions that are denied give {DENIED, DENIED}.
			Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		settle();
	}
	
	/**
	 * Runs the main looper through a few frames: with frames paced by time, a view's invalidation
	 * holds posted work behind the next frame.
	 */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
	
	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		answer(activity, true);
		// This is read after answer, so it holds what the screen started in response, such as a
		// redirect, or null if the screen stayed.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A screen that finished after starting another is reported by the started class, since
		// that target is what a user would see.
		System.out.println("Showing: " + (activity.isFinishing() && next != null ? next.getComponent().getClassName() : activity.getClass().getName()));
		System.out.println("Screenshot: target/start.png");
	}
}
