/*
 * Lets the user pick a new storage folder and choose whether to copy existing data and delete the
 * old copy. The export button hands both paths and both flags to a callback. The current location
 * comes from Files.getStorageLocation and also seeds the new one, so exporting without picking
 * reports identical old and new paths. A single-entry spinner displays the chosen path. Touching
 * it opens FolderDialog, whose callback updates newLocation and replaces the spinner's adapter.
 */
package com.lorvotro.memo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

public class MoveStorageDialog extends Dialog
{
	private OnStorageChangedListener listener;
	private String oldLocation;
	private String newLocation;
	private Context context;
	/**
	 * Both flags start false and follow their check boxes only through change events.
	 */
	private boolean copyExisting = false;
	private boolean deleteOld = false;

	public interface OnStorageChangedListener
	{
		void storageChanged(String oldLocation, String newLocation, boolean copyExisting, boolean deleteOld);
	}

	public MoveStorageDialog(Context context, OnStorageChangedListener listener)
	{
		super(context);
		this.context = context;
		this.listener = listener;
		this.oldLocation = Files.getStorageLocation(context);
		this.newLocation = oldLocation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.move_storage_dialog);

		setTitle(context.getString(R.string.move_storage));

		Button cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dismiss();
			}
		}
		);

		Button exportButton = (Button) findViewById(R.id.btnExport);
		exportButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Cancel only dismisses, so this button is the only place the callback fires.
				listener.storageChanged(oldLocation, newLocation, copyExisting, deleteOld);
				dismiss();
			}
		}
		);

		CheckBox copyCheck = (CheckBox) findViewById(R.id.copyCheck);
		copyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				copyExisting = isChecked;
			}
		}
		);

		CheckBox deleteCheck = (CheckBox) findViewById(R.id.deleteCheck);
		deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				deleteOld = isChecked;
			}
		}
		);

		// The spinner serves only to display one path, not as a list of choices.
		String[] moveLocationArray = new String[]{newLocation};
		final Spinner moveStorageLocationSpinner = (Spinner) findViewById(R.id.locationSpinner);
		ArrayAdapter<String> locationAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, moveLocationArray);
		locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moveStorageLocationSpinner.setAdapter(locationAdapter);

		// Touching the spinner opens a folder picker instead of the drop-down
		moveStorageLocationSpinner.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Only the finger lift opens the picker, so one tap opens one FolderDialog.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// The picker starts at the last chosen folder, so repeated picks continue from
					// there.
					new FolderDialog(context, newLocation, new FolderDialog.OnFolderChosen()
					{
						public void folderChosen(String location)
						{
							newLocation = location;
							// A fresh one-element adapter is how the spinner is made to show the
							// new path.
							String[] moveLocationArray = new String[]{newLocation};
							ArrayAdapter<String> locationAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, moveLocationArray);
							locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							moveStorageLocationSpinner.setAdapter(locationAdapter);
						}
					}
					).show();
				}

				// Returning true consumes every touch event, which keeps the spinner from opening
				// its own drop-down.
				return true;
			}
		}
		);
	}

}
