/*
 * Pairs a key with a value type, a proxy type, a flag and two optional converters between values
 * and proxies. When a converter is missing, the value passes through an unchecked cast. Equality
 * compares the flag, the cached int form of the key and the key itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ValueConverterEntry<T, K, P>
{
	interface Converter<T, F>
	{
		T convert(F arg);
	}

	private final K key;
	private final int keyHash;
	private final boolean flag;
	private final Class<T> valueType;
	private final Class<P> proxyType;
	private final Converter<T, P> toValueConverter;
	private final Converter<P, T> toProxyConverter;

	ValueConverterEntry(K key, Class<T> valueType, Class<P> proxyType, Converter<T, P> toValueConverter,
						Converter<P, T> toProxyConverter, boolean flag)
	{
		this.key = key;
		// Caches the int form of the key for matches; the cast result is unboxed here, so the key
		// must cast to a non-null int.
		this.keyHash = TypeUtil.cast(key, int.class).intValue();
		this.valueType = valueType;
		this.proxyType = proxyType;
		this.toValueConverter = toValueConverter;
		this.toProxyConverter = toProxyConverter;
		this.flag = flag;
	}

	final K getKey()
	{
		return this.key;
	}

	final int getKeyHash()
	{
		return this.keyHash;
	}

	final boolean isFlag()
	{
		return this.flag;
	}

	final Class<T> getValueType()
	{
		return this.valueType;
	}

	public T toValue(P proxyValue)
	{
		if (this.toValueConverter == null)
		{
			// With no converter the proxy is returned through an unchecked generic cast, so a
			// wrong type fails only where the caller uses the result.
			return (T) proxyValue;
		}

		return this.toValueConverter.convert(proxyValue);
	}

	public P toProxy(T value)
	{
		if (this.toProxyConverter == null)
		{
			return (P) value;
		}

		return this.toProxyConverter.convert(value);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument gives false, and the same reference gives true without comparing any
		// fields.
		if (ObjectEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectEquality.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof ValueConverterEntry))
		{
			return false;
		}
		return this.matches((ValueConverterEntry<T, K, P>) obj);
	}

	@Override
	public int hashCode()
	{
		int result = 17;
		result = result * 31 + this.key.hashCode();
		result = result * 31 + this.valueType.hashCode();
		return result;
	}

	private boolean matches(ValueConverterEntry<T, K, P> other)
	{
		// Two entries match when the flag, the cached key int and the key all agree; valueType,
		// proxyType and the converters are not compared.
		return other.flag == this.flag && other.keyHash == this.keyHash
				&& ObjectEquality.areEqual(other.key, this.key);
	}
}
