package com.lorvotro.memo.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lorvotro.memo.Notify;
import com.lorvotro.memo.R;

/**
 * Listens for the user to confirm moving their memo storage and moves the files
 *
 */
class ConfirmMoveListener implements DialogInterface.OnClickListener {
    
    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        // If the old and new locations are the same
        if (oldLocation.equals(newLocation)) {
            
            // Display an error message
            Notify.Error(changedListener.clickListener.fragment.getString(R.string.move_storage_error),
                    changedListener.clickListener.fragment.getActivity());
            
            // Return before the spinner is shown and the move thread is started, so choosing the
            // current location shows only the error and never starts a move.
            return;
        }
        
        // Display a spinner
        Notify.ShowProgressDialog(changedListener.clickListener.fragment.getString(R.string.move_storage_dialog),
                changedListener.clickListener.fragment.getActivity());
        
        // Move the files in a new thread
        new Thread(new MoveStorageRunnable(this, settings, newLocation, copyExisting, oldLocation,
                deleteOld)).start();
    }
    
    // Stores the old storage location
    private final String oldLocation;
    
    // Stores the new storage location
    private final String newLocation;
    
    // Stores shared preferences
    private final SharedPreferences settings;
    
    // Stores whether existing memo files should be copied to the new location
    private final boolean copyExisting;
    
    // Stores whether old memo files should be deleted
    private final boolean deleteOld;
    
    // Stores the storage changed listener
    final StorageChangedListener changedListener;
    
    /**
     * Creates a new confirm move listener from the specified parameters
     * 
     * @param changedListener - the storage changed listener
     * @param oldLocation - the old storage location
     * @param newLocation - the new storage location
     * @param settings - shared preferences
     * @param copyExisting - whether existing memo files should be copied to the new location
     * @param deleteOld - whether old memo files should be deleted
     */
    ConfirmMoveListener(StorageChangedListener changedListener, String oldLocation, String newLocation,
            SharedPreferences settings, boolean copyExisting, boolean deleteOld) {
        
        // Store the specified parameters
        this.changedListener = changedListener;
        // Must not be null, because onClick calls equals on it before anything else runs.
        this.oldLocation = oldLocation;
        this.newLocation = newLocation;
        // Used only by the move thread; this class passes it on unchanged to MoveStorageRunnable.
        this.settings = settings;
        // These fields are final and set once, so the choices the user confirmed are exactly the
        // values the move thread receives, however long the dialog stays open.
        this.copyExisting = copyExisting;
        this.deleteOld = deleteOld;
    }
}
