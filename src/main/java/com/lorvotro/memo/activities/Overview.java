package com.lorvotro.memo.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvotro.memo.Files;
import com.lorvotro.memo.FoldersAdapter;
import com.lorvotro.memo.Notebook;
import com.lorvotro.memo.NotebooksAdapter;
import com.lorvotro.memo.Notify;
import com.lorvotro.memo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Main screen. The side list holds the folders and the grid shows notebooks, either all of them or
 * one folder's. Every file change ends with refresh(), so both views are rebuilt from storage.
 */
public class Overview extends Activity
{
	// User Interface Elements
	GridView grid;
	ListView list;

	// Class Variables
	String currentFolder = "";
	/**
	 * Row 0 of the side list is the "all notebooks" entry, so list row n+1 shows folders[n]. That
	 * is why every handler indexes folders[position - 1].
	 */
	String[] folders = new String[0];
	SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overview);

		// Preferences
		settings = PreferenceManager.getDefaultSharedPreferences(this);

		// User Interface Elements
		list = (ListView) findViewById(R.id.list);
		grid = (GridView) findViewById(R.id.grid);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id)
			{
				// Set current folder depending what item has been clicked
				if (position == 0)
					currentFolder = "";
				else
					currentFolder = folders[position - 1];

				// Update user interface
				refresh();
			}
		});

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> list, View view, final int position, long id)
			{
				// Row 0 ("all notebooks") has no context menu. The method still returns true, so
				// the long press is consumed either way.
				if (position != 0)
				{
					// Show context menu
					Notify.List(folders[position - 1], Overview.this, getResources().getStringArray(R.array.folder_context_menu), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, final int which)
						{
							switch (which)
							{
							case 0: // Rename

								Notify.Input(getString(R.string.rename), folders[position - 1], Overview.this, new Notify.OnResponseListener()
								{
									@Override
									public void onResponse(String value)
									{
										// Get current and future location of folder
										File oldFile = new File(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);
										// The new path is a sibling of the old folder. The exists
										// check below keeps renameTo from landing on a folder that
										// is already there.
										File newFile = new File(oldFile.getParent() + "/" + value);

										// Make sure a folder with the new name doesn't already exist
										if (newFile.exists())
											Notify.Error(getString(R.string.folder_exists), Overview.this);
										else
										{
											// Rename, following it when it is the current folder
											oldFile.renameTo(newFile);
											if (currentFolder.equals(folders[position - 1]))
												currentFolder = value;

											// Update user interface
											refresh();
										}
									}
								}, Notify.TEXT);

								break;

							// An empty folder is deleted at once. A non-empty one needs a target
							// folder for its memos. If it is the only folder, the user must
							// confirm deleting its contents.
							case 1: // Delete

								// Get folder
								final File folder = new File(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);

								// Ask for confirmation before deleting
								Notify.Confirm(getString(R.string.delete) + " " + folders[position - 1] + "?", getString(R.string.delete_folder_confirm), Overview.this, new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// Check if empty
										if (folder.listFiles().length == 0)
										{
											// Delete
											Files.delete(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);

											// Check for and update current folder
											if (currentFolder.equals(folders[position - 1]))
												currentFolder = "";
											else if (currentFolder.equals("") && folders[position - 1].equals("Misc"))
												currentFolder = "";

											// Update user interface
											refresh();
										}
										else
										{
											// Check if there is another folder to move memos to
											if (folders.length >= 2)
											{
												// Prepare folder list
												final String[] locations = new String[folders.length - 1];
												// This builds folders with the deleted folder left
												// out. The name must occur in folders exactly once.
												// The i-- holds the write slot while n steps past
												// it. Example: folders {A, B, C} with B deleted
												// gives {A, C}.
												for (int i = 0, n = 0; i < locations.length; i++, n++)
												{
													if (!folders[n].equals(folders[position - 1]))
														locations[i] = folders[n];
													else
														i--;
												}

												// Show folder chooser
												new AlertDialog.Builder(Overview.this).setTitle(getString(R.string.move_memos)).setItems(locations, new DialogInterface.OnClickListener()
												{
													// Copying then deleting the whole folder is a move.
													// A name already taken in the target gets a number
													// appended, so nothing is merged or overwritten.
													public void onClick(DialogInterface dialog, int which)
													{
														// Move all files within folder to selected location
														for (File file : folder.listFiles())
															Files.copy(file.getAbsolutePath(), freeLocation(Files.getStorageLocation(Overview.this) + "/" + locations[which], file.getName()));

														// Delete out of date folder
														Files.delete(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);

														// Check for and update current folder
														if (currentFolder.equals(folders[position - 1]))
															currentFolder = "";
														else if (currentFolder.equals("") && folders[position - 1].equals("Misc"))
															currentFolder = "";

														// Update user interface
														refresh();
													}

												}).setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener()
												{
													public void onClick(DialogInterface dialog, int which)
													{
														// Delete folder
														Files.delete(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);

														// Check for and update current folder
														if (currentFolder.equals(folders[position - 1]))
															currentFolder = "";
														else if (currentFolder.equals("") && folders[position - 1].equals("Misc"))
															currentFolder = "";

														// Update user interface
														refresh();
													}
												}).setNegativeButton(getString(R.string.cancel), null).show();
											}
											else
											{
												// Show confirmation
												Notify.Confirm(getString(R.string.delete_memos_title), getString(R.string.folder_contains_part_one) + " " + folder.listFiles().length + " "
														+ getString(R.string.folder_contains_part_two), Overview.this, new DialogInterface.OnClickListener()
												{
													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														// Delete
														Files.delete(Files.getStorageLocation(Overview.this) + "/" + folders[position - 1]);

														// Check for and update current folder
														if (currentFolder.equals(folders[position - 1]))
															currentFolder = "";
														else if (currentFolder.equals("") && folders[position - 1].equals("Misc"))
															currentFolder = "";

														// Update user interface
														refresh();
													}
												});
											}
										}
									}
								});

								break;
							}
						}
					});
				}

				return true;
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> grid, View view, final int position, long id)
			{
				// Get clicked notebook
				Notebook notebook = (Notebook) grid.getItemAtPosition(position);

				// Open notebook
				Intent intent = new Intent(Overview.this, Edit.class);
				intent.putExtra("notebook", notebook.location);
				startActivity(intent);
			}
		});

		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> grid, View view, final int position, long id)
			{
				// Get clicked notebook
				final Notebook notebook = (Notebook) grid.getItemAtPosition(position);

				// Show context menu
				Notify.List(notebook.name, Overview.this, getResources().getStringArray(R.array.memo_context_menu), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, final int which)
					{
						switch (which)
						{
						case 0: // Open

							// Open notebook
							Intent intent = new Intent(Overview.this, Edit.class);
							intent.putExtra("notebook", notebook.location);
							startActivity(intent);

							break;

						case 1: // Rename

							Notify.Input(getString(R.string.rename), notebook.name, Overview.this, new Notify.OnResponseListener()
							{
								@Override
								public void onResponse(String value)
								{
									// Save new name
									notebook.name = value;
									// Only the name field changes. notebook.location stays the
									// same, so the notebook's directory keeps its name.
									Files.saveNotebook(notebook);

									// Update user interface
									refresh();
								}
							}, Notify.TEXT);

							break;

						case 2: // Move

							// With fewer than two folders there is nowhere else to move to, so the
							// user is asked to create a folder first.
							if (folders.length < 2)
							{
								// No other folders have been made; prompt the user to make one
								Notify.Input(getString(R.string.new_folder), "", Overview.this, new Notify.OnResponseListener()
								{
									@Override
									public void onResponse(String value)
									{
										// Make the new folder
										File newFolder = new File(Files.getStorageLocation(Overview.this) + "/" + value);
										// The target is <folder>/<notebook.name>, with a number
										// appended when that name is taken. After a rename, the
										// moved directory takes the new display name, not the old
										// directory name.
										newFolder.mkdirs();

										// Move the notebook
										Files.copy(notebook.location, freeLocation(newFolder.getAbsolutePath(), notebook.name));
										Files.delete(notebook.location);

										// Update user interface
										refresh();
									}
								}, Notify.TEXT);
							}
							else
							{
								// Get current folder
								String currentFolder = new File(notebook.location).getParentFile().getName();

								// Prepare folder list
								final String[] locations = new String[folders.length - 1];
								// The same exclusion loop as the folder delete, keyed on the
								// notebook's parent directory name. That name must appear in
								// folders.
								for (int i = 0, n = 0; i < locations.length; i++, n++)
								{
									if (!folders[n].equals(currentFolder))
										locations[i] = folders[n];
									else
										i--;
								}

								// Show folder chooser
								Notify.List(getString(R.string.choose_folder), Overview.this, locations, new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										// Make the new folder
										File newFolder = new File(Files.getStorageLocation(Overview.this) + "/" + locations[which]);
										newFolder.mkdirs();

										// Move the notebook, with a number appended when its name is taken
										Files.copy(notebook.location, freeLocation(newFolder.getAbsolutePath(), notebook.name));
										// The original is deleted only after the copy, so the
										// notebook exists in at least one place throughout.
										Files.delete(notebook.location);

										// Update user interface
										refresh();
									}
								});
							}

							break;

						case 3: // Info

							Notify.Alert(notebook.name,
									getString(R.string.memo_info_pages) + " " + notebook.pages.size() + "\n" + getString(R.string.memo_info_location) + " " + notebook.location, Overview.this);
							break;

						case 4: // Delete

							Notify.Confirm(getString(R.string.delete) + "?", getString(R.string.delete_memo_confirm) + " " + notebook.name + "?", Overview.this, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Delete notebook
									Files.delete(notebook.location);

									// Update user interface
									refresh();
								}
							});

							break;
						}
					}
				});

				return true;
			}
		});

		// Show notebooks
		refresh();
		checkUpdated();
	}

	/**
	 * Runs on every launch. It stores the current versionCode, so the beta import below can only
	 * run on a launch where no code was stored yet.
	 */
	private void checkUpdated()
	{
		// Detect updates
		try
		{
			// Check version
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			int lastVersionCode = settings.getInt("versionCode", -1);

			// -1 is the default and means no version has been saved. A stored versionCode is never
			// -1 here, because one is written on every launch.
			if (lastVersionCode == -1)
			{
				// No version saved yet; check for data left by a beta version
				File folder = new File(Files.getStorageLocation(this));

				// Only upgrade if the storage folder exists and holds no notebooks yet; a directory
				// without an info.xml is a beta's, not a notebook
				boolean hasNotebooks = false;
				if (folder.exists())
					for (Notebook notebook : Files.getAllNotebooks(this))
						hasNotebooks |= new File(notebook.location, "info.xml").exists();
				if (folder.exists() && !hasNotebooks)
					updateFromBeta();
			}

			// Save version
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("versionCode", versionCode);
			editor.commit();
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
		}

	}

	/**
	 * Rebuilds storage on a background thread. Every top-level entry is moved into .temp/update,
	 * then turned back into memos: subfolders become folders, and loose files go into Misc.
	 */
	private void updateFromBeta()
	{
		// Show progress dialog
		Notify.ShowProgressDialog(getString(R.string.update), Overview.this);

		// Start background thread
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Prepare folder for all files
				File folder = new File(Files.getStorageLocation(Overview.this));

				// Prepare temporary folder
				File tempFolder = new File(Files.getStorageLocation(Overview.this) + "/.temp/update/");

				// Make temporary folder
				if (tempFolder.exists())
					Files.delete(tempFolder.getAbsolutePath());
				// Clearing any leftover temp folder first means files from an earlier interrupted
				// run are not imported twice.
				tempFolder.mkdirs();

				// Copy all files and folders to the temporary folder
				for (File file : folder.listFiles())
				{
					// Dot-named entries are skipped. This includes .temp itself, which would
					// otherwise be copied into its own subfolder.
					if (!file.getName().startsWith("."))
					{
						// Copy to temporary folder
						Files.copy(file.getAbsolutePath(), tempFolder.getAbsolutePath() + "/" + file.getName());

						// Delete original
						Files.delete(file.getAbsolutePath());
					}
				}

				// Copy contents of each folder back into main folder
				for (File file : tempFolder.listFiles())
				{
					if (!file.getName().startsWith("."))
					{
						// Directories inside subfolders are ignored. Only plain files are
						// imported.
						if (file.isDirectory())
						{
							// All contents are assumed to be images; turn each into a memo in a folder of the same name
							for (File imageFile : file.listFiles())
							{
								if (!imageFile.isDirectory())
									copyFromTempBeta(imageFile.getAbsolutePath(), folder.getAbsolutePath() + "/" + file.getName() + "/");
							}
						}
						else
						{
							// Loose image; turn it into a memo in the Misc folder
							copyFromTempBeta(file.getAbsolutePath(), folder.getAbsolutePath() + "/Misc/");

						}
					}
				}

				// Hide waiting dialog
				Notify.HideProgressDialog();

				// Refresh on UI thread
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Adapters must be set on the UI thread, so refresh() is posted there
						// instead of being called from the worker.
						refresh();
					}
				});
			}
		}).start();

	}

	/**
	 * Wraps one image in a new notebook directory: page0.png, page0.xml and info.xml.
	 */
	private void copyFromTempBeta(String tempFile, String newLocation)
	{
		// Get a unique folder
		File folder = new File(newLocation + "/Untitled0/");
		// The first pass rechecks Untitled0. The loop stops at the first free UntitledN, and
		// info.xml takes that directory's name.
		int i = 0;
		while (folder.exists())
			folder = new File(newLocation + "/Untitled" + i++ + "/");

		// Make folder
		folder.mkdirs();

		// Copy image
		Files.copy(tempFile, folder.getAbsolutePath() + "/page0.png");

		// Prepare XML files
		File pageFile = new File(folder.getAbsolutePath(), "page0.xml");
		File infoFile = new File(folder.getAbsolutePath(), "info.xml");

		// Prepare info.xml XML
		String infoXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><notebook><name>" + folder.getName() + "</name><page>page0</page></notebook>";

		// Prepare page0.xml XML, using current preferences
		String pageXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><page><backgroundColour>" + settings.getInt("backgroundColour", Color.WHITE)
				+ "</backgroundColour><backgroundTileSize>" + settings.getInt("backgroundTileSize", 20) + "</backgroundTileSize><backgroundType>"
				+ settings.getInt("backgroundType", 0) + "</backgroundType><penType>0</penType><penSize>10</penSize><penColour>" + Color.BLACK + "</penColour>" +
				"<brushSize>10</brushSize><brushColour>" + Color.BLACK + "</brushColour><pencilSize>10</pencilSize><pencilColour>" + Color.BLACK + "</pencilColour><neonSize>10</neonSize><neonColour>" + Color.BLACK + "</neonColour>" +
				"<eraserSize>30</eraserSize><textStyle>0</textStyle><textSize>10</textSize><textColour>" + Color.BLACK + "</textColour></page>";

		// Save XML to files
		try
		{
			FileWriter info = new FileWriter(infoFile);
			info.append(infoXml);
			info.flush();
			info.close();

			FileWriter page = new FileWriter(pageFile);
			page.append(pageXml);
			page.flush();
			page.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The new notebook is created before any image is read. On a cancelled result nothing is
		// created, but a failure below still opens the notebook without an image.
		if (resultCode == Activity.RESULT_OK)
		{
			// Create a new notebook and open it
			Intent intent = new Intent(Overview.this, Edit.class);
			intent.putExtra("notebook", addNotebook());

			// Request codes 0 to 3 match the ones used in the Insert menu: camera, gallery, web,
			// map.
			if (requestCode == 0)
			{
				// Result retrieved from camera
				try
				{
					// Get captured image
					Bundle extras = data.getExtras();
					// Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small bitmap under
					// "data".
					Bitmap imageBitmap = (Bitmap) extras.get("data");

					// Save image to temporary location
					File file = Files.getUniqueFile(Files.getStorageLocation(Overview.this) + "/.temp/", "camera", ".png");
					file.getParentFile().mkdirs();
					file.createNewFile();

					// Compress image to file
					FileOutputStream out = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 100 has no effect.
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();

					// Add file location to intent
					intent.putExtra("image", file.getAbsolutePath());
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

			}
			else if (requestCode == 1)
			{
				// Result retrieved from gallery; add file location to intent
				Uri selectedImage = data.getData();
				String path = Files.getRealPathFromURI(Overview.this, selectedImage);
				intent.putExtra("image", path);
			}
			else if (requestCode == 2 || requestCode == 3)
			{
				// Result from web or map insertion; add file location to intent
				Bundle extras = data.getExtras();
				intent.putExtra("image", (String) extras.get("file"));
			}

			// Open notebook
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Add menu items
		getMenuInflater().inflate(R.menu.overview, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Creates the notebook in the current folder, or in Misc when viewing all, and opens it in
		// Edit.
		case R.id.menuNew:
			Intent intent = new Intent(Overview.this, Edit.class);
			intent.putExtra("notebook", addNotebook());
			startActivity(intent);
			return true;

		case R.id.menuRefresh:
			refresh();
			return true;

		case R.id.menuAddFolder:
			addFolder();
			return true;

		case R.id.menuInsert:
			// The list order must match insert_image_array. The index is also used as the request
			// code.
			Notify.List("Insert Image", Overview.this, getResources().getStringArray(R.array.insert_image_array), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					switch (which)
					{
					case 0:
						// Camera
						startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), 0);
						break;

					case 1:
						// Gallery
						Intent getImageIntent = new Intent();
						getImageIntent.setAction(Intent.ACTION_GET_CONTENT);
						getImageIntent.setType("image/*");
						startActivityForResult(getImageIntent, 1);

						break;

					case 2:
						// Web
						startActivityForResult(new Intent(Overview.this, InsertWeb.class), 2);
						break;

					case 3:
						// Map
						startActivityForResult(new Intent(Overview.this, InsertMap.class), 3);
						break;
					}
				}
			});

			return true;

		case R.id.menuSettings:
			startActivity(new Intent(Overview.this, Settings.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reloads folders before building the grid, so the handlers always index the list that is on
	 * screen.
	 */
	private void refresh()
	{
		// Update navigation list
		folders = Files.getAllFolders(this);
		list.setAdapter(new FoldersAdapter(this, folders, currentFolder));

		// Update notebooks
		if (currentFolder.equals("")) // Show all notebooks
			grid.setAdapter(new NotebooksAdapter(this, Files.getAllNotebooks(this)));
		else
			// Show notebooks in current folder only
			grid.setAdapter(new NotebooksAdapter(this, Files.getNotebooks(Files.getStorageLocation(this) + "/" + currentFolder)));
	}

	private void addFolder()
	{
		// After the folder is added, the view switches to it, so the value is also used as the
		// folder path.
		Notify.Input(getString(R.string.add_folder), "", this, new Notify.OnResponseListener()
		{
			@Override
			public void onResponse(String value)
			{
				// Add folder
				Files.addFolder(Overview.this, value);

				// Switch to the new folder
				currentFolder = value;

				// Update user interface
				refresh();
			}
		}, Notify.URL);
	}

	/**
	 * Returns folder/name, with a number appended when that name is already taken there, so a
	 * move never merges into or overwrites what is in the folder.
	 */
	private static String freeLocation(String folder, String name)
	{
		// Keep the name while it is free
		File target = new File(folder, name);
		return (target.exists() ? Files.getUniqueFile(folder, name, "") : target).getAbsolutePath();
	}

	/**
	 * Returns the new notebook's location, which Edit receives as the "notebook" extra.
	 */
	public String addNotebook()
	{
		// Create notebook and store file location to pass to edit page
		String notebook;

		// Add to correct location
		if (currentFolder.equals(""))
			notebook = Files.addNotebook(Overview.this, Files.getStorageLocation(this) + "/Misc");
		else
			notebook = Files.addNotebook(Overview.this, Files.getStorageLocation(this) + "/" + currentFolder);

		return notebook;
	}

	@Override
	public void onResume()
	{
		// Reload notebooks when the activity resumes
		super.onResume();
		// Picks up changes made in Edit or Settings while this screen was in the background.
		refresh();
	}
}
