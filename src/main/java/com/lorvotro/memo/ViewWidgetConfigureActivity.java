/*
 * Lets the user pick a memo for a newly placed home screen widget. onCreate reads the widget id
 * from the launching intent and fills a grid with all notebooks. A tap stores the chosen
 * notebook's location in default shared preferences under "widget" plus the id, refreshes that
 * widget, and returns the id with RESULT_OK. GetImage reads the stored location back.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.GridView;

public class ViewWidgetConfigureActivity extends Activity {
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    
    GridView gridview;
    NotebooksAdapter adapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getString(R.string.choose_memo));
        setContentView(R.layout.view_widget_configure);
        
        // Set first so that backing out or finishing early reports cancellation, which lets the
        // host discard the widget.
        setResult(RESULT_CANCELED);
        
        gridview = (GridView) findViewById(R.id.gridview);
        
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        
        if(extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        
        // Without a valid id there is nothing to configure; finish only schedules the close, so
        // the rest of onCreate still runs.
        if(mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
                // Saved for this widget before updateAppWidget, so GetImage already returns this
                // memo during that update and after the app restarts.
                PreferenceManager.getDefaultSharedPreferences(ViewWidgetConfigureActivity.this).edit().putString("widget" + mAppWidgetId, adapter.getItem(position).location).commit();
                
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ViewWidgetConfigureActivity.this);
                ViewWidgetProvider.updateAppWidget(ViewWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);
                
                // The result must carry the same widget id for the host to accept the
                // configuration.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            }
        });
        
        // The listener above reads adapter, which is assigned here before any tap can reach it.
        adapter = new NotebooksAdapter(ViewWidgetConfigureActivity.this, Files.getAllNotebooks(ViewWidgetConfigureActivity.this));
        gridview.setAdapter(adapter);
    }
    
    /**
     * Returns the memo picked for this widget, or "" before one is picked.
     */
    public static String GetImage(Context context, int appWidgetId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("widget" + appWidgetId, "");
    }
}
