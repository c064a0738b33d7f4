/*
 * Fills each home-screen widget with a preview. onUpdate calls updateAppWidget for every id, which
 * gets the notebook location stored for that widget from ViewWidgetConfigureActivity, reads the
 * notebook through Files and decodes its first page's previewFile into the widget's ImageView.
 */
package com.lorvotro.memo;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

/**
 * Home-screen widget that shows the first page of the memo picked in ViewWidgetConfigureActivity.
 */
public class ViewWidgetProvider extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Update each widget
		for (int appWidgetId : appWidgetIds)
			updateAppWidget(context, appWidgetManager, appWidgetId);
	}

	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
	{
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_widget_layout);

		// Show the picked memo's first-page preview, nothing before one is picked
		String location = ViewWidgetConfigureActivity.GetImage(context, appWidgetId);
		// An empty string marks a widget with no memo chosen; the views are still pushed, so the
		// widget shows the bare layout.
		if (!location.equals(""))
			views.setImageViewBitmap(R.id.imageView, BitmapFactory.decodeFile(Files.getNotebook(location).pages.get(0).previewFile));

		// Hand the views to the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
