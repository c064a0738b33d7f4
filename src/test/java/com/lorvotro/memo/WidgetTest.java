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
		Files.addNotebook(app(), storage() + "/A");
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		int id = widgets.createWidget(ViewWidgetProvider.class, R.layout.view_widget_layout);

		// Started as a launcher starts a widget's configure activity
		Activity configure = Robolectric.buildActivity(ViewWidgetConfigureActivity.class,
				new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		GridView grid = (GridView) configure.findViewById(R.id.gridview);
		Notebook second = (Notebook) grid.getAdapter().getItem(1);
		png(second.pages.get(0).previewFile, Color.MAGENTA);
		grid.performItemClick(null, 1, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		ImageView image = (ImageView) widgets.getViewFor(id).findViewById(R.id.imageView);
		assertEquals(Color.MAGENTA, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void withoutWidgetIdItFinishesCancelled()
	{
		Activity configure = Robolectric.buildActivity(ViewWidgetConfigureActivity.class).setup().get();
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}
}
