package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.ColorValue;
import com.aspose.tasks.private_.encoding.TextBuilder;

/** 
 Describes the range of printing.
*/
class PrintRange extends TextWriterBase
{
	private int kind;
	private int startIndex;
	private ColorValue startPoint;
	private ColorValue endPoint;
	/** 
	 Creates a new instance of this class.
	*/
	public PrintRange()
	{
		this.startPoint = new ColorValue();
		this.endPoint = new ColorValue();
		setKind(0);
	}
	public final ColorValue getStartPoint()
	{
		return startPoint.copy();
	}
	public final ColorValue getEndPoint()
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
		TextBuilder builder = new TextBuilder();
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {RangeKindNames.getString(getKind())}));
		if (ColorValue.equalsValue(getEndPoint(), ColorValue.UNSET))
		{
			builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {formatColor((getEndPoint().copy()))}));
		}
		if (ColorValue.equalsValue(getStartPoint(), ColorValue.UNSET))
		{
			builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {formatColor((getStartPoint().copy()))}));
		}
		builder.append(StringDecoder.decode(new byte[] {}));
		builder.append(StringDecoder.decode(new byte[] {}));
		return builder.toString();
	}
}
