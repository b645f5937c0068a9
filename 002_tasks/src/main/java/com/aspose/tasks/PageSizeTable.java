/*
 * Maps page size indexes to fixed width-height pairs in a static table and throws for any index
 * the table lacks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.collections.Dictionary;

/** 
 Page size table.
*/
class PageSizeTable
{
	/**
	 * Filled once in the static initializer with indexes 0 to 6; in each entry the first value is
	 * larger than the second.
	 */
	private static final Dictionary<Integer, SizeF> pageSizes;
	static
	{
		pageSizes = new Dictionary<Integer, SizeF>();
		pageSizes.addItem(0, new SizeF(792,612));
		pageSizes.addItem(1, new SizeF(1224,792));
		pageSizes.addItem(2, new SizeF(3371,2384));
		pageSizes.addItem(3, new SizeF(2384,1685));
		pageSizes.addItem(4, new SizeF(1684,1190));
		pageSizes.addItem(5, new SizeF(1190,842));
		pageSizes.addItem(6, new SizeF(842,595));
	}
	static SizeF getPageSize(int type)
	{
		SizeF result = new SizeF();
		// The one-element array acts as the out-parameter of tryGetValue, and its contents are
		// then copied into result.
		SizeF[] value = new SizeF[] { result };
		boolean found = pageSizes.tryGetValue(type, value);
		value[0].copyTo(result);
		if (found)
		{
			return result;
		}
		// An unknown index ends here with UnsupportedOperationException, and its message is
		// formatted with the PageSize name for the index.
		throw new UnsupportedOperationException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {EnumHelper.getName(PageSize.class, type)}));
	}
}
