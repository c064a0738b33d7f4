package com.lorvotro.memo.activities;

import android.content.SharedPreferences;
import android.preference.Preference;

import com.lorvotro.memo.MoveStorageDialog;

/**
 * Listens for selection of the memo storage location preference
 * 
 */
class StorageLocationClickListener implements Preference.OnPreferenceClickListener {
    
    /*
     * (non-Javadoc)
     * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        
        // Display the move storage dialog
        new MoveStorageDialog(fragment.getActivity(), new StorageChangedListener(this, settings)).show();
        
        // Return true to indicate that the click was handled
        return true;
    }
    
    // Stores the system preferences fragment
    final Settings.SystemPreferenceFragment fragment;
    
    // Stores shared preferences
    private final SharedPreferences settings;
    
    /**
     * Creates a new storage location click listener from the specified parameters
     * 
     * @param fragment - the system preferences fragment
     * @param settings - shared preferences
     */
    StorageLocationClickListener(Settings.SystemPreferenceFragment fragment, SharedPreferences settings) {
        
        // Store the specified parameters
        this.fragment = fragment;
        // Not read here; every click builds a fresh MoveStorageDialog and StorageChangedListener
        // that carry this object down to the move thread. The fragment field is package-private so
        // the later listeners can reach its strings and activity.
        this.settings = settings;
    }
}
