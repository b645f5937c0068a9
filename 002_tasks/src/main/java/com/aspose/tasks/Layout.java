/*
 * Holds an image together with a start size and an end size. The setters are private, so the
 * values are fixed once a constructor returns. The one-argument constructor sets end to the
 * image's size, or to SizeF.EMPTY for a null image, and leaves start as a new SizeF.
 * InlineContentRenderer draws a frame at its end size.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.SizeF;

final class Layout
{
	private Image source;
	private SizeF start = new SizeF();
	private SizeF end = new SizeF();

	public Layout(Image source)
	{
		this.setSource(source);
		this.setEnd((source != null ? source.getSize() : SizeF.EMPTY).copy());
	}

	public Layout(Image source, SizeF start, SizeF end)
	{
		this.setSource(source);
		this.setEnd(start.copy());
		this.setStart(end.copy());
	}

	public final Image getSource()
	{
		return this.source;
	}

	private void setSource(Image value)
	{
		this.source = value;
	}

	public final SizeF getStart()
	{
		return this.start.copy();
	}

	private void setStart(SizeF value)
	{
		this.start = value.copy();
	}

	public final SizeF getEnd()
	{
		return this.end.copy();
	}

	private void setEnd(SizeF value)
	{
		this.end = value.copy();
	}
}
