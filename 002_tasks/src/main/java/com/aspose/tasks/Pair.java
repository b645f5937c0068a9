/*
 * Holds two values that code in the same package may replace through the setters. Equality
 * compares both elements with equals, and the hash combines their hashes with null counted as 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class Pair<T1, T2> 
{
	private T1 first;
	private T2 second;
	
	public Pair( T1 a, T2 b)
	{
		setFirst( a );
		setSecond( b );
	}
	
	static int combineHash(int current, int other)
	{
		// Multiplies current by 33 (shift by 5 plus itself) and XORs in other, so combineHash(1,
		// 2) gives 33 ^ 2 = 35.
		return ( (current << 5) + current) ^ other ;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		Pair<?, ?> p = TypeUtil.as( obj, Pair.class ) ;
		
		if( p != null )
		{
			if( p == this)
			{
				return true ;
			}
			else
			{
				return this.getFirst().equals( p.getFirst() ) && this.getSecond().equals( p.getSecond() ) ; 
			}
		}
		else
		{
			return false ;
		}
	}
	
	public final T1 getFirst() 
	{
		return first;
	}

	void setFirst(T1 first) 
	{
		this.first = first;
	}

	public final T2 getSecond() 
	{
		return second;
	}

	void setSecond(T2 second) 
	{
		this.second = second;
	}
	
	@Override
	public int hashCode() 
	{
		return combineHash(getFirst() != null? getFirst().hashCode() : 0, getSecond() != null? getSecond().hashCode() : 0);
	}

}
