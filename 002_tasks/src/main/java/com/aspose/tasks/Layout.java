package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Size;

final class Layout
{
	private Image source;
	private Size start = new Size();
	private Size end = new Size();

	public Layout(Image source)
	{
		this.setSource(source);
		this.setEnd((source != null ? source.getSize() : Size.EMPTY).Clone());
	}

	public Layout(Image source, Size start, Size end)
	{
		this.setSource(source);
		this.setEnd(start.Clone());
		this.setStart(end.Clone());
	}

	public final Image getSource()
	{
		return this.source;
	}

	private void setSource(Image value)
	{
		this.source = value;
	}

	public final Size getStart()
	{
		return this.start.Clone();
	}

	private void setStart(Size value)
	{
		this.start = value.Clone();
	}

	public final Size getEnd()
	{
		return this.end.Clone();
	}

	private void setEnd(Size value)
	{
		this.end = value.Clone();
	}
}
