/*
 * Holds the kind, start index and start and end colors of a print range, and builds a text
 * description from fixed pieces, the kind's name and, when their checks hold, the formatted end
 * and start colors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

/** 
 Describes the range of printing.
*/
class PrintRange extends TextWriterBase
{
	private int kind;
	private int startIndex;
	private Color startPoint;
	private Color endPoint;
	/** 
	 Creates a new instance of this class.
	*/
	public PrintRange()
	{
		// Both colors start as new Color instances and the kind starts at 0.
		this.startPoint = new Color();
		this.endPoint = new Color();
		setKind(0);
	}
	public final Color getStartPoint()
	{
		// Returns a copy, so callers cannot change the stored color through the result.
		return startPoint.copy();
	}
	public final Color getEndPoint()
	{
		return endPoint.copy();
	}
	public final int getStartIndex()
	{
		return startIndex;
	}
	final void setStartIndex(int value)
	{
		startIndex = value;
	}
	public final int getKind()
	{
		return kind;
	}
	public final void setKind(int value)
	{
		kind = value;
	}
	/** 
	 Returns textual description of the object.
	*/
	@Override
	public String getDescription()
	{
		// The kind name comes from RangeKindNames by index, so the kind must be a valid index into
		// its table.
		TextBuilder builder = new TextBuilder();
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {RangeKindNames.getString(getKind())}));
		// The end color is appended only when it compares equal to Color.empty(); the start color
		// below follows the same rule.
		if (Color.areEqual(getEndPoint(), Color.empty()))
		{
			builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {formatColor((getEndPoint().copy()))}));
		}
		if (Color.areEqual(getStartPoint(), Color.empty()))
		{
			builder.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {formatColor((getStartPoint().copy()))}));
		}
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringDecoder.decode(new byte[] {}));
		return builder.toString();
	}
}
