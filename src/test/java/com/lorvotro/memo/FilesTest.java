/*
 * Tests Files' storage rules and the list adapters directly, without starting activities. It
 * covers how new notebooks and temp files are named, the round trip of notebook and page settings
 * through their files, recursive copy and delete, and the rows FoldersAdapter and PagesAdapter
 * build. All paths are built from App's storage().
 */
package com.lorvotro.memo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The storage rules and the list rows that the screens rest on.
 */
public class FilesTest extends App
{
	@Test
	public void addNotebookTakesTheFirstFreeUntitled()
	{
		String folder = storage() + "/A";
		Files.addNotebook(app(), folder);
		Files.addNotebook(app(), folder);
		Files.addNotebook(app(), folder);
		// Three adds make Untitled0 to Untitled2; deleting the middle one leaves a gap the next
		// add must fill, showing that the lowest free number is taken, not one past the highest.
		Files.delete(folder + "/Untitled1");
		// addNotebook returns the absolute path of the folder it made.
		assertEquals(new File(folder, "Untitled1").getAbsolutePath(), Files.addNotebook(app(), folder));
		assertEquals("Untitled1", Files.getNotebook(folder + "/Untitled1").name);
	}

	@Test
	public void notebookReadsBackWhatWasSaved()
	{
		Notebook notebook = Files.getNotebook(Files.addNotebook(app(), storage() + "/A"));
		Files.addPage(app(), notebook, 100, 100);
		Files.addPage(app(), notebook, 100, 100);

		// Page order, an escaped name and page settings
		Collections.reverse(notebook.pages);
		// Angle brackets and an ampersand check that the name survives being written to the
		// notebook's XML file and read back.
		notebook.name = "<Plans & more>";
		Files.saveNotebook(notebook);
		Notebook.Page page = notebook.pages.get(0);
		page.backgroundColour = Color.YELLOW;
		page.backgroundType = 2;
		page.penSize = 7;
		Files.savePage(page);

		Notebook read = Files.getNotebook(notebook.location);
		assertEquals("<Plans & more>", read.name);
		assertEquals(Arrays.asList("page2", "page1", "page0"), Arrays.asList(read.pages.get(0).name, read.pages.get(1).name, read.pages.get(2).name));
		assertEquals(Color.YELLOW, read.pages.get(0).backgroundColour);
		assertEquals(2, read.pages.get(0).backgroundType);
		assertEquals(7, read.pages.get(0).penSize);
		// page1 was never changed and still reads white, so one page's settings do not spread to
		// another.
		assertEquals(Color.WHITE, read.pages.get(1).backgroundColour);
	}

	@Test
	public void uniqueFileSkipsTakenNames() throws Exception
	{
		String folder = storage() + "/.temp";
		new File(folder).mkdirs();
		new File(folder, "img0.png").createNewFile();
		new File(folder, "img1.png").createNewFile();
		File file = Files.getUniqueFile(folder, "img", ".png");
		assertEquals("img2.png", file.getName());
		// getUniqueFile only picks a name; it does not create the file.
		assertFalse(file.exists());
	}

	@Test
	public void copiesAndDeletesTrees() throws Exception
	{
		String from = Files.addNotebook(app(), storage() + "/A");
		png(from + "/page0.png", Color.RED);
		// Copying folder A carries its nested notebook along byte for byte.
		Files.copy(storage() + "/A", storage() + "/B");
		assertArrayEquals(Files.readBytedata(from + "/page0.png"), Files.readBytedata(storage() + "/B/Untitled0/page0.png"));
		assertArrayEquals(Files.readBytedata(from + "/info.xml"), Files.readBytedata(storage() + "/B/Untitled0/info.xml"));

		Files.delete(storage() + "/A");
		assertFalse(new File(storage(), "A").exists());
		// After A is deleted, the copy under B is still whole, down to the page settings file.
		assertTrue(new File(storage(), "B/Untitled0/page0.xml").exists());
	}

	@Test
	public void adapterRows()
	{
		FrameLayout parent = new FrameLayout(app());

		// Folders: "All" first, then each folder; only the selected one highlighted
		FoldersAdapter folders = new FoldersAdapter(app(), new String[] { "A", "B" }, "B");
		// Two folders give three rows, because "All" is added as the first.
		assertEquals(3, folders.getCount());
		View all = folders.getView(0, null, parent);
		assertEquals("All", ((TextView) all.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, all.findViewById(R.id.highlight).getVisibility());
		assertEquals("B", ((TextView) folders.getView(2, null, parent).findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, folders.getView(2, null, parent).findViewById(R.id.highlight).getVisibility());

		// Pages: numbered from 1; the selected page's row coloured
		Notebook notebook = Files.getNotebook(Files.addNotebook(app(), storage() + "/A"));
		Files.addPage(app(), notebook, 100, 100);
		// The selected page is named by its page name, not by its position.
		PagesAdapter pages = new PagesAdapter(app(), notebook.pages, "page1");
		View second = pages.getView(1, null, parent);
		assertEquals("Page 2", ((TextView) second.findViewById(R.id.title)).getText().toString());
		assertEquals(app().getResources().getColor(R.color.folders_list_current), ((ColorDrawable) second.findViewById(R.id.highlight).getBackground()).getColor());
		// Rows that are not selected get no background at all, not a transparent one.
		assertNull(pages.getView(0, null, parent).findViewById(R.id.highlight).getBackground());
	}
}
