/*
 * Static helpers that show common dialogs: a blocking spinner, toasts, error and plain alerts,
 * yes/no confirmations, item lists, an asset page in a web view, and a single-field text input.
 * Most helpers build and show an AlertDialog at once and pass button clicks straight to the
 * caller's listener. The only shared state is the progress dialog field. So ShowProgressDialog
 * must come before HideProgressDialog, and only one progress dialog is tracked at a time.
 */
package com.lorvotro.memo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Notify
{
	/**
	 * Input type codes for Input; TEXT and LIST get no special keyboard setting.
	 */
	public static final int TEXT = 0;
	public static final int NUMBER = 1;
	public static final int PASSWORD = 2;
	public static final int LIST = 3;
	public static final int URL = 4;
	/**
	 * Holds the last dialog shown by ShowProgressDialog; a second show replaces the reference, and
	 * the earlier dialog can no longer be hidden through this class.
	 */
	private static ProgressDialog progressDialog;

	public interface OnResponseListener
	{
		void onResponse(String value);
	}

	public static void ShowProgressDialog(String message, Context context)
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(message);
		// Back presses do not close it, so HideProgressDialog is the way to remove it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void HideProgressDialog()
	{
		// Throws if called before any ShowProgressDialog, since the field is still null then.
		progressDialog.dismiss();
	}

	public static void Toast(String message, Context context)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void Error(String message, Context context)
	{
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(context.getString(R.string.error))
				.setMessage(message)
				.setNegativeButton(context.getString(R.string.dismiss), null)
				.show();
	}

	public static void Alert(String title, String message, Context context)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(context.getString(R.string.dismiss), null)
				.show();
	}

	/**
	 * The no button has a null listener and only closes the dialog.
	 */
	public static void Confirm(String title, String message, Context context, DialogInterface.OnClickListener yes)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.yes), yes)
				.setNegativeButton(context.getString(R.string.no), null)
				.show();
	}

	public static void Confirm(String title, String message, Context context, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.yes), yes)
				.setNegativeButton(context.getString(R.string.no), no)
				.show();
	}

	public static void List(String title, Context context, String items[], DialogInterface.OnClickListener click)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(items, click)
				.setNegativeButton(context.getString(R.string.cancel), null)
				.show();
	}

	public static void WebViewAlert(String title, String file, Context context)
	{
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.web_dialog);
		dialog.setTitle(title);
		Button btn = (Button) dialog.findViewById(R.id.button2);
		WebView web = (WebView) dialog.findViewById(R.id.textView1);
		btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// The name is resolved inside the app's assets folder, e.g. help.html is loaded from the
		// assets root.
		web.loadUrl("file:///android_asset/" + file);
		dialog.show();
	}

	public static void Input(String title, String text, Context context, final OnResponseListener listener, int type)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title);
		final EditText input = new EditText(context);
		input.setText(text);

		switch (type)
		{
			case URL:
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
				break;
			case PASSWORD:
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case NUMBER:
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			default:
				break;
		}

		// Selecting the preset text lets the first keystroke replace it.
		input.selectAll();
		alert.setView(input);

		alert.setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Runs only on confirm and passes the raw text, which may be empty; cancel closes
				// without calling the listener.
				listener.onResponse(input.getText().toString());
			}
		});

		alert.setNegativeButton(context.getString(R.string.cancel), null);

		AlertDialog d = alert.show();
		// Forces the soft keyboard open with the dialog. The window is only available after show,
		// so this call must follow it.
		d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
