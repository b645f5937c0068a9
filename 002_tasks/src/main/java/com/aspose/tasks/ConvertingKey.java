/*
 * Binds a key and its one-byte code to a value class and a Java class. It converts values both
 * ways through optional transformers, and falls back to an unchecked cast when a transformer is
 * null. Equality looks only at the key and its byte code, while the hash mixes the key with the
 * value class. The mode byte is stored and returned but not used here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

final class ConvertingKey<TValue, TKeyType, TJavaType>
{
	interface Transformer<T, F>
	{
		T apply(F value);
	}
	
	private final TKeyType key ;
	private final byte keyCode ;
	
	private final Class<TValue> valueType ;
		
	private final Class<TJavaType> javaType ;
	
	private final Transformer<TValue, TJavaType> toValueConverter ;
	
	private final Transformer<TJavaType, TValue> toJavaConverter ;
	
	private final byte mode ;

	ConvertingKey(TKeyType key, Class<TValue> valueType, Class<TJavaType> javaType, Transformer<TValue, TJavaType> toValueConverter, Transformer<TJavaType, TValue> toJavaConverter, byte mode)
	{
		this.key = key ;
		// A Byte key keeps its own value as the code; any other key is cast to int and narrowed,
		// so a key of 300 gives code 44 (300 - 256).
		if(key instanceof Byte)
		{
			this.keyCode = TypeUtil.cast(key, Byte.TYPE).byteValue() ;
		}
		else
		{
			this.keyCode = (byte) TypeUtil.cast( key, Integer.TYPE).intValue() ;
		}
		
		this.valueType = valueType ;
		this.javaType = javaType ;
		this.toValueConverter = toValueConverter ;
		this.toJavaConverter = toJavaConverter ;
		this.mode = mode ;		
	}
	
	public ConvertingKey<TValue, TKeyType, TJavaType> self()
	{
		return this;
	}
	
	private boolean sameKey(ConvertingKey<TValue, TKeyType, TJavaType> other )
	{		
		// Both the byte code and the key must match; value class, Java class, converters and mode
		// play no part.
		return other.keyCode == this.keyCode && ObjectEquality.areEqual( other.key, this.key) ;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) 
	{
		if(ObjectEquality.referenceEquals(null, obj))
		{
			return false ;
		}
		else if(ObjectEquality.referenceEquals(this, obj))
		{
			return true ;
		}
		else if(!(obj instanceof ConvertingKey<?, ?, ?>))
		{
			return false ;
		}
		else
		{
			return sameKey((ConvertingKey<TValue, TKeyType, TJavaType>)obj) ;
		}
	}

	@SuppressWarnings("unchecked")
	public TValue toValue(TJavaType o) 
	{
		// With no converter the object passes through an unchecked cast, so a value of the wrong
		// type shows up only where the result is later used as TValue.
		if(this.toValueConverter == null)
		{
			return (TValue)o ;
		}
		else
		{
			return this.toValueConverter.apply(o) ;
		}
	}
	
	final TKeyType getKey()
	{
		return this.key ;
	}
	
	final byte getKeyCode()
	{
		return this.keyCode ;
	}
	
	final byte getMode()
	{
		return this.mode ;
	}
	
	final Class<TValue> getValueType()
	{
		return this.valueType ;
	}
	
	@Override
	public int hashCode() 
	{ 
		// 17/31 hashing over key and value class: with key hash 1 and value-class hash 2 the
		// result is (17*31 + 1)*31 + 2 = 16370.
		int result = 17 ;
		result *= 31 ;
		result += this.key.hashCode() ;
		result *= 31 ;
		result += this.valueType.hashCode() ;
		return result ;
	}

	@SuppressWarnings("unchecked")
	public TJavaType toJava(TValue o) 
	{
		if(this.toJavaConverter == null)
		{
			return (TJavaType)o ;
		}
		else
		{
			return this.toJavaConverter.apply(o) ;
		}
	}
}
