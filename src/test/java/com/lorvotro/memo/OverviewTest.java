/*
 * Drives the Overview screen over real directories under storage(), with folders in the ListView
 * and notebooks in the GridView. Each test first seeds storage through Files and png and then
 * opens the screen. It acts through menu items, item clicks, long-press menus and dialogs, and
 * checks both the adapters and the files on disk. After each action the helpers idle the main
 * looper, so that dialogs and refreshes the activity posted have run before anything is asserted.
 * Row lookups build views through the adapter, so they see the titles and highlights as drawn.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.memo.activities.Edit;
import com.lorvotro.memo.activities.Overview;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OverviewTest extends App
{
	/**
	 * Set by open(); the three fields stay null until a test calls it.
	 */
	Overview overview;
	ListView list;
	GridView grid;

	void open() throws Exception
	{
		// Tests seed storage before calling this, because later changes on disk appear only after
		// menuRefresh.
		overview = launch(false);
		list = (ListView) overview.findViewById(R.id.list);
		grid = (GridView) overview.findViewById(R.id.grid);
	}

	void menu(int id)
	{
		shadowOf(overview).clickMenuItem(id);
		idle();
	}

	void longPress(android.widget.AdapterView<?> view, int position)
	{
		// The listener is called directly with a null view and id 0, so the handler can only rely
		// on position.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, 0);
		idle();
	}

	String row(int position)
	{
		// Builds a fresh row view from the adapter rather than reading laid-out children, so any
		// position works.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
	}

	/**
	 * A linear search in which the first row with a matching title wins; it returns -1 when no row
	 * matches.
	 */
	int row(String folder)
	{
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (row(i).equals(folder))
				return i;
		return -1;
	}

	boolean highlighted(int position)
	{
		// A visible highlight marks the current folder.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.highlight).getVisibility() == View.VISIBLE;
	}

	@Test
	public void browsesFoldersAndNotebooks() throws Exception
	{
		Files.addNotebook(app(), storage() + "/A");
		String b = Files.addNotebook(app(), storage() + "/B");
		png(b + "/page0.png", Color.BLUE);
		// Neither the hidden directory nor the plain file may become a row: the three rows
		// expected are All, A and B.
		new File(storage(), ".hidden").mkdirs();
		new File(storage(), "loose.txt").createNewFile();
		open();

		// "All" (current) then each folder, every notebook in the grid
		assertEquals(3, list.getAdapter().getCount());
		// Row 0 is always "All", and it is current right after launch.
		assertEquals("All", row(0));
		assertTrue(row("A") > 0 && row("B") > 0);
		// The list items are the folder names themselves, equal to the titles shown.
		assertEquals("B", list.getItemAtPosition(row("B")));
		assertTrue(highlighted(0));
		// In All the grid shows every folder's notebooks: one in A plus one in B gives 2.
		assertEquals(2, grid.getAdapter().getCount());

		// One folder's notebooks, with name and preview
		list.performItemClick(null, row("B"), 0);
		assertEquals(1, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		// The first notebook in a folder is named Untitled0, and the blue page0.png gives its cell
		// a preview drawable.
		assertEquals("Untitled0", ((TextView) cell.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.preview)).getDrawable());
		assertFalse(highlighted(0));
		assertTrue(highlighted(row("B")));

		// Refresh reads storage again
		Files.addNotebook(app(), storage() + "/B");
		// The grid still counts 1 until this refresh reads storage again, and then it counts 2.
		menu(R.id.menuRefresh);
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void addsAndRenamesFolders() throws Exception
	{
		open();
		menu(R.id.menuAddFolder);
		type("Work");
		assertTrue(new File(storage(), "Work").isDirectory());
		// A newly added folder becomes the current one.
		assertTrue(highlighted(row("Work")));

		// Rename
		longPress(list, row("Work"));
		// choose picks a menu entry by its label.
		choose("Rename");
		type("Home");
		assertTrue(new File(storage(), "Home").isDirectory());
		assertFalse(new File(storage(), "Work").exists());
		assertTrue(highlighted(row("Home")));

		// A name that exists shows the error and changes nothing
		new File(storage(), "Other").mkdirs();
		menu(R.id.menuRefresh);
		longPress(list, row("Home"));
		choose("Rename");
		type("Other");
		assertEquals("Error", shadowOf(alert()).getTitle().toString());
		assertTrue(new File(storage(), "Home").isDirectory());
	}

	@Test
	public void deletesFoldersInEachCase() throws Exception
	{
		// Seeds Empty with no notebooks, Keep and Gone with one each, and Moved with two, named
		// Untitled0 and Untitled1.
		new File(storage(), "Empty").mkdirs();
		Files.addNotebook(app(), storage() + "/Keep");
		Files.addNotebook(app(), storage() + "/Moved");
		Files.addNotebook(app(), storage() + "/Moved");
		Files.addNotebook(app(), storage() + "/Gone");
		open();

		// Empty: deleted at once
		longPress(list, row("Empty"));
		choose("Delete");
		press(BUTTON_POSITIVE);
		assertFalse(new File(storage(), "Empty").exists());

		// Other folders: the memos move to the one chosen, beside one of the same name; the
		// current folder falls back to All
		list.performItemClick(null, row("Moved"), 0);
		longPress(list, row("Moved"));
		choose("Delete");
		press(BUTTON_POSITIVE);
		choose("Gone");
		assertFalse(new File(storage(), "Moved").exists());
		// Gone had its Untitled0 and receives Moved's two, one of which has the same name; a count
		// of 3 shows that nothing was overwritten.
		assertEquals(3, Files.getNotebooks(storage() + "/Gone").size());
		assertTrue(highlighted(0));

		// Or are deleted with it
		longPress(list, row("Gone"));
		// The second positive press takes the delete-with-folder choice, so Gone's three notebooks
		// go with it.
		choose("Delete");
		press(BUTTON_POSITIVE);
		press(BUTTON_POSITIVE);
		assertFalse(new File(storage(), "Gone").exists());

		// The only folder asks to delete its memos
		longPress(list, row("Keep"));
		choose("Delete");
		press(BUTTON_POSITIVE);
		// Keep now has no other folder to send its single notebook to, hence this question.
		assertEquals("This folder contains 1 memos. Delete them all?", shadowOf(alert()).getMessage().toString());
		press(BUTTON_POSITIVE);
		assertFalse(new File(storage(), "Keep").exists());
		// Only the All row remains.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void newNotebookOpensInEdit() throws Exception
	{
		Files.addNotebook(app(), storage() + "/A");
		open();
		menu(R.id.menuNew);
		Intent intent = shadowOf(overview).getNextStartedActivity();
		assertEquals(Edit.class.getName(), intent.getComponent().getClassName());
		// New in All files the notebook under Misc; numbering is per folder, so Misc starts at
		// Untitled0 while A, which already has Untitled0, gets Untitled1.
		assertEquals(new File(storage(), "Misc/Untitled0").getAbsolutePath(), intent.getStringExtra("notebook"));

		list.performItemClick(null, row("A"), 0);
		menu(R.id.menuNew);
		assertEquals(new File(storage(), "A/Untitled1").getAbsolutePath(), shadowOf(overview).getNextStartedActivity().getStringExtra("notebook"));
	}

	@Test
	public void notebookMenu() throws Exception
	{
		String notebook = Files.addNotebook(app(), storage() + "/A");
		open();

		// Open
		longPress(grid, 0);
		choose("Open");
		// Open starts Edit with the notebook's path in the "notebook" extra.
		assertEquals(notebook, shadowOf(overview).getNextStartedActivity().getStringExtra("notebook"));

		// Rename
		longPress(grid, 0);
		choose("Rename");
		type("Plans");
		assertEquals(Arrays.asList("Plans"), names(grid));

		// Info
		longPress(grid, 0);
		choose("Info");
		// Info shows the page count and the full path.
		assertEquals("Pages: 1\nLocation: " + notebook, shadowOf(alert()).getMessage().toString());

		// Move with one folder: to a new one
		longPress(grid, 0);
		// With A as the only folder, Move asks for a new folder name and creates B.
		choose("Move");
		type("B");
		assertFalse(new File(notebook).exists());
		assertEquals(1, Files.getNotebooks(storage() + "/B").size());

		// Move with two: to the other one
		longPress(grid, 0);
		// With A and B present, Move offers the other folder to choose from.
		choose("Move");
		choose("A");
		assertEquals(0, Files.getNotebooks(storage() + "/B").size());
		assertEquals(Arrays.asList("Plans"), names(grid));

		// Beside a notebook of the same name there
		Files.copy(storage() + "/A/Plans", storage() + "/B/Plans");
		longPress(grid, 0);
		choose("Move");
		choose("B");
		assertEquals(2, Files.getNotebooks(storage() + "/B").size());

		// Delete after confirming
		longPress(grid, 0);
		choose("Delete");
		press(BUTTON_POSITIVE);
		// The grid shows All, so one notebook is left in total, and B holds it.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, Files.getNotebooks(storage() + "/B").size());
	}

	@Test
	public void firstLaunchTurnsImagesIntoNotebooks() throws Exception
	{
		// Seeds one loose image and two in Pics, plus one in Pics/old; the grid count of 3 and the
		// count of 2 in Pics show that the image in Pics/old makes no notebook.
		new File(storage(), "Pics").mkdirs();
		png(storage() + "/loose.png", Color.RED);
		png(storage() + "/Pics/a.png", Color.GREEN);
		png(storage() + "/Pics/b.png", Color.BLUE);
		png(storage() + "/Pics/old/x.png", Color.YELLOW);
		// The import runs on its own thread from onCreate; the screen is shown once it is done,
		// as onResume's refresh would otherwise read notebooks that are half written
		ActivityController<? extends Activity> controller = launcher(true).create();
		// onCreate shows this progress dialog while the import runs; waitFor polls until it is
		// dismissed.
		final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		// The rest of the lifecycle runs only now, so onResume reads finished notebooks.
		GridView grid = (GridView) controller.start().postCreate(null).resume().visible().get().findViewById(R.id.grid);
		assertEquals(3, grid.getAdapter().getCount());

		// Loose image to Misc, folder images to notebooks of that folder, named as their directories
		assertEquals(200, count(storage() + "/Misc/Untitled0/page0.png", Color.RED));
		assertEquals("Untitled0", Files.getNotebook(storage() + "/Pics/Untitled0").name);
		assertEquals("Untitled1", Files.getNotebook(storage() + "/Pics/Untitled1").name);
		// The import moves loose images away rather than copying them.
		assertFalse(new File(storage(), "loose.png").exists());

		// The next launch leaves storage alone
		png(storage() + "/later.png", Color.RED);
		// Sleeping and then idling gives any import thread time to run and post its work before
		// the check.
		launch(true);
		Thread.sleep(200);
		idle();
		assertTrue(new File(storage(), "later.png").exists());

		// Nor does a launch after the app's data is cleared, once storage holds notebooks
		PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
		// With the preferences cleared, only storage that already holds notebooks can stop a
		// second import.
		launch(true);
		Thread.sleep(200);
		idle();
		assertEquals(2, Files.getNotebooks(storage() + "/Pics").size());
		assertTrue(new File(storage(), "later.png").exists());
	}
}
