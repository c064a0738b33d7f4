/*
 * Keeps notebooks on disk under a root directory taken from the "storageLocation" preference,
 * which defaults to a Memo folder on external storage. The root holds visible folders, each folder
 * holds notebook directories, and each notebook directory holds info.xml with the notebook name
 * and its ordered page names, plus a settings XML file and a PNG preview per page. getNotebook
 * reads info.xml and then each listed page's settings file. saveNotebook and savePage write those
 * files back, and addNotebook and addPage create new ones seeded from background preferences.
 */
package com.lorvotro.memo;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Files {
	
	/**
	 * Resolves the root, creating it if absent, and returns the names of its direct
	 * subdirectories. Plain files and any name starting with a dot are skipped, and the order
	 * follows listFiles.
	 */
	public static String[] getAllFolders(Context context) {
		List<String> folders = new ArrayList<String>();
		File parent = Files.getDirectory(Files.getStorageLocation(context));
		for(File folder : parent.listFiles()) {
			if(folder.isDirectory() && !folder.getName().startsWith(".")) {
				folders.add(folder.getName());
			}
		}
		
		String [] result = new String[folders.size()];
		result = folders.toArray(result);
		return result;
	}
	
	/**
	 * Callers join further names with "/", so with the default value a path reads like
	 * "Memo//folder"; java.io.File collapses the doubled separator.
	 */
	public static String getStorageLocation(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString("storageLocation", Environment.getExternalStorageDirectory().getAbsolutePath()+"/Memo/");
	}
	
	/**
	 * Flattens every folder's notebooks into one list. Each notebook is fully parsed, pages
	 * included, so the cost grows with the total page count.
	 */
	public static List<Notebook> getAllNotebooks(Context context) {
		List<Notebook> notebooks = new ArrayList<Notebook>();
		for(String folder : Files.getAllFolders(context)) {
			notebooks.addAll(Files.getNotebooks(Files.getStorageLocation(context)+"/"+folder));
		}
		return notebooks;
	}
	
	/**
	 * Creates the folder if it is missing, then treats each subdirectory as a notebook and parses
	 * it with getNotebook; plain files in the folder are ignored.
	 */
	public static List<Notebook> getNotebooks(String folder) {
		List<Notebook> notebooks = new ArrayList<Notebook>();
		File parent = new File(folder);
		if(!parent.exists()) {
			parent.mkdirs();
		}
		for(File notebook : parent.listFiles()) {
			if(notebook.isDirectory()) {
				notebooks.add(Files.getNotebook(notebook.getAbsolutePath()));
			}
		}
		return notebooks;
	}
	
	/**
	 * Puts a counter starting at 0 between name and extension and returns the first path not on
	 * disk. For example, name "img" and extension ".png" with img0.png present gives img1.png. The
	 * file itself is not created, so two calls before anything is written return the same path.
	 */
	public static File getUniqueFile(String folder, String name, String extension) {
		int i = 0;
		File parent = new File(folder);
		parent.mkdirs();
		while(true) {
			File f = new File(folder+"/"+name+i+extension);
			if(!f.exists()) {
				return f;
			}
			i++;
		}
	}
	
	public static File getDirectory(String location) {
		File directory = new File(location);
		if(!directory.exists()) {
			directory.mkdirs();
		}
		return directory;
	}
	
	public static void addFolder(Context context, String location) {
		File directory = new File(Files.getStorageLocation(context)+"/"+location);
		if(!directory.exists()) {
			directory.mkdirs();
		}
	}
	
	/**
	 * Returns the text after the last "/", e.g. "/a/b/Untitled3" gives "Untitled3". A path ending
	 * in "/" gives the segment before that slash, because split drops trailing empty strings.
	 */
	public static String getName(String file) {
		String[] url = file.split("/");
		return url[url.length-1];
	}
	
	/**
	 * Works depth-first, removing children before their directory, because File.delete only
	 * removes empty directories.
	 */
	public static void delete(String location) {
		File file = new File(location);
		if(file.isDirectory()) {
			for(File child : file.listFiles()) {
				Files.delete(child.getAbsolutePath());
			}
		}
		file.delete();
	}
	
	/**
	 * Recursively mirrors a file or directory tree. For a file, any existing target is deleted
	 * first and the bytes are streamed in 1024-byte chunks. An error is printed and ends only that
	 * file's copy, because each recursive call catches its own exceptions and siblings still get
	 * copied.
	 */
	public static void copy(String oldLocation, String newLocation) {
		File oldFile = new File(oldLocation);
		File newFile = new File(newLocation);
		if(oldFile.isDirectory()) {
			newFile.mkdirs();
			for(File file : oldFile.listFiles()) {
				Files.copy(file.getAbsolutePath(), newLocation+"/"+file.getName());
			}
		} else {
			if(newFile.exists()) {
				newFile.delete();
			}
			try {
				newFile.createNewFile();
				InputStream in = new FileInputStream(oldFile);
				OutputStream out = new FileOutputStream(newFile);
		
				byte[] buf = new byte[1024];
				int len;
				while((len = in.read(buf)) > 0){
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Chooses the first unused name in the sequence Untitled0, Untitled1, and so on; with
	 * Untitled0 and Untitled2 present it picks Untitled1. It creates that directory holding
	 * info.xml, which names the single page page0, together with page0.xml and an empty page0.png.
	 * It returns the directory's absolute path.
	 */
	public static String addNotebook(Context context, String folder) {
		File dir = new File(folder);
		if(!dir.exists()) {
			dir.mkdirs();
		}
		List<Notebook> notebooks = Files.getNotebooks(folder);
		int i = 0;
		// Names are compared with notebook directory names, not with the name stored in info.xml,
		// so a renamed notebook still occupies its original directory name.
		while(Files.hasNotebook(notebooks, "Untitled"+i)) {
			i++;
		}
		String name = "Untitled"+i;
		
		File directory = new File(folder+"/"+name);
		directory.mkdirs();
		File page = new File(directory, "page0.xml");
		File preview = new File(directory, "page0.png");
		File info = new File(directory, "info.xml");
		try {
			page.createNewFile();
			preview.createNewFile();
			info.createNewFile();
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// The name written here always has the form UntitledN, so unlike in saveNotebook it is
		// written without escaping.
		String infoXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><notebook>"+
				"<name>"+name+"</name>"+
				"<page>page0</page>"+
				"</notebook>";
		// Background values come from the default preferences, falling back to white, tile size 20
		// and type 0 when unset, while tool sizes and colours start from fixed values. The element
		// names must match those parsed in getNotebook.
		String pageXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><page>"+
				"<backgroundColour>"+settings.getInt("backgroundColour", Color.WHITE)+"</backgroundColour>"+
				"<backgroundTileSize>"+settings.getInt("backgroundTileSize", 20)+"</backgroundTileSize>"+
				"<backgroundType>"+settings.getInt("backgroundType",0)+"</backgroundType>"+
				
				"<penType>0</penType>"+
				"<penSize>10</penSize>"+
				"<penColour>"+Color.BLACK+"</penColour>"+
				
				"<brushSize>10</brushSize>"+
				"<brushColour>"+Color.BLACK+"</brushColour>"+
				
				"<pencilSize>10</pencilSize>"+
				"<pencilColour>"+Color.BLACK+"</pencilColour>"+
				
				"<neonSize>10</neonSize>"+
				"<neonColour>"+Color.BLACK+"</neonColour>"+
				
				"<eraserSize>30</eraserSize>"+
				
				"<textStyle>0</textStyle>"+
				"<textSize>10</textSize>"+
				"<textColour>"+Color.BLACK+"</textColour>"+
				"</page>";
		try {
			FileWriter infoWriter = new FileWriter(info);
			infoWriter.append(infoXml);
			infoWriter.flush();
			infoWriter.close();
			
			FileWriter pageWriter = new FileWriter(page);
			pageWriter.append(pageXml);
			pageWriter.flush();
			pageWriter.close();
		} catch(IOException e) {
		    e.printStackTrace();
		}
		
		return directory.getAbsolutePath();
	}
	
	public static boolean hasNotebook(List<Notebook> notebooks, String name) {
		boolean result = false;
		for(Notebook notebook : notebooks) {
			if(Files.getName(notebook.location).equals(name)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Builds the notebook in two passes: info.xml gives the name and the ordered page list, then
	 * each page's settings file fills in its fields. An error on info.xml is printed and leaves
	 * whatever was read so far, possibly no pages. An error on one page leaves that page's fields
	 * as they were and moves on to the next page.
	 */
	public static Notebook getNotebook(String location) {
		Notebook notebook = new Notebook();
		notebook.location = location;
		
		// Notebook name and page names
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			InputStreamReader reader = new InputStreamReader(new FileInputStream(location+"/info.xml"));
			xpp.setInput(reader);
			int eventType = xpp.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_TAG) {
					if(xpp.getName().equalsIgnoreCase("name")) {
						notebook.name = xpp.nextText();
					} else if(xpp.getName().equalsIgnoreCase("page")) {
						Notebook.Page page = new Notebook.Page(notebook.location, xpp.nextText());
						notebook.pages.add(page);
					}
				}
				eventType = xpp.next();
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		// Settings of each notebook page
		for(Notebook.Page page : notebook.pages) {
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();
				InputStreamReader reader = new InputStreamReader(new FileInputStream(page.settingsFile));
				xpp.setInput(reader);
				int eventType = xpp.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					if(eventType == XmlPullParser.START_TAG) {
	
						// Tags are matched ignoring case and unknown tags are passed over. An
						// element missing from the file leaves that field at its current value.
						if(xpp.getName().equalsIgnoreCase("backgroundColour")) {
							page.backgroundColour = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("backgroundTileSize")) {
							page.backgroundTileSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("backgroundType")) {
							page.backgroundType = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("penType")) {
							page.penType = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("penSize")) {
							page.penSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("penColour")) {
							page.penColour = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("brushSize")) {
							page.brushSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("brushColour")) {
							page.brushColour = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("pencilSize")) {
							page.pencilSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("pencilColour")) {
							page.pencilColour = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("neonSize")) {
							page.neonSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("neonColour")) {
							page.neonColour = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("eraserSize")) {
							page.eraserSize = Integer.parseInt(xpp.nextText());
							
						} else if(xpp.getName().equalsIgnoreCase("textSize")) {
							page.textSize = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("textStyle")) {
							page.textStyle = Integer.parseInt(xpp.nextText());
						} else if(xpp.getName().equalsIgnoreCase("textColour")) {
							page.textColour = Integer.parseInt(xpp.nextText());
						}
					}
					eventType = xpp.next();
				}			
				reader.close();
	
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
		return notebook;
	}
	
	/**
	 * Rewrites info.xml from the in-memory notebook with one page element per entry, so the page
	 * order on disk follows notebook.pages.
	 */
	public static void saveNotebook(Notebook notebook) {
		File info = new File(notebook.location, "info.xml");
		// The name is user text, so escape XML markup characters
		String infoXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><notebook>"+
				"<name>"+String.valueOf(notebook.name).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</name>";
		for(Notebook.Page page : notebook.pages) {
			infoXml += "<page>"+page.name+"</page>";
		}
		infoXml += "</notebook>";

		try {
			FileWriter infoWriter = new FileWriter(info);
			infoWriter.append(infoXml);
			infoWriter.flush();
			infoWriter.close();
		} catch(IOException e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites the page's settingsFile with all of its current fields, using the same element
	 * names that getNotebook reads back.
	 */
	public static void savePage(Notebook.Page page) {
		File data = new File(page.settingsFile);
		String pageXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><page>"+
				"<backgroundColour>"+page.backgroundColour+"</backgroundColour>"+
				"<backgroundTileSize>"+page.backgroundTileSize+"</backgroundTileSize>"+
				"<backgroundType>"+page.backgroundType+"</backgroundType>"+
				
				"<penType>"+page.penType+"</penType>"+
				"<penSize>"+page.penSize+"</penSize>"+
				"<penColour>"+page.penColour+"</penColour>"+
				
				"<brushSize>"+page.brushSize+"</brushSize>"+
				"<brushColour>"+page.brushColour+"</brushColour>"+
				
				"<pencilSize>"+page.pencilSize+"</pencilSize>"+
				"<pencilColour>"+page.pencilColour+"</pencilColour>"+
				
				"<neonSize>"+page.neonSize+"</neonSize>"+
				"<neonColour>"+page.neonColour+"</neonColour>"+
				
				"<eraserSize>"+page.eraserSize+"</eraserSize>"+
				
				"<textStyle>"+page.textStyle+"</textStyle>"+
				"<textSize>"+page.textSize+"</textSize>"+
				"<textColour>"+page.textColour+"</textColour>"+
				"</page>";

		try {
			FileWriter pageWriter = new FileWriter(data);
			pageWriter.append(pageXml);
			pageWriter.flush();
			pageWriter.close();
		} catch(IOException e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Finds the lowest i with no pageI.xml in the notebook directory. With page0 and page1 present
	 * that gives page2, and a gap left by a deleted page is reused. The page is appended to
	 * notebook.pages and info.xml is saved before the page files are created. pageI.xml then
	 * receives the same defaults that addNotebook uses.
	 */
	public static void addPage(Context context, Notebook notebook, int width, int height) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int i = 0;
		while(true) {
			File file = new File(notebook.location, "page"+i+".xml");
			if(!file.exists()) {
				notebook.pages.add(new Notebook.Page(notebook.location, "page"+i));
				Files.saveNotebook(notebook);
				break;
			}
			i++;
		}
		// i still holds the number chosen above, because the loop breaks before incrementing.
		File page = new File(notebook.location, "page"+i+".xml");
		File preview = new File(notebook.location, "page"+i+".png");
		try {
			page.createNewFile();
			preview.createNewFile();
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		String pageXml = "<!--?xml version=\"1.0\" encoding=\"UTF-8\"?--><page>"+
				"<backgroundColour>"+settings.getInt("backgroundColour", Color.WHITE)+"</backgroundColour>"+
				"<backgroundTileSize>"+settings.getInt("backgroundTileSize", 20)+"</backgroundTileSize>"+
				"<backgroundType>"+settings.getInt("backgroundType",0)+"</backgroundType>"+
				"<penType>0</penType>"+
				"<penSize>10</penSize>"+
				"<penColour>"+Color.BLACK+"</penColour>"+
				"<brushSize>10</brushSize>"+
				"<brushColour>"+Color.BLACK+"</brushColour>"+
				"<pencilSize>10</pencilSize>"+
				"<pencilColour>"+Color.BLACK+"</pencilColour>"+
				"<neonSize>10</neonSize>"+
				"<neonColour>"+Color.BLACK+"</neonColour>"+
				"<eraserSize>30</eraserSize>"+
				"<textStyle>0</textStyle>"+
				"<textSize>10</textSize>"+
				"<textColour>"+Color.BLACK+"</textColour>"+
				"</page>";
		try {
			FileWriter pageWriter = new FileWriter(page);
			pageWriter.append(pageXml);
			pageWriter.flush();
			pageWriter.close();
		} catch(IOException e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Queries contentUri for the MediaStore DATA column and returns the value in the first row. It
	 * returns "" when no cursor comes back or the cursor has no rows.
	 */
	public static String getRealPathFromURI(Activity activity, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		
		CursorLoader cursorLoader = new CursorLoader(activity, contentUri, proj, null, null, null);
		String strFileName = "";
		if (cursorLoader != null) {
			Cursor cursor = cursorLoader.loadInBackground();
			if (cursor != null) {

				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					strFileName = cursor.getString(column_index);
				}

				cursor.close();
			}
		}
		return strFileName;
	}
	
	/**
	 * Allocates a buffer of the file's length and fills it with a single read call. It returns
	 * null if the file cannot be opened, and the stream is closed in the finally block either way.
	 */
	public static byte[] readBytedata(String aFilename) {
		byte[] imgBuffer = null;
		FileInputStream fileInputStream = null;

		try {
			File file = new File(aFilename);
			fileInputStream = new FileInputStream(file);
			
			int byteSize = (int) file.length();
			imgBuffer = new byte[byteSize];
			int numBytesRead = fileInputStream.read(imgBuffer);
			
			if (numBytesRead == -1) {
				System.out.println("Failed to read image");
			}
		} catch (FileNotFoundException fileNotFound) {
			fileNotFound.printStackTrace();
		} catch (IOException ioError) {
			ioError.printStackTrace();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imgBuffer;
	}
	
	// Write bytedata to file
	public static boolean writeBytedata(String aFilename, byte[] imgBuffer) {
		// Any existing file is overwritten. The method returns false if opening, writing or
		// closing the stream throws an IOException.
		boolean success = true;
		FileOutputStream fileOutputStream = null;

		try {
			File file = new File(aFilename);
			fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(imgBuffer);
		} catch (FileNotFoundException fileNotFound) {
			fileNotFound.printStackTrace();
			success = false;
		} catch (IOException ioError) {
			ioError.printStackTrace();
			success = false;
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				success = false;
			}
		}
		return success;
	}
}
