/*
 * Starts the app's launcher activity as the package manager resolves it, running under Robolectric
 * with native graphics. It then prints every text shown on screen and saves a PNG of the window.
 * It asserts nothing, so it passes unless something throws.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Memo under Robolectric as a launcher would: mvn test -Dtest=Start. Prints the texts on
 * screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// Ask the package manager for the launcher activity
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match and throws if the manifest declares no launcher activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
		// Makes the intent explicit, so the activity receives the same intent a launcher would
		// send.
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		// Create and resume it, and let its start-up work finish
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		// The sleep gives background start-up threads time to finish, and the idle then runs what
		// they posted to the main looper; the order matters.
		Thread.sleep(500);
		shadowOf(activity.getMainLooper()).idle();

		// Print the texts it shows
		View decor = activity.getWindow().getDecorView();
		System.out.println("Started " + info.activityInfo.name);
		print(decor);

		// Screenshot of the window
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target directory must exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start.png");
	}

	private static void print(View view)
	{
		// isShown requires the view and all its ancestors to be visible and attached.
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + ((TextView) view).getText());
		// Walks the tree depth first, printing a parent's text before its children's.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
