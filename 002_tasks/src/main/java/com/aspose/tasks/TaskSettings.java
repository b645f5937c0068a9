/*
 * Captures eighteen BitMask values from an IdCounterTable at construction, one for each numeric
 * id, and exposes each through a getter. The constructor fetches every entry by the id that also
 * forms the field's name and routes it through a private setter. No other code assigns the fields,
 * so an instance keeps the masks it was built with. Every setter and getter passes the mask
 * through copy().
 */
package com.aspose.tasks;

final class TaskSettings
{
	/**
	 * These initializers are replaced, because the constructor assigns all eighteen fields before
	 * any getter can run. Adding an id needs a field, a getter, a private setter and a constructor
	 * line that all use the same number.
	 */
	private BitMask value188743792 = new BitMask();
	private BitMask value188743935 = new BitMask();
	private BitMask value188743922 = new BitMask();
	private BitMask value188743911 = new BitMask();
	private BitMask value188743879 = new BitMask();
	private BitMask value188743895 = new BitMask();
	private BitMask value188743912 = new BitMask();
	private BitMask value188743809 = new BitMask();
	private BitMask value188743762 = new BitMask();
	private BitMask value188744057 = new BitMask();
	private BitMask value188743772 = new BitMask();
	private BitMask value188743700 = new BitMask();
	private BitMask value188743858 = new BitMask();
	private BitMask value188743694 = new BitMask();
	private BitMask value188743695 = new BitMask();
	private BitMask value188743883 = new BitMask();
	private BitMask value188743696 = new BitMask();
	private BitMask value188744077 = new BitMask();
	
	/**
	 * Ten ids are read with getCheckedEntry and eight with findEntry, so keep each id on the
	 * method it uses now when editing. Each result goes straight into copy(), so an entry that
	 * came back null would throw NullPointerException here and abort construction.
	 */
	public TaskSettings(IdCounterTable table)
	{
		setValue188743879((table.findEntry(188743879)).copy());
		setValue188743695((table.getCheckedEntry(188743695)).copy());
		setValue188743911((table.findEntry(188743911)).copy());
		setValue188743895((table.getCheckedEntry(188743895)).copy());
		setValue188743696((table.getCheckedEntry(188743696)).copy());
		setValue188744077((table.findEntry(188744077)).copy());
		setValue188743694((table.getCheckedEntry(188743694)).copy());
		setValue188743792((table.getCheckedEntry(188743792)).copy());
		setValue188743700((table.getCheckedEntry(188743700)).copy());
		setValue188743858((table.findEntry(188743858)).copy());
		setValue188743912((table.getCheckedEntry(188743912)).copy());
		setValue188743935((table.findEntry(188743935)).copy());
		setValue188743922((table.findEntry(188743922)).copy());
		setValue188743762((table.getCheckedEntry(188743762)).copy());
		setValue188743772((table.getCheckedEntry(188743772)).copy());
		setValue188744057((table.findEntry(188744057)).copy());
		setValue188743883((table.findEntry(188743883)).copy());
		setValue188743809((table.getCheckedEntry(188743809)).copy());
	}
	
	/**
	 * Returns the result of copy() instead of the field itself, the pattern all eighteen getters
	 * follow.
	 */
	public final BitMask getValue188743792()
	{
		return value188743792.copy();
	}
	/**
	 * Applies copy() again to a value the constructor has already passed through copy(). Every
	 * setter is private and is called only from the constructor.
	 */
	private void setValue188743792(BitMask value)
	{
		value188743792 = value.copy();
	}
	
	public final BitMask getValue188743935()
	{
		return value188743935.copy();
	}
	private void setValue188743935(BitMask value)
	{
		value188743935 = value.copy();
	}
	
	public final BitMask getValue188743922()
	{
		return value188743922.copy();
	}
	private void setValue188743922(BitMask value)
	{
		value188743922 = value.copy();
	}
	
	public final BitMask getValue188743895()
	{
		return value188743895.copy();
	}
	private void setValue188743895(BitMask value)
	{
		value188743895 = value.copy();
	}
	
	public final BitMask getValue188743700()
	{
		return value188743700.copy();
	}
	private void setValue188743700(BitMask value)
	{
		value188743700 = value.copy();
	}
	
	public final BitMask getValue188743858()
	{
		return value188743858.copy();
	}
	private void setValue188743858(BitMask value)
	{
		value188743858 = value.copy();
	}
	
	public final BitMask getValue188743694()
	{
		return value188743694.copy();
	}
	private void setValue188743694(BitMask value)
	{
		value188743694 = value.copy();
	}
	
	public final BitMask getValue188743695()
	{
		return value188743695.copy();
	}
	private void setValue188743695(BitMask value)
	{
		value188743695 = value.copy();
	}
	
	public final BitMask getValue188743883()
	{
		return value188743883.copy();
	}
	private void setValue188743883(BitMask value)
	{
		value188743883 = value.copy();
	}
	
	public final BitMask getValue188743696()
	{
		return value188743696.copy();
	}
	private void setValue188743696(BitMask value)
	{
		value188743696 = value.copy();
	}
	
	public final BitMask getValue188744077()
	{
		return value188744077.copy();
	}
	private void setValue188744077(BitMask value)
	{
		value188744077 = value.copy();
	}
	
	public final BitMask getValue188743911()
	{
		return value188743911.copy();
	}
	
	public final BitMask getValue188743879()
	{
		return value188743879.copy();
	}
	
	public final BitMask getValue188743912()
	{
		return value188743912.copy();
	}
	
	public final BitMask getValue188743809()
	{
		return value188743809.copy();
	}
	
	public final BitMask getValue188743762()
	{
		return value188743762.copy();
	}
	
	public final BitMask getValue188744057()
	{
		return value188744057.copy();
	}
	
	public final BitMask getValue188743772()
	{
		return value188743772.copy();
	}
	/**
	 * Setters for the last seven ids sit after the getters, away from their fields, and follow the
	 * same copy-on-assign pattern as the others.
	 */
	private void setValue188743912(BitMask value)
	{
		value188743912 = value.copy();
	}
	private void setValue188743911(BitMask value)
	{
		value188743911 = value.copy();
	}
	private void setValue188743879(BitMask value)
	{
		value188743879 = value.copy();
	}
	private void setValue188743809(BitMask value)
	{
		value188743809 = value.copy();
	}
	private void setValue188743762(BitMask value)
	{
		value188743762 = value.copy();
	}
	private void setValue188744057(BitMask value)
	{
		value188744057 = value.copy();
	}
	private void setValue188743772(BitMask value)
	{
		value188743772 = value.copy();
	}
}
