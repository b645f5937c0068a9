package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumUtil;

final class ShortFieldType extends EnumUtil {
	static {
		EnumUtil.register(new EnumUtil.EnumDescriptor(ShortFieldType.class, Short.class) {
			{
				addConstant(ByteArrays.decode(new byte[] {}), 0L);
				addConstant(ByteArrays.decode(new byte[] {}), 6L);
				addConstant(ByteArrays.decode(new byte[] {}), 4L);
				addConstant(ByteArrays.decode(new byte[] {}), 9L);
				addConstant(ByteArrays.decode(new byte[] {}), 15L);
				addConstant(ByteArrays.decode(new byte[] {}), 17L);
				addConstant(ByteArrays.decode(new byte[] {}), 21L);
				addConstant(ByteArrays.decode(new byte[] {}), 27L);
			}
		});
	}

	private ShortFieldType() {
	}
}
