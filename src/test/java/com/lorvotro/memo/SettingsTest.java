/*
 * Tests the Settings screen opened from Overview's menu: moving storage with or without copying
 * and deleting, the error for the same place, and the default background for new notebooks. open
 * seeds one notebook, starts Settings with the intent Overview fired, taps a preference row by
 * position and returns the dialog that appears. pickNewPlace and move then work inside that
 * dialog, and move waits for the result posted by the background move. The fields carry paths and
 * the fragment between these helpers within one test.
 */
package com.lorvotro.memo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.lorvotro.memo.activities.Overview;
import com.lorvotro.memo.activities.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends App
{
	String notebook;
	String oldPlace;
	String newPlace;
	PreferenceFragment fragment;

	/**
	 * Opens Settings from Overview's menu, with one notebook in storage, and taps a preference.
	 */
	Dialog open(int preference) throws Exception
	{
		notebook = Files.addNotebook(app(), storage() + "/A");
		oldPlace = storage();
		// NewPlace is a sibling of the storage folder, so it lies outside the tree being moved.
		newPlace = new File(new File(oldPlace).getParent(), "NewPlace").getAbsolutePath();
		Overview overview = launch(false);
		shadowOf(overview).clickMenuItem(R.id.menuSettings);
		Intent intent = shadowOf(overview).getNextStartedActivity();
		// Settings hosts a PreferenceFragment in android.R.id.content, and it is built from
		// Overview's own intent so it receives whatever extras Overview sends.
		fragment = (PreferenceFragment) Robolectric.buildActivity(Settings.class, intent).setup().get().getFragmentManager().findFragmentById(android.R.id.content);
		((ListView) fragment.getView().findViewById(android.R.id.list)).performItemClick(null, preference, 0);
		// Idling lets the dialog opened by the preference show before it is fetched.
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Picks a new folder beside the storage folder: Up, then New folder, then Confirm.
	 */
	void pickNewPlace(Dialog move)
	{
		// An ACTION_UP touch on the spinner opens the folder chooser dialog rather than a
		// drop-down.
		move.findViewById(R.id.locationSpinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Dialog folders = ShadowDialog.getLatestDialog();
		// Up moves to the parent of the storage folder and New makes NewPlace there; the chooser's
		// title then shows that path.
		folders.findViewById(R.id.upButton).performClick();
		folders.findViewById(R.id.newButton).performClick();
		type("NewPlace");
		assertEquals(newPlace, shadowOf(folders).getTitle().toString());
		folders.findViewById(R.id.confirmButton).performClick();
		// Confirm puts the chosen path into the spinner as its selection.
		assertEquals(newPlace, ((Spinner) move.findViewById(R.id.locationSpinner)).getSelectedItem());
	}

	/**
	 * Exports and confirms, then waits for the move thread's message.
	 */
	void move(Dialog move) throws Exception
	{
		move.findViewById(R.id.btnExport).performClick();
		press(BUTTON_POSITIVE);
		// The move runs on its own thread, so this polls until the "Move completed" dialog
		// appears.
		waitFor(() -> "Move completed".equals(shadowOf(alert()).getTitle().toString()));
		assertEquals(newPlace, Files.getStorageLocation(app()));
		// The preference summary is updated to the new path as well.
		assertEquals(newPlace, fragment.findPreference("set_storage_location").getSummary());
	}

	@Test
	public void movesAndDeletesStorage() throws Exception
	{
		// Row 0 is the storage location and row 1 the default background.
		Dialog dialog = open(0);
		pickNewPlace(dialog);
		((CheckBox) dialog.findViewById(R.id.copyCheck)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.deleteCheck)).setChecked(true);
		move(dialog);

		// In the new place only, and Overview lists it
		assertFalse(new File(notebook).exists());
		// With both copy and delete checked, the old folder is left empty.
		assertEquals(0, new File(oldPlace).listFiles().length);
		assertTrue(new File(newPlace, "A/Untitled0/info.xml").exists());
		// A fresh Overview finds the notebook only in the new place.
		assertEquals(1, ((GridView) launch(false).findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void moveWithoutCopyingLeavesOldFiles() throws Exception
	{
		Dialog dialog = open(0);
		pickNewPlace(dialog);
		move(dialog);
		// The storage setting still switches, but without copying the notebook stays where it was
		// and nothing is created under NewPlace.
		assertTrue(new File(notebook, "info.xml").exists());
		assertFalse(new File(newPlace, "A").exists());
	}

	@Test
	public void samePlaceShowsTheErrorAndMovesNothing() throws Exception
	{
		// With no new place picked, the spinner still holds the current one, so exporting targets
		// the same place.
		open(0).findViewById(R.id.btnExport).performClick();
		press(BUTTON_POSITIVE);
		assertEquals("Error", shadowOf(alert()).getTitle().toString());
		// On this error the storageLocation preference is never written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).contains("storageLocation"));
		assertTrue(new File(notebook).exists());
	}

	@Test
	public void defaultBackgroundGoesToNewNotebooks() throws Exception
	{
		Dialog dialog = open(1);

		// Colour from the picker: full saturation and value at hue 0
		dialog.findViewById(R.id.colourView).performClick();
		idle();
		View square = alert().findViewById(R.id.ambilwarna_viewSatBri);
		// A touch at the square's right edge and top row gives full saturation and value, which at
		// hue 0 is red.
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0, 0));
		press(BUTTON_POSITIVE);
		((Spinner) dialog.findViewById(R.id.typeSpinner)).setSelection(1);
		((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(30);
		// btnExport saves the default that the next new notebook's first page takes on.
		dialog.findViewById(R.id.btnExport).performClick();

		// The next notebook made by Overview's New
		Overview overview = launch(false);
		shadowOf(overview).clickMenuItem(R.id.menuNew);
		Notebook.Page page = Files.getNotebook(shadowOf(overview).getNextStartedActivity().getStringExtra("notebook")).pages.get(0);
		assertEquals(Color.RED, page.backgroundColour);
		assertEquals(30, page.backgroundTileSize);
		assertEquals(1, page.backgroundType);
	}
}
