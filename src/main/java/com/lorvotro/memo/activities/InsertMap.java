/*
 * Reuses InsertWeb's load-and-capture flow with the map layout, view id and "map" prefix, set
 * before onCreate reads them.
 */
package com.lorvotro.memo.activities;

import android.net.Uri;

import com.lorvotro.memo.R;

/**
 * InsertWeb for a place: shows a map page of the typed place and returns its capture.
 */
public class InsertMap extends InsertWeb
{
	public InsertMap()
	{
		// Map layout, map view and file prefix
		layout = R.layout.insert_map;
		webId = R.id.mapview;
		prefix = "map";
	}

	@Override
	String getUrl(String text)
	{
		// Map search page for the place
		return "https://www.openstreetmap.org/search?query=" + Uri.encode(text);
	}
}
