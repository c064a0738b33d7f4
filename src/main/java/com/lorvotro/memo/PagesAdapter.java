/*
 * Supplies rows for a notebook's pages. Each row is labelled with the localized page word and its
 * 1-based position and shows the page's preview image. The page whose name equals the selected
 * value gets a background colour read once in the constructor.
 */
package com.lorvotro.memo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PagesAdapter extends BaseAdapter
{
	private List<Notebook.Page> items;
	private String selected;
	private String pageTitle;
	private LayoutInflater inflater;
	private int selectedColour;

	public PagesAdapter(Context context, List<Notebook.Page> items, String selected)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Read once here so that getView does not look up the resource for every row.
		selectedColour = context.getResources().getColor(R.color.folders_list_current);
		this.items = items;
		this.selected = selected;
		pageTitle = context.getString(R.string.page);
	}

	public Notebook.Page getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Notebook.Page current = items.get(position);
		View view = inflater.inflate(R.layout.pages_list_item, parent, false);
		TextView title = (TextView) view.findViewById(R.id.title);
		ImageView highlight = (ImageView) view.findViewById(R.id.highlight);
		ImageView icon = (ImageView) view.findViewById(R.id.highlight);
		int number = position + 1;
		// Numbering comes from list position, not the page name, so position 0 shows as page 1.
		title.setText(pageTitle + " " + number);

		// Only a matching name sets the colour; other rows keep the layout's own background.
		if (selected.equals(current.name))
		{
			highlight.setBackgroundColor(selectedColour);
		}

		icon.setImageBitmap(BitmapFactory.decodeFile(current.previewFile));
		return view;
	}

	public int getCount()
	{
		return items.size();
	}
}
