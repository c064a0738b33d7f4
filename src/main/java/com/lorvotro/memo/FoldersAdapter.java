/*
 * Feeds a folder list with one leading "all" row followed by the given folder names. The row whose
 * name matches the selected value keeps its highlight. Each row is freshly inflated per call, and
 * getCount and getItem both count the extra row.
 */
package com.lorvotro.memo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class FoldersAdapter extends BaseAdapter
{
	private String[] items;
	private String selected;
	private String all;
	private LayoutInflater inflater;

	public FoldersAdapter(Context context, String[] items, String selected)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.selected = selected;
		all = context.getString(R.string.all);
	}

	public String getItem(int position)
	{
		// Row 0 is the "all" entry, row n+1 shows items[n]
		return position == 0 ? all : items[position - 1];
	}

	public long getItemId(int position)
	{
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View current = inflater.inflate(R.layout.folders_list_item, parent, false);
		TextView title = (TextView) current.findViewById(R.id.title);
		ImageView highlight = (ImageView) current.findViewById(R.id.highlight);
		
		// Position 0 is the "all" entry, the folders follow it
		if (position == 0)
		{
			title.setText(all);

			// The all row keeps its highlight only when selected is the empty string; any other
			// value hides it.
			if (!selected.equals(""))
			{
				highlight.setVisibility(View.GONE);
			}
		}
		else
		{
			title.setText(items[position - 1]);
			
			// A folder row hides its highlight unless its name equals selected exactly.
			if (!selected.equals(items[position - 1]))
			{
				highlight.setVisibility(View.GONE);
			}
		}

		return current;
	}

	public int getCount()
	{
		// One more than the folder count because of the all row, e.g. three folders give four
		// rows.
		return items.length + 1;
	}
}
