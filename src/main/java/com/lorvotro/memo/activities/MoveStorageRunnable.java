/*
 * Does a storage move off the UI thread. For each entry of the old folder it copies it into the
 * new folder and deletes it, each step only when ticked. It then commits the new path under
 * "storageLocation", hides the progress dialog and posts a summary update and an alert to the UI
 * thread. The settings fragment is reached through
 * listener.changedListener.clickListener.fragment, so that chain must still hold the fragment when
 * the move ends.
 */
package com.lorvotro.memo.activities;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lorvotro.memo.Files;
import com.lorvotro.memo.Notify;
import com.lorvotro.memo.R;

import java.io.File;

/**
 * Moves the memo storage on the thread that ConfirmMoveListener starts: copies and deletes as the
 * user ticked, stores the new location and tells the user.
 */
class MoveStorageRunnable implements Runnable
{
	private final ConfirmMoveListener listener;
	private final SharedPreferences settings;
	private final String newLocation;
	private final boolean copyExisting;
	private final String oldLocation;
	private final boolean deleteOld;

	MoveStorageRunnable(ConfirmMoveListener listener, SharedPreferences settings, String newLocation, boolean copyExisting, String oldLocation, boolean deleteOld)
	{
		this.listener = listener;
		this.settings = settings;
		this.newLocation = newLocation;
		this.copyExisting = copyExisting;
		this.oldLocation = oldLocation;
		this.deleteOld = deleteOld;
	}

	@Override
	public void run()
	{
		// Everything in the old storage folder, less the new one if it lies inside it
		File newFolder = new File(newLocation);
		for (File file : new File(oldLocation).listFiles())
		{
			// Skipping the new folder keeps a move into a subfolder from copying it into itself or
			// deleting the data just copied there.
			if (file.equals(newFolder))
				continue;

			// Copy to the new location
			if (copyExisting)
				Files.copy(file.getAbsolutePath(), newFolder.getAbsolutePath() + "/" + file.getName());

			// Delete the old copy
			if (deleteOld)
				Files.delete(file.getAbsolutePath());
		}

		// Save the new location
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("storageLocation", newLocation);
		// commit writes at once, so the new location is stored before the user is told the move is
		// done.
		editor.commit();

		// Hide the spinner
		Notify.HideProgressDialog();

		// Tell the user and show the new place, on the UI thread
		final Settings.SystemPreferenceFragment fragment = listener.changedListener.clickListener.fragment;
		final Activity activity = fragment.getActivity();
		// Preference summaries and dialogs must be changed on the UI thread, hence the post from
		// this worker thread.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				fragment.findPreference("set_storage_location").setSummary(newLocation);
				Notify.Alert(activity.getString(R.string.move_completed_title), activity.getString(R.string.move_completed_info), activity);
			}
		});
	}
}
