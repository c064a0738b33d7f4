/*
 * Shows a folder browser that starts at a given path and reports the current path to a callback on
 * confirm. The user can open a subfolder, go up one level or create a new folder. The mutable
 * location field is the shared state: each button and list tap changes it and then calls refresh.
 * refresh retitles the dialog and rebuilds the sorted list of subfolder names from disk. The list
 * handler relies on strings and isEmpty from the latest refresh, which onCreate runs before any
 * tap is possible.
 */
package com.lorvotro.memo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderDialog extends Dialog
{
	private OnFolderChosen listener;
	private String location;
	private Context context;
	private String[] strings;
	private ListView list;
	private Button cancelButton;
	private Button newButton;
	private Button upButton;
	private Button confirmButton;
	/**
	 * True when the last refresh found no subfolders, so strings holds only the placeholder label.
	 */
	private boolean isEmpty = false;

	public interface OnFolderChosen
	{
		void folderChosen(String location);
	}

	public FolderDialog(Context context, String location, OnFolderChosen listener)
	{
		super(context);
		this.context = context;
		this.listener = listener;
		this.location = location;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_dialog);
		list = (ListView) findViewById(R.id.list);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		newButton = (Button) findViewById(R.id.newButton);
		upButton = (Button) findViewById(R.id.upButton);
		confirmButton = (Button) findViewById(R.id.confirmButton);

		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dismiss();
			}
		}
		);

		newButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Notify.Input(context.getString(R.string.new_folder), "", context, new Notify.OnResponseListener()
				{
					public void onResponse(String value)
					{
						// The typed name is appended to the current path and the dialog moves into
						// it, e.g. /sdcard plus Notes gives /sdcard/Notes.
						File folder = new File(location + "/" + value);
						folder.mkdirs();
						location = folder.getAbsolutePath();
						refresh();
					}
				}
				, Notify.TEXT);
			}
		}
		);

		upButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				File folder = new File(location);

				// At the file-system root getParent returns null, so location stays put and the
				// list is only refreshed.
				if (folder.getParent() != null)
				{
					location = folder.getParent();
				}

				refresh();
			}
		}
		);

		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				listener.folderChosen(location);
				dismiss();
			}
		}
		);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// The placeholder entry of an empty folder is not a folder to open
				if (!isEmpty)
				{
					// Position indexes the sorted array the adapter shows, so /sdcard plus a
					// tapped Music gives /sdcard/Music.
					location = (location + "/" + strings[position]);
					refresh();
				}
			}
		}
		);

		refresh();
	}

	private void refresh()
	{
		setTitle(location);
		File folder = new File(location);	
		List<String> folders = new ArrayList<String>();
		// listFiles returns null when the path is not a readable directory, which leaves the list
		// empty and shows the placeholder.
		File[] children = folder.listFiles();

		if (children != null)
		{
			for (File child: children)
			{
				if (child.isDirectory())
				{
					folders.add(child.getName());
				}
			}
		}

		strings = new String[folders.size()];
		folders.toArray(strings);
		// Natural String order is case-sensitive, so Zeta sorts before alpha.
		Arrays.sort(strings);
		isEmpty = (strings.length == 0);
		if (isEmpty) strings = new String[]{context.getString(R.string.empty_folder)};
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, strings));
	}
}
