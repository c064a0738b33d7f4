/*
 * Supplies rows for a list of notebooks, each showing the notebook's name and a thumbnail decoded
 * from its first page's preview image. Rows are inflated anew on every call, and item ids are a
 * constant 0.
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

public class NotebooksAdapter extends BaseAdapter
{
	private List<Notebook> files;
	private LayoutInflater inflater;

	public NotebooksAdapter(Context context, List<Notebook> files)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.files = files;
	}

	public int getCount()
	{
		return files.size();
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public Notebook getItem(int position)
	{
		return files.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Notebook current = files.get(position);
		View view = inflater.inflate(R.layout.notebooks_list_item, parent, false);
		TextView name = (TextView) view.findViewById(R.id.name);
		ImageView preview = (ImageView) view.findViewById(R.id.preview);
		name.setText(current.name);
		// Requires each notebook to have at least one page, since get(0) throws on an empty list.
		// decodeFile yields null for a missing or unreadable image, which leaves the preview
		// blank.
		preview.setImageBitmap(BitmapFactory.decodeFile(current.pages.get(0).previewFile));
		return view;
	}
}
