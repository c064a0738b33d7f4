/*
 * Tests SearchView and Notify's dialogs directly against a bare Robolectric activity. Each test
 * builds a widget or opens a dialog, finds the dialog through ShadowDialog or alert(), and then
 * checks its views or what its callback received.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parts that no screen calls yet: SearchView and Notify's dialogs.
 */
public class LibraryTest extends App
{
	/**
	 * JUnit makes a new test instance for each test, so every test gets its own freshly set-up
	 * activity.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void searchViewHoldsItsField()
	{
		SearchView search = new SearchView(activity);
		// getEditText must return the very view inflated under R.id.text, not a separate one.
		assertSame(search.findViewById(R.id.text), search.getEditText());
	}

	@Test
	public void webViewAlertShowsAnAssetAndCloses()
	{
		Notify.WebViewAlert("Licence", "licence.html", activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("file:///android_asset/licence.html", shadowOf((WebView) dialog.findViewById(R.id.textView1)).getLastLoadedUrl());
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void inputHasItsTypeAndAnswersOnConfirmOnly()
	{
		final List<String> answers = new ArrayList<String>();
		// This array and the next are parallel: types[i] must produce inputTypes[i], e.g. PASSWORD
		// gives the text class with the password variation.
		int[] types = { Notify.NUMBER, Notify.PASSWORD, Notify.URL };
		int[] inputTypes = { InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI };
		for (int i = 0; i < types.length; i++)
		{
			// The three dialogs stay open, so each assertion depends on alert() returning the
			// newest one.
			Notify.Input("Title", "", activity, value -> answers.add(value), types[i]);
			assertEquals(inputTypes[i], ((EditText) shadowOf(alert()).getView()).getInputType());
		}

		// Cancel gives nothing, Confirm the text
		press(BUTTON_NEGATIVE);
		// Only "42" is expected, which shows that the cancelled URL dialog added nothing and that
		// the typed text replaced the initial "old".
		Notify.Input("Title", "old", activity, value -> answers.add(value), Notify.TEXT);
		type("42");
		assertEquals(List.of("42"), answers);
	}
}
