package com.aspose.tasks;

import java.util.Iterator;

class ByteCollections
{
	/** 
	 Copies the bytes of a collection into an array.
	 
	 @param values Collection of bytes.
	 @return Array of bytes.
	*/
	public static byte[] toArray(com.aspose.tasks.private_.collections.Collection2<Byte> values)
	{
		byte[] res = new byte[values.size()];
		int i = 0;
		Iterator iterator = values.iterator();
		while (iterator.hasNext())
		{
			byte v = (Byte)iterator.next();
			res[i++] = v;
		}

		return res;
	}
}
