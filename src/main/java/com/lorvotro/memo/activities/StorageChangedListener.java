package com.lorvotro.memo.activities;

import android.content.SharedPreferences;

import com.lorvotro.memo.MoveStorageDialog;
import com.lorvotro.memo.Notify;
import com.lorvotro.memo.R;

/**
 * Listens for changes to the user's choice of memo storage location and confirms moving the files
 *
 */
class StorageChangedListener implements MoveStorageDialog.OnStorageChangedListener {
    
    /*
     * (non-Javadoc)
     * @see com.lorvotro.memo.MoveStorageDialog.OnStorageChangedListener#storageChanged(java.lang.String,
     * java.lang.String, boolean, boolean)
     */
    @Override
    public void storageChanged(String oldLocation, String newLocation, boolean copyExisting, boolean deleteOld) {
        
        // Confirm moving the files
        Notify.Confirm(clickListener.fragment.getString(R.string.move_storage_confirm_title),
                clickListener.fragment.getString(R.string.move_storage_confirm_description) + " '" + newLocation + "'?",
                clickListener.fragment.getActivity(), new ConfirmMoveListener(this, oldLocation, newLocation, settings,
                        copyExisting, deleteOld));
    }
    
    // Stores shared preferences
    private final SharedPreferences settings;
    
    // Stores the click listener
    final StorageLocationClickListener clickListener;
    
    /**
     * Creates a new storage changed listener from the specified parameters
     * 
     * @param clickListener - the click listener
     * @param settings - shared preferences
     */
    StorageChangedListener(StorageLocationClickListener clickListener,
            SharedPreferences settings) {
        
        // Store the specified parameters
        this.clickListener = clickListener;
        // Not read here; each storageChanged call builds a new ConfirmMoveListener with this same
        // settings object. The package-private clickListener lets ConfirmMoveListener reach the
        // fragment's strings and activity through changedListener.clickListener.
        this.settings = settings;
    }
}
