/*
 * Tests the editor through real touch events and the PNGs it writes. open makes a notebook as
 * Overview's New does, sets page 0's pen to red and starts Edit with the same intent, optionally
 * with an image path. stroke sends down, move and up events, and pixels gives the canvas area as
 * the count for an all-transparent file. Saves come from controller.pause or a page tap, so the
 * asserts read files the activity itself wrote.
 */
package com.lorvotro.memo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.lorvotro.memo.activities.Edit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditTest extends App
{
	ActivityController<Edit> controller;
	Edit edit;
	View canvas;
	String notebook;

	/**
	 * Opens a new notebook as Overview's New does, its pen red, with the image extra if given.
	 */
	void open(String image) throws Exception
	{
		shadowOf(launch(false)).clickMenuItem(R.id.menuNew);
		// The notebook path is read from the intent Overview started, and that intent is reused to
		// build Edit.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		notebook = intent.getStringExtra("notebook");
		Notebook.Page page = Files.getNotebook(notebook).pages.get(0);
		page.penColour = Color.RED;
		// Saved before Edit starts, because Edit reads the page settings from disk.
		Files.savePage(page);
		controller = Robolectric.buildActivity(Edit.class, intent.putExtra("image", image)).setup();
		edit = controller.get();
		canvas = edit.findViewById(R.id.canvas_view);
	}

	void stroke()
	{
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
		// The stroke runs (10,10) to (60,60) to (90,60); the up point adds the last segment before
		// the path is drawn into the bitmap.
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 60, 0));
	}

	int pixels()
	{
		return canvas.getWidth() * canvas.getHeight();
	}

	@Test
	public void strokeIsSavedInThePenColour() throws Exception
	{
		open(null);
		assertEquals("Untitled0", edit.getTitle().toString());
		assertTrue(canvas.getWidth() > 0);
		stroke();
		// pause calls Edit.onPause, which saves page0.png.
		controller.pause();

		// The drawing alone: red stroke on transparent
		assertTrue(count(notebook + "/page0.png", Color.RED) > 100);
		// More than half transparent shows the background colour was not saved into the drawing.
		assertTrue(count(notebook + "/page0.png", Color.TRANSPARENT) > pixels() / 2);
	}

	@Test
	public void addsAndSwitchesPages() throws Exception
	{
		open(null);
		shadowOf(edit).clickMenuItem(R.id.menuAddPage);
		ListView list = (ListView) edit.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("page1", Files.getNotebook(notebook).pages.get(1).name);

		// Drawn on the new page (its pen black), saved when page 1 is tapped
		stroke();
		// Tapping row 0 saves the just-drawn page1 before page0 is shown; page0 was saved empty
		// when the page was added, so all of its pixels stay transparent.
		list.performItemClick(null, 0, 0);
		// Black, because only page 0's pen was set to red and the new page has its own settings.
		assertTrue(count(notebook + "/page1.png", Color.BLACK) > 100);
		assertEquals(pixels(), count(notebook + "/page0.png", Color.TRANSPARENT));
	}

	@Test
	public void pageBackgroundIsSavedAndDrawn() throws Exception
	{
		open(null);
		shadowOf(edit).clickMenuItem(R.id.menuPageBackground);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.typeSpinner)).setSelection(2);
		((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(30);
		// This reports the values to Edit's listener, which saves the page and redraws the canvas.
		dialog.findViewById(R.id.btnExport).performClick();

		Notebook.Page page = Files.getNotebook(notebook).pages.get(0);
		assertEquals(2, page.backgroundType);
		assertEquals(30, page.backgroundTileSize);

		// Lines every 30 pixels
		Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.draw(new Canvas(bitmap));
		// With lines every 30 pixels, row 30 carries a line and row 35 only the background, so the
		// two pixels differ.
		assertNotEquals(bitmap.getPixel(5, 30), bitmap.getPixel(5, 35));
	}

	@Test
	public void imageIsDrawnOntoTheFirstPage() throws Exception
	{
		open(png(storage() + "/blue.png", Color.BLUE).getAbsolutePath());
		controller.pause();
		// The 2:1 image, scaled to fit the canvas, is expected to cover more than a quarter of it.
		assertTrue(count(notebook + "/page0.png", Color.BLUE) > pixels() / 4);
	}

	@Test
	public void missingImageLeavesThePageBlank() throws Exception
	{
		open(storage() + "/none.png");
		controller.pause();
		// A path that does not decode gives a null image, so the page stays fully transparent
		// instead of failing.
		assertEquals(pixels(), count(notebook + "/page0.png", Color.TRANSPARENT));
	}
}
