/*
 * Holds three integers read once from an OffsetTracker in the constructor. The setters are private
 * and are called only there, so the getters return the values captured at construction.
 */
package com.aspose.tasks;

final class IntTriple
{
	private int primary;
	private int secondary;
	private int tertiary;
	
	public IntTriple(OffsetTracker t)
	{
		setTertiary(t.getValue(255852599));
		setSecondary(t.getValue(255852689));
		setPrimary(t.getValue(255852569));
	}
	
	public final int getPrimary()
	{
		return primary;
	}
	private void setPrimary(int value)
	{
		primary = value;
	}
	
	public final int getSecondary()
	{
		return secondary;
	}
	private void setSecondary(int value)
	{
		secondary = value;
	}
	
	public final int getTertiary()
	{
		return tertiary;
	}
	private void setTertiary(int value)
	{
		tertiary = value;
	}
}
