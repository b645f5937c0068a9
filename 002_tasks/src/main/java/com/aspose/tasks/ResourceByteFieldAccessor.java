/*
 * Reads and writes one Resource property by key, and passes the map and default value to the base
 * writer; the key is cloned on construction and again on each get or set.
 */
package com.aspose.tasks;

final class ResourceByteFieldAccessor<T>extends EntityPropertyWriter<Resource, T>
{
	private final Key<T, Byte> key;

	public ResourceByteFieldAccessor(Key<T, Byte> key, com.aspose.tasks.private_.collection.GenericDictionary<Integer, T> map, T defval)
	{
		super(map, defval);
		this.key = key.Clone();
	}

	@Override
	protected T getKey(Resource obj)
	{
		return obj.get(this.key.Clone());
	}

	@Override
	protected void setKey(Resource obj, T val)
	{
		obj.set(this.key.Clone(), val);
	} 
}
