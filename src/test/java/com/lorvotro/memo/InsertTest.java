/*
 * Tests Overview's four Insert choices end to end. insert opens the Insert menu, picks a choice
 * and returns the request Overview starts. result hands back an answer, runs the Edit that
 * Overview then starts and pauses it so page0.png is written, then counts a colour there. Gallery
 * answers content Uri queries with a file path under storage, and capture drives InsertWeb or
 * InsertMap up to the PNG they return. A cancelled result must start nothing and make no notebook.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorvotro.memo.activities.Edit;
import com.lorvotro.memo.activities.InsertMap;
import com.lorvotro.memo.activities.InsertWeb;
import com.lorvotro.memo.activities.Overview;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsertTest extends App
{
	/**
	 * The gallery app's side: a content Uri whose cursor has MediaStore's DATA column.
	 */
	public static class Gallery extends ContentProvider
	{
		public boolean onCreate()
		{
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { storage() + "/gallery/" + uri.getLastPathSegment() });
			return cursor;
		}

		public String getType(Uri uri)
		{
			// Every Uri reports the PNG type.
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values)
		{
			// Inserts, deletes and updates change nothing; only queries are answered.
			return null;
		}

		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	Overview overview;

	/**
	 * Picks the Insert menu's choice and returns the request it starts.
	 */
	Intent insert(String choice) throws Exception
	{
		overview = launch(false);
		shadowOf(overview).clickMenuItem(R.id.menuInsert);
		idle();
		choose(choice);
		// The for-result record is read so its intent can be handed back unchanged to
		// receiveResult.
		return shadowOf(overview).getNextStartedActivityForResult().intent;
	}

	/**
	 * Hands the result to Overview, runs the Edit it starts and counts the colour on page0.png.
	 */
	int result(Intent request, Intent data, int colour)
	{
		shadowOf(overview).receiveResult(request, Activity.RESULT_OK, data);
		Intent edit = shadowOf(overview).getNextStartedActivity();
		assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
		// setup and then pause runs Edit's save, which writes the page with the inserted image.
		Robolectric.buildActivity(Edit.class, edit).setup().pause();
		return count(edit.getStringExtra("notebook") + "/page0.png", colour);
	}

	/**
	 * Types into InsertWeb or InsertMap, checks the page it loads and captures it. The WebView has
	 * no renderer here, so the page is then painted into the captured file as a device would show it.
	 */
	Intent capture(Class<? extends InsertWeb> type, Intent request, String text, String url, int view) throws Exception
	{
		Activity activity = Robolectric.buildActivity(type, request).setup().get();
		EditText field = (EditText) activity.findViewById(R.id.editText1);
		field.setText(text);
		// This fires the listener as the keyboard key would; InsertWeb ignores the action id.
		field.onEditorAction(EditorInfo.IME_ACTION_GO);
		WebView web = (WebView) activity.findViewById(view);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		activity.findViewById(R.id.button1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		// A PNG of the view's size
		String file = shadowOf(activity).getResultIntent().getStringExtra("file");
		// The file's height equals the view's measured height, showing the capture used the view's
		// size.
		assertEquals(web.getMeasuredHeight(), BitmapFactory.decodeFile(file).getHeight());
		// The file is rewritten as a white 20x10 PNG at the same path, so the later count has a
		// known colour to find.
		png(file, Color.WHITE);
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void cameraImage() throws Exception
	{
		Intent request = insert("Camera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// The camera result carries its photo as a Bitmap in the "data" extra; the 40x30 blue
		// photo, scaled onto the page, must cover well over 1000 pixels.
		assertTrue(result(request, new Intent().putExtra("data", photo), Color.BLUE) > 1000);
	}

	@Test
	public void galleryImage() throws Exception
	{
		// Registers Gallery under the authority the Uri below uses.
		Robolectric.setupContentProvider(Gallery.class, "memo.test.gallery");
		png(storage() + "/gallery/7.png", Color.GREEN);
		Intent request = insert("Gallery");
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// Overview reads the file path back through the provider's DATA column.
		assertTrue(result(request, new Intent().setData(Uri.parse("content://memo.test.gallery/7.png")), Color.GREEN) > 1000);
	}

	@Test
	public void webCapture() throws Exception
	{
		Intent request = insert("Web");
		Intent data = capture(InsertWeb.class, request, "example.com", "http://example.com", R.id.webview);
		// The first capture in an empty .temp folder gets index 0, and the prefix tells a web
		// capture from a map one.
		assertEquals(new File(storage(), ".temp/web0.png").getAbsolutePath(), data.getStringExtra("file"));
		assertTrue(result(request, data, Color.WHITE) > 1000);
	}

	@Test
	public void mapCapture() throws Exception
	{
		Intent request = insert("Map");
		// The typed place is URL-encoded, so its space becomes %20 in the loaded address.
		Intent data = capture(InsertMap.class, request, "Long Acre", "https://www.openstreetmap.org/search?query=Long%20Acre", R.id.mapview);
		assertEquals(new File(storage(), ".temp/map0.png").getAbsolutePath(), data.getStringExtra("file"));
		assertTrue(result(request, data, Color.WHITE) > 1000);
	}

	@Test
	public void cancelledResultMakesNoNotebook() throws Exception
	{
		Intent request = insert("Camera");
		shadowOf(overview).receiveResult(request, Activity.RESULT_CANCELED, null);

		// Past the camera's own request, nothing was started
		shadowOf(overview).getNextStartedActivity();
		assertNull(shadowOf(overview).getNextStartedActivity());
		// No notebook was made for the cancelled picture.
		assertEquals(0, Files.getAllNotebooks(app()).size());
	}
}
