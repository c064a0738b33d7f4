/*
 * Checks that each app widget created through ShadowAppWidgetManager is configured through
 * ViewWidgetConfigureActivity with its own memo. It also checks that ViewWidgetProvider's update
 * then draws that memo's preview. The configure activity takes the widget id from its intent and
 * returns it with RESULT_OK once a memo is picked, and without an id it finishes cancelled.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends App
{
	@Test
	public void pickedMemoShowsInTheWidget() throws Exception
	{
		Files.addNotebook(app(), storage() + "/A");
		// Two notebooks, so that widget i can pick grid item i and each widget gets a different
		// memo.
		Files.addNotebook(app(), storage() + "/A");
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		int[] ids = { widgets.createWidget(ViewWidgetProvider.class, R.layout.view_widget_layout), widgets.createWidget(ViewWidgetProvider.class, R.layout.view_widget_layout) };
		// Distinct colours let each widget's image be traced back to the memo it picked.
		int[] colours = { Color.MAGENTA, Color.CYAN };

		// Each widget started as a launcher starts its configure activity, and given another memo
		for (int i = 0; i < ids.length; i++)
		{
			Activity configure = Robolectric.buildActivity(ViewWidgetConfigureActivity.class,
					new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[i])).setup().get();
			GridView grid = (GridView) configure.findViewById(R.id.gridview);
			Notebook picked = (Notebook) grid.getAdapter().getItem(i);
			// Overwrites the first page's preview with a solid colour before picking, so pixel
			// (0,0) identifies the memo.
			png(picked.pages.get(0).previewFile, colours[i]);
			grid.performItemClick(null, i, 0);

			assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
			// The result must carry the same widget id the activity was started with.
			assertEquals(ids[i], shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		}

		// Each keeps its own memo when the widgets update
		new ViewWidgetProvider().onUpdate(app(), AppWidgetManager.getInstance(app()), ids);
		for (int i = 0; i < ids.length; i++)
		{
			// getViewFor applies the widget's RemoteViews to a real view, so the drawn bitmap can
			// be read.
			ImageView image = (ImageView) widgets.getViewFor(ids[i]).findViewById(R.id.imageView);
			assertEquals(colours[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
		}
	}

	@Test
	public void withoutWidgetIdItFinishesCancelled()
	{
		// Started without EXTRA_APPWIDGET_ID.
		Activity configure = Robolectric.buildActivity(ViewWidgetConfigureActivity.class).setup().get();
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}
}
