/*
 * Edits a notebook one page at a time. onCreate reads the notebook named by the "notebook" extra
 * and shows page 0, with the optional "image" extra decoded onto it. Every page change runs save
 * and then showPage, so the canvas writes the page it is leaving before setPage replaces it, and
 * onPause saves as well. The page field is shared by save, the list and the background dialog, and
 * must always be the page the canvas shows.
 */
package com.lorvotro.memo.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvotro.memo.BackgroundDialog;
import com.lorvotro.memo.CanvasView;
import com.lorvotro.memo.Files;
import com.lorvotro.memo.Notebook;
import com.lorvotro.memo.PagesAdapter;
import com.lorvotro.memo.R;

/**
 * Notebook editor. Shows one page at a time on the canvas, with the page list beside it. A page is
 * saved whenever it is left, and when the screen is left.
 */
public class Edit extends Activity
{
	// User Interface Elements
	CanvasView canvas;
	ListView list;

	// Class Variables
	Notebook notebook;
	Notebook.Page page;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);

		// User Interface Elements
		canvas = (CanvasView) findViewById(R.id.canvas_view);
		list = (ListView) findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id)
			{
				// Save the current page and show the tapped one
				save();
				// Null image: the inserted image only goes onto the first page shown at creation.
				showPage(position, null);
			}
		});

		// Read the notebook
		notebook = Files.getNotebook(getIntent().getStringExtra("notebook"));
		setTitle(notebook.name);

		// Show the first page, with the inserted image if there is one (null when unreadable)
		String image = getIntent().getStringExtra("image");
		showPage(0, image == null ? null : BitmapFactory.decodeFile(image));
	}

	private void showPage(int position, Bitmap image)
	{
		// Show the page, with image drawn onto it when not null, and select it in the list
		page = notebook.pages.get(position);
		canvas.setPage(page, image);
		// A new adapter is set each time so the highlighted row follows the shown page's name.
		list.setAdapter(new PagesAdapter(this, notebook.pages, page.name));
	}

	/**
	 * Writes the current page's drawing and settings.
	 */
	private void save()
	{
		// Drawing first, then the page settings; both refer to the same page object.
		canvas.save();
		Files.savePage(page);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Add menu items
		getMenuInflater().inflate(R.menu.edit, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menuAddPage:
			// Save, add the page, then read the notebook again so the new page has its settings
			save();
			Files.addPage(this, notebook, canvas.getWidth(), canvas.getHeight());
			notebook = Files.getNotebook(notebook.location);
			// The added page is taken to be the last one in the reloaded list.
			showPage(notebook.pages.size() - 1, null);
			return true;

		case R.id.menuPageBackground:
			new BackgroundDialog(this, page.backgroundColour, page.backgroundTileSize, page.backgroundType, new BackgroundDialog.OnBackgroundChangedListener()
			{
				@Override
				public void backgroundChanged(int backgroundColour, int backgroundTileSize, int backgroundType)
				{
					// Set, save and draw the new background
					page.backgroundColour = backgroundColour;
					page.backgroundTileSize = backgroundTileSize;
					page.backgroundType = backgroundType;
					Files.savePage(page);
					canvas.invalidate();
				}
			}).show();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause()
	{
		// Save the page when the screen is left
		super.onPause();
		// This runs on every pause, including leaving for another screen, so the drawing is on
		// disk before the activity may be destroyed.
		save();
	}
}
