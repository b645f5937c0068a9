package com.aspose.tasks;

final class TaskSettings
{
	private StoredValue value188743792 = new StoredValue();
	private StoredValue value188743935 = new StoredValue();
	private StoredValue value188743922 = new StoredValue();
	private StoredValue value188743911 = new StoredValue();
	private StoredValue value188743879 = new StoredValue();
	private StoredValue value188743895 = new StoredValue();
	private StoredValue value188743912 = new StoredValue();
	private StoredValue value188743809 = new StoredValue();
	private StoredValue value188743762 = new StoredValue();
	private StoredValue value188744057 = new StoredValue();
	private StoredValue value188743772 = new StoredValue();
	private StoredValue value188743700 = new StoredValue();
	private StoredValue value188743858 = new StoredValue();
	private StoredValue value188743694 = new StoredValue();
	private StoredValue value188743695 = new StoredValue();
	private StoredValue value188743883 = new StoredValue();
	private StoredValue value188743696 = new StoredValue();
	private StoredValue value188744077 = new StoredValue();
	
	public TaskSettings(StoredValueTable table)
	{
		setValue188743879((table.getValue(188743879)).copy());
		setValue188743695((table.getConvertedValue(188743695)).copy());
		setValue188743911((table.getValue(188743911)).copy());
		setValue188743895((table.getConvertedValue(188743895)).copy());
		setValue188743696((table.getConvertedValue(188743696)).copy());
		setValue188744077((table.getValue(188744077)).copy());
		setValue188743694((table.getConvertedValue(188743694)).copy());
		setValue188743792((table.getConvertedValue(188743792)).copy());
		setValue188743700((table.getConvertedValue(188743700)).copy());
		setValue188743858((table.getValue(188743858)).copy());
		setValue188743912((table.getConvertedValue(188743912)).copy());
		setValue188743935((table.getValue(188743935)).copy());
		setValue188743922((table.getValue(188743922)).copy());
		setValue188743762((table.getConvertedValue(188743762)).copy());
		setValue188743772((table.getConvertedValue(188743772)).copy());
		setValue188744057((table.getValue(188744057)).copy());
		setValue188743883((table.getValue(188743883)).copy());
		setValue188743809((table.getConvertedValue(188743809)).copy());
	}
	
	public final StoredValue getValue188743792()
	{
		return value188743792.copy();
	}
	private void setValue188743792(StoredValue value)
	{
		value188743792 = value.copy();
	}
	
	public final StoredValue getValue188743935()
	{
		return value188743935.copy();
	}
	private void setValue188743935(StoredValue value)
	{
		value188743935 = value.copy();
	}
	
	public final StoredValue getValue188743922()
	{
		return value188743922.copy();
	}
	private void setValue188743922(StoredValue value)
	{
		value188743922 = value.copy();
	}
	
	public final StoredValue getValue188743895()
	{
		return value188743895.copy();
	}
	private void setValue188743895(StoredValue value)
	{
		value188743895 = value.copy();
	}
	
	public final StoredValue getValue188743700()
	{
		return value188743700.copy();
	}
	private void setValue188743700(StoredValue value)
	{
		value188743700 = value.copy();
	}
	
	public final StoredValue getValue188743858()
	{
		return value188743858.copy();
	}
	private void setValue188743858(StoredValue value)
	{
		value188743858 = value.copy();
	}
	
	public final StoredValue getValue188743694()
	{
		return value188743694.copy();
	}
	private void setValue188743694(StoredValue value)
	{
		value188743694 = value.copy();
	}
	
	public final StoredValue getValue188743695()
	{
		return value188743695.copy();
	}
	private void setValue188743695(StoredValue value)
	{
		value188743695 = value.copy();
	}
	
	public final StoredValue getValue188743883()
	{
		return value188743883.copy();
	}
	private void setValue188743883(StoredValue value)
	{
		value188743883 = value.copy();
	}
	
	public final StoredValue getValue188743696()
	{
		return value188743696.copy();
	}
	private void setValue188743696(StoredValue value)
	{
		value188743696 = value.copy();
	}
	
	public final StoredValue getValue188744077()
	{
		return value188744077.copy();
	}
	private void setValue188744077(StoredValue value)
	{
		value188744077 = value.copy();
	}
	
	public final StoredValue getValue188743911()
	{
		return value188743911.copy();
	}
	
	public final StoredValue getValue188743879()
	{
		return value188743879.copy();
	}
	
	public final StoredValue getValue188743912()
	{
		return value188743912.copy();
	}
	
	public final StoredValue getValue188743809()
	{
		return value188743809.copy();
	}
	
	public final StoredValue getValue188743762()
	{
		return value188743762.copy();
	}
	
	public final StoredValue getValue188744057()
	{
		return value188744057.copy();
	}
	
	public final StoredValue getValue188743772()
	{
		return value188743772.copy();
	}
	private void setValue188743912(StoredValue value)
	{
		value188743912 = value.copy();
	}
	private void setValue188743911(StoredValue value)
	{
		value188743911 = value.copy();
	}
	private void setValue188743879(StoredValue value)
	{
		value188743879 = value.copy();
	}
	private void setValue188743809(StoredValue value)
	{
		value188743809 = value.copy();
	}
	private void setValue188743762(StoredValue value)
	{
		value188743762 = value.copy();
	}
	private void setValue188744057(StoredValue value)
	{
		value188744057 = value.copy();
	}
	private void setValue188743772(StoredValue value)
	{
		value188743772 = value.copy();
	}
}
