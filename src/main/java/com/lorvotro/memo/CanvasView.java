/*
 * Draws and edits one page. setPage loads the page's saved PNG into pending, and makeDrawing
 * copies pending and the optional inserted image onto a fresh transparent bitmap; setPage calls it
 * once the view has a size, or else onSizeChanged does. onDraw paints the page's background colour
 * and lines, then that bitmap, then the stroke still being drawn. onTouchEvent grows the path and,
 * on lift, draws it into the bitmap. save writes only the bitmap to previewFile, so the background
 * is never stored in it, and the pen is set from the page before each use so page changes apply at
 * once.
 */
package com.lorvotro.memo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawing surface of the editor. The page background (colour and type) is drawn under a
 * transparent drawing bitmap, and only the drawing is saved to the page's previewFile.
 */
public class CanvasView extends View
{
	// Page shown, its drawing and the stroke under the finger
	private Notebook.Page page;
	private Bitmap drawing;
	/**
	 * Saved drawing, or the old drawing after a resize, waiting to be copied into the next drawing
	 * bitmap; makeDrawing clears it once used.
	 */
	private Bitmap pending;
	/**
	 * Inserted image waiting to be drawn once; makeDrawing clears it, so a later resize does not
	 * draw it a second time.
	 */
	private Bitmap image;
	private final Path path = new Path();
	private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint lines = new Paint();

	public CanvasView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Round strokes; background lines in a faint grey
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeCap(Paint.Cap.ROUND);
		pen.setStrokeJoin(Paint.Join.ROUND);
		lines.setColor(Color.argb(64, 0, 0, 0));
	}

	/**
	 * Shows a page: its saved drawing (an empty or missing file gives a blank page), with image,
	 * when not null, drawn over it scaled to fit.
	 */
	public void setPage(Notebook.Page page, Bitmap image)
	{
		this.page = page;
		this.image = image;
		// decodeFile gives null for a missing or undecodable file, which makeDrawing treats as a
		// blank page.
		pending = BitmapFactory.decodeFile(page.previewFile);

		// Build the drawing now if the view already has its size, else in onSizeChanged
		if (getWidth() > 0 && getHeight() > 0)
			makeDrawing(getWidth(), getHeight());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Keep what was drawn so far when the size changes
		if (drawing != null)
			pending = drawing;
		// With no page yet nothing is built; otherwise the drawing is rebuilt at the new size with
		// the old one copied at its top-left corner, so a smaller size crops it.
		if (page != null && w > 0 && h > 0)
			makeDrawing(w, h);
	}

	private void makeDrawing(int w, int h)
	{
		// New transparent drawing with the saved one on it
		drawing = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(drawing);
		if (pending != null)
			canvas.drawBitmap(pending, 0, 0, null);
		pending = null;

		// Inserted image, scaled to fit and centred
		if (image != null)
		{
			// The smaller ratio makes the whole image fit: a 20x10 image on a 400x300 view gives
			// min(20, 30) = 20, so it becomes 400x200 with left 0 and top (300 - 200) / 2 = 50.
			float scale = Math.min((float) w / image.getWidth(), (float) h / image.getHeight());
			float left = (w - image.getWidth() * scale) / 2;
			float top = (h - image.getHeight() * scale) / 2;
			canvas.drawBitmap(image, null, new RectF(left, top, left + image.getWidth() * scale, top + image.getHeight() * scale), null);
			image = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (page == null)
			return;

		// Background colour, then the type's lines (index into background_type_array) every tile
		canvas.drawColor(page.backgroundColour);
		// A tile size under 2 is raised to 2, so a zero or negative size cannot make the loops
		// below run forever; with tile 30 and height 100, lines fall at 30, 60 and 90.
		int tile = Math.max(page.backgroundTileSize, 2);
		if (page.backgroundType == 1) // Grid
			for (int x = tile; x < getWidth(); x += tile)
				canvas.drawLine(x, 0, x, getHeight(), lines);
		// Horizontal lines serve both types, so Grid gets the vertical lines above as well; any
		// other type draws just the colour.
		if (page.backgroundType == 1 || page.backgroundType == 2) // Grid, Lines
			for (int y = tile; y < getHeight(); y += tile)
				canvas.drawLine(0, y, getWidth(), y, lines);

		// Drawing, then the stroke in progress
		if (drawing != null)
			canvas.drawBitmap(drawing, 0, 0, null);
		// Between strokes the path is empty, so this paints nothing.
		setPen();
		canvas.drawPath(path, pen);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Until a page is set and the view has a size there is no bitmap to draw into, and
		// returning false keeps the rest of that gesture from arriving.
		if (drawing == null)
			return false;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			path.moveTo(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_MOVE:
			path.lineTo(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			// Finish the stroke onto the drawing
			path.lineTo(event.getX(), event.getY());
			setPen();
			new Canvas(drawing).drawPath(path, pen);
			// Reset so onDraw stops painting the finished stroke on top of the bitmap that now
			// holds it.
			path.reset();
			break;
		}

		invalidate();
		return true;
	}

	private void setPen()
	{
		// The page's pen colour and size
		pen.setColor(page.penColour);
		pen.setStrokeWidth(page.penSize);
	}

	/**
	 * Writes the drawing to the page's previewFile as PNG.
	 */
	public void save()
	{
		// Before the view has had a size nothing is written, and the file keeps what it held.
		if (drawing == null)
			return;

		try
		{
			FileOutputStream out = new FileOutputStream(page.previewFile);
			// PNG keeps transparency and ignores the quality value, which is why the file holds
			// only strokes and the inserted image.
			drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
