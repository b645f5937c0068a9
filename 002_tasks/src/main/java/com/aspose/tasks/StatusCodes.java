package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

// Known codes 0 to 25, checked when records are read.
final class StatusCodes extends EnumHelper
{
	static
	{
		EnumHelper.register(new EnumHelper.ValueTable(StatusCodes.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] { }), 0L);
			addConstant(StringDecoder.decode(new byte[] { }), 1L);
			addConstant(StringDecoder.decode(new byte[] { }), 2L);
			addConstant(StringDecoder.decode(new byte[] { }), 3L);
			addConstant(StringDecoder.decode(new byte[] { }), 4L);
			addConstant(StringDecoder.decode(new byte[] { }), 5L);
			addConstant(StringDecoder.decode(new byte[] { }), 6L);
			addConstant(StringDecoder.decode(new byte[] { }), 7L);
			addConstant(StringDecoder.decode(new byte[] { }), 8L);
			addConstant(StringDecoder.decode(new byte[] { }), 9L);
			addConstant(StringDecoder.decode(new byte[] { }), 10L);
			addConstant(StringDecoder.decode(new byte[] { }), 11L);
			addConstant(StringDecoder.decode(new byte[] { }), 12L);
			addConstant(StringDecoder.decode(new byte[] { }), 13L);
			addConstant(StringDecoder.decode(new byte[] { }), 14L);
			addConstant(StringDecoder.decode(new byte[] { }), 15L);
			addConstant(StringDecoder.decode(new byte[] { }), 16L);
			addConstant(StringDecoder.decode(new byte[] { }), 17L);
			addConstant(StringDecoder.decode(new byte[] { }), 18L);
			addConstant(StringDecoder.decode(new byte[] { }), 19L);
			addConstant(StringDecoder.decode(new byte[] { }), 20L);
			addConstant(StringDecoder.decode(new byte[] { }), 21L);
			addConstant(StringDecoder.decode(new byte[] { }), 22L);
			addConstant(StringDecoder.decode(new byte[] { }), 23L);
			addConstant(StringDecoder.decode(new byte[] { }), 24L);
			addConstant(StringDecoder.decode(new byte[] { }), 25L);
		}});
	}
	
	private StatusCodes()
	{
	}
}
