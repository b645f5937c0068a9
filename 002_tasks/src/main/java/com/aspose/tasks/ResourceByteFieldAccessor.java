package com.aspose.tasks;

final class ResourceByteFieldAccessor<T>extends MappedFieldAccessor<Resource, T>
{
	private final Key<T, Byte> key;

	public ResourceByteFieldAccessor(Key<T, Byte> key, com.aspose.tasks.private_.collection.GenericDictionary<Integer, T> map, T defval)
	{
		super(map, defval);
		this.key = key.Clone();
	}

	@Override
	protected T getValue(Resource obj)
	{
		return obj.get(this.key.Clone());
	}

	@Override
	protected void setValue(Resource obj, T val)
	{
		obj.set(this.key.Clone(), val);
	} 
}
