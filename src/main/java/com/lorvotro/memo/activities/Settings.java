/*
 * Hosts a PreferenceFragment that loads preferences_system and wires two entries. The storage
 * entry shows Files.getStorageLocation as its summary and hands clicks to
 * StorageLocationClickListener, whose chain later lets MoveStorageRunnable update that summary.
 * The default background entry opens BackgroundDialog preset from the stored values and writes the
 * chosen ones back to the default shared preferences.
 */
package com.lorvotro.memo.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.lorvotro.memo.BackgroundDialog;
import com.lorvotro.memo.Files;
import com.lorvotro.memo.R;

/**
 * Settings screen: the storage location and the default page background.
 */
public class Settings extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Show the system preferences
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SystemPreferenceFragment()).commit();
	}

	/**
	 * Public and static so the framework can recreate it through its no-argument constructor;
	 * MoveStorageRunnable also reaches it to update the storage summary.
	 */
	public static class SystemPreferenceFragment extends PreferenceFragment
	{
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences_system);

			// Preferences
			final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

			// Storage location: shows the current place, and a click starts the move
			Preference storage = findPreference("set_storage_location");
			storage.setSummary(Files.getStorageLocation(getActivity()));
			storage.setOnPreferenceClickListener(new StorageLocationClickListener(this, settings));

			// Default background: the dialog starts from the stored values and stores what it reports
			findPreference("default_background").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
			{
				@Override
				public boolean onPreferenceClick(Preference preference)
				{
					// Defaults when nothing is stored: white, tile 20 and type 0, which CanvasView
					// draws as colour only, because only types 1 and 2 add lines.
					new BackgroundDialog(getActivity(), settings.getInt("backgroundColour", Color.WHITE), settings.getInt("backgroundTileSize", 20),
							settings.getInt("backgroundType", 0), new BackgroundDialog.OnBackgroundChangedListener()
					{
						@Override
						public void backgroundChanged(int backgroundColour, int backgroundTileSize, int backgroundType)
						{
							// All three values are stored together in one commit, so they never
							// get out of step.
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt("backgroundColour", backgroundColour);
							editor.putInt("backgroundTileSize", backgroundTileSize);
							editor.putInt("backgroundType", backgroundType);
							editor.commit();
						}
					}).show();
					return true;
				}
			});
		}
	}
}
