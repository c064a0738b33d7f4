/*
 * Base of the Robolectric tests, run with native graphics so bitmaps are really drawn and PNGs
 * really encoded. Its static helpers start the app through the launcher intent, run the main
 * looper, poll for background work, answer the latest AlertDialog by item, button or typed text,
 * and make or count pixels in small PNG files. Tests chain them: launch, click menus, choose,
 * press or type, then check the files under storage().
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;

import com.lorvotro.memo.activities.Overview;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: start the app as its launcher does, and answer its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class App
{
	static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	static String storage()
	{
		return Files.getStorageLocation(app());
	}

	/**
	 * The launcher activity, as the launcher starts it; unless beta is true, as on any launch
	 * after the first.
	 */
	static ActivityController<? extends Activity> launcher(boolean beta) throws Exception
	{
		if (!beta)
			PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("versionCode", 1).commit();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// The first activity that answers MAIN with the LAUNCHER category for this package is the
		// one a launcher would start.
		ResolveInfo info = app().getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(app(), info.activityInfo.name);
		// The class comes from the resolved name, so tests need not name the launcher activity.
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
	}

	static Overview launch(boolean beta) throws Exception
	{
		// setup runs create, start and resume; the cast works only while the launcher activity is
		// Overview.
		return (Overview) launcher(beta).setup().get();
	}

	static void idle()
	{
		// Runs every task queued on the paused main looper, such as dialog shows and runOnUiThread
		// posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits for a background thread's work, running what it posts to the UI thread.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception
	{
		// Polls every 10 ms for at most 500 tries, about five seconds, running the looper each
		// time; the final assert fails the test if the work never finished.
		for (int i = 0; i < 500 && !done.call(); i++)
		{
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.call());
	}

	static AlertDialog alert()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Taps the shown list dialog's item of that text.
	 */
	static void choose(String item)
	{
		// The index comes from the item texts, so tests name choices as the user sees them.
		shadowOf(alert()).clickOnItem(Arrays.asList(shadowOf(alert()).getItems()).indexOf(item));
		idle();
	}

	static void press(int button)
	{
		alert().getButton(button).performClick();
		idle();
	}

	/**
	 * Types into the shown Notify.Input and confirms.
	 */
	static void type(String text)
	{
		((EditText) shadowOf(alert()).getView()).setText(text);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	static List<String> names(GridView grid)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(((Notebook) grid.getAdapter().getItem(i)).name);
		return names;
	}

	static File png(String path, int colour) throws Exception
	{
		// A 20x10 bitmap of one colour; the parent folders are made first, so any path under
		// storage works.
		Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return new File(path);
	}

	/**
	 * How many pixels of the PNG are of the colour.
	 */
	static int count(String path, int colour)
	{
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		int n = 0;
		// Exact ARGB values are compared, so blended edge pixels of a stroke are not counted.
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == colour)
					n++;
		return n;
	}
}
