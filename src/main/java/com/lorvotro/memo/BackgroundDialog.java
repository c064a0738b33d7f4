/*
 * Shows a dialog for choosing a page background's colour, tile size and type, starting from the
 * values passed in. Tapping the colour swatch opens an AmbilWarna colour picker. Its OK result
 * replaces the held colour and repaints the swatch. The seek bar and spinner are read only when
 * the export button is pressed. That button raises the tile size to at least 2, hands all three
 * values to the listener and closes the dialog, while cancel closes it without calling the
 * listener.
 */
package com.lorvotro.memo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import yuku.ambilwarna.AmbilWarnaDialog;

public class BackgroundDialog extends Dialog {

	public interface OnBackgroundChangedListener {
		void backgroundChanged(int backgroundColour, int backgroundTileSize, int backgroundType);
	}
	private Context context;
	private OnBackgroundChangedListener listener;
	/**
	 * Holds the colour shown in the swatch. The picker's OK updates it, so the export button
	 * reports the latest accepted choice.
	 */
	private int backgroundColour = 0;
	private int backgroundTileSize = 0;
	/**
	 * Used only to preselect the spinner. The value given to the listener is the spinner's
	 * position when export is pressed.
	 */
	private int backgroundType = 0;

	public BackgroundDialog(Context context,
		int backgroundColour,
		int backgroundTileSize,
		int backgroundType,
		OnBackgroundChangedListener listener)
	{
		super(context);
		this.context = context;
		this.listener = listener;
		this.backgroundColour = backgroundColour;
		this.backgroundTileSize = backgroundTileSize;
		this.backgroundType = backgroundType;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.background_dialog);
		this.setTitle(this.context.getString(R.string.background));
		
		final Spinner backgroundTypeSpinner = (Spinner)this.findViewById(R.id.typeSpinner);
		final SeekBar seekbar = (SeekBar)this.findViewById(R.id.seekBar);
		seekbar.setProgress(this.backgroundTileSize);
		
		ArrayAdapter<String> backgroundTypeAdapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item,
			this.context.getResources().getStringArray(R.array.background_type_array));

		backgroundTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		backgroundTypeSpinner.setAdapter(backgroundTypeAdapter);
		backgroundTypeSpinner.setSelection(this.backgroundType);
		
		final ImageView colourView = (ImageView)this.findViewById(R.id.colourView);
		colourView.setBackgroundColor(this.backgroundColour);
		colourView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the current field value, so reopening it shows the last
				// accepted colour. Cancelling it leaves the field and the swatch unchanged.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(BackgroundDialog.this.context, backgroundColour, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						backgroundColour = color;
						colourView.setBackgroundColor(backgroundColour);
					}
					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {}
				
				});
				dialog.show();
			}
		});
		
		Button cancelButton = (Button)this.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BackgroundDialog.this.dismiss();
			}
		});
		
		Button exportButton = (Button)this.findViewById(R.id.btnExport);
		exportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundTileSize = seekbar.getProgress();
				// Progress below 2 is raised to 2: a progress of 0 or 1 reports 2, while 15
				// reports 15 unchanged.
				if(backgroundTileSize < 2) {
					backgroundTileSize = 2;
				}
				listener.backgroundChanged(backgroundColour, backgroundTileSize, backgroundTypeSpinner.getSelectedItemPosition());
				BackgroundDialog.this.dismiss();
			}
		});
	}
}
