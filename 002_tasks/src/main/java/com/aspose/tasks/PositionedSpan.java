/*
 * Holds a span from a start to an end position with an EncryptionInfo layout and
 * EncryptionSettings style. All four fields are set only through private setters called by the
 * constructor, so nothing outside can reassign them.
 */
package com.aspose.tasks;

final class PositionedSpan
{
	private EncryptionInfo layout;
	public final EncryptionInfo getLayout()
	{
		return layout;
	}
	private void setLayout(EncryptionInfo value)
	{
		layout = value;
	}

	private EncryptionSettings style;
	public final EncryptionSettings getStyle()
	{
		return style;
	}
	private void setStyle(EncryptionSettings value)
	{
		style = value;
	}

	private int startPos;
	public final int getStartPos()
	{
		return startPos;
	}
	private void setStartPos(int value)
	{
		startPos = value;
	}

	private int endPos;
	public final int getEndPos()
	{
		return endPos;
	}
	private void setEndPos(int value)
	{
		endPos = value;
	}

	/**
	 * The constructor does not check startPos against endPos, so an end before the start is kept
	 * as given.
	 */
	public PositionedSpan(int startPos, int endPos, EncryptionInfo layout, EncryptionSettings style)
	{
		setLayout(layout);
		setStyle(style);
		setStartPos(startPos);
		setEndPos(endPos);
	}
}
