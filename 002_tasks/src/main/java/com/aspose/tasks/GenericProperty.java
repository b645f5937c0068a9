/*
 * Pairs a name or key with a value supplier and reads the value on demand from a ResultProvider.
 * Equality and hashing use the name, supplier and key together, and cloning copies those three
 * references into a new instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

public class GenericProperty<TKey>
{

	private String name;
	private TKey key;
	private ResultProvider<Object> valueSource;

	public GenericProperty()
	{
		this.name = null;
		this.valueSource = null;
		this.key = null;
	}
	/**
	 * Sets only the name and a default key from TypeUtil. getValue needs a supplier, which only
	 * the package constructor or CloneTo provides.
	 */
	public GenericProperty(Class<TKey> typeOfTKey, String name)
	{
		this.name = name;
		this.valueSource = null;
		this.key = (TKey)TypeUtil.defaultValue(typeOfTKey);
	}

	/**
	 * Rejects a null supplier. The name stays null, so getName falls back to the key's toString.
	 */
	GenericProperty(ResultProvider<Object> getValue, TKey key)
	{
		if (getValue == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.valueSource = getValue;
		this.key = key;
		this.name = null;
	}

	public GenericProperty<TKey> Clone()
	{
		GenericProperty<TKey> result = new GenericProperty<TKey>();
		this.CloneTo(result);
		return result;
	}

	/**
	 * Makes a shallow copy: the target shares this instance's supplier and key objects.
	 */
	public void CloneTo(GenericProperty<TKey> that)
	{
		that.name = this.name;
		that.valueSource = this.valueSource;
		that.key = this.key;
	}

	private boolean sameAs(GenericProperty<TKey> p)
	{
		return ObjectEquality.areEqual(p.name, name) && ObjectEquality.areEqual(p.valueSource, valueSource) && ObjectEquality.areEqual(p.key, key);
	}

	@Override
	public Object clone()
	{
		return Clone();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof GenericProperty< ? >))
		{
			return false;
		}
		return sameAs((GenericProperty<TKey>)obj);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three fields that sameAs compares, which keeps hashCode consistent with
		// equals.
		return java.util.Objects.hash(name, valueSource, key);
	}

	public static <TKey>boolean equals(GenericProperty<TKey> obj1, GenericProperty<TKey> obj2)
	{
		// Delegates to the instance method, so obj1 must be non-null while obj2 may be null.
		return obj1.equals(obj2);
	}

	public final String getName()
	{
		// A null name falls back to key.toString(), which needs a non-null key in that case.
		return name != null ? name : key.toString();
	}

	public final Object getValue()
	{
		return valueSource.getResult();
	}
}
