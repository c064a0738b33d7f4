/*
 * Holds a notebook as its folder location, its name and an ordered list of pages. Each page
 * carries its file paths and drawing tool settings with defaults.
 */
package com.lorvotro.memo;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Notebook
{
	public static class Page
	{
		public String location = "";
		public String name = "";
		public String settingsFile = "";
		public String previewFile = "";

		public int backgroundColour = Color.WHITE;
		public int backgroundTileSize = 20;
		public int backgroundType = 0;

		public int penType = 0;

		public int penSize = 10;
		public int penColour = Color.BLACK;

		public int brushSize = 10;
		public int brushColour = Color.BLACK;

		public int pencilSize = 10;
		public int pencilColour = Color.BLACK;

		public int neonSize = 10;
		public int neonColour = Color.BLACK;

		public int eraserSize = 20;

		public int textSize = 20;
		public int textColour = Color.BLACK;
		public int textStyle = 0;
		public boolean strikethrough = false;
		public boolean underline = false;
		public boolean bold = false;
		public boolean italic = false;

		public Page(String location, String name)
		{
			this.location = location;
			this.name = name;
			// Both paths derive from location and name, e.g. location /notes/a and name p1 give
			// /notes/a/p1.xml and /notes/a/p1.png.
			settingsFile = location + "/" + name + ".xml";
			previewFile = location + "/" + name + ".png";
		}
	}

	public String location = "";
	public String name = "";
	/**
	 * Starts empty. List position is what PagesAdapter turns into the shown page number.
	 */
	public List<Page> pages = new ArrayList<Page>();
}
