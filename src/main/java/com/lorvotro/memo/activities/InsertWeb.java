/*
 * Captures a web page as an image. Pressing the keyboard action loads getUrl of the trimmed text,
 * and the button draws the WebView into a bitmap, writes it as a uniquely named PNG in the
 * storage's .temp folder and finishes with that path in the "file" extra. layout, webId and prefix
 * are plain fields, so a subclass constructor can replace them before onCreate uses them, and
 * getUrl can be overridden.
 */
package com.lorvotro.memo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotro.memo.Files;
import com.lorvotro.memo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a typed web address and returns a PNG of what the page shows, as the extra "file".
 * InsertMap does the same for a place, with its own layout, web view and file prefix.
 */
public class InsertWeb extends Activity
{
	// User Interface Elements
	WebView web;

	// Layout, web view and file prefix of this screen
	int layout = R.layout.insert_web;
	int webId = R.id.webview;
	String prefix = "web";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(layout);

		// User Interface Elements
		web = (WebView) findViewById(webId);
		final EditText text = (EditText) findViewById(R.id.editText1);

		// Open links inside the view
		web.setWebViewClient(new WebViewClient());

		// Load what was typed when the keyboard's action key is pressed
		text.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
			{
				web.loadUrl(getUrl(text.getText().toString().trim()));
				return true;
			}
		});

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				capture();
			}
		});
	}

	/**
	 * The page to show for the typed text: the address, with http:// when it has no scheme.
	 */
	String getUrl(String text)
	{
		return text.contains("://") ? text : "http://" + text;
	}

	private void capture()
	{
		// Draw the web view into a bitmap of the size it was measured to
		Bitmap bitmap = Bitmap.createBitmap(web.getMeasuredWidth(), web.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		web.draw(new Canvas(bitmap));

		try
		{
			// Write it as PNG under storage/.temp
			File file = Files.getUniqueFile(Files.getStorageLocation(this) + "/.temp/", prefix, ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();

			// Return its path
			setResult(RESULT_OK, new Intent().putExtra("file", file.getAbsolutePath()));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// finish runs even after a write failure; no result was set then, so the caller gets
		// RESULT_CANCELED.
		finish();
	}
}
