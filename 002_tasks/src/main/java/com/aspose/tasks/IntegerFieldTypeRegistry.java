package com.aspose.tasks;

final class IntegerFieldTypeRegistry extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	// mapping text identifiers into their numeric values
	static {
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.ValueMap(
				IntegerFieldTypeRegistry.class, 
				java.lang.Integer.class) {
			{
				addConstant(ResourceDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceDecoder.decode(new byte[]{}), 3L);
				addConstant(ResourceDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
	
	private IntegerFieldTypeRegistry()
	{
	}
}
