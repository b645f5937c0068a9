package com.aspose.tasks;

import com.aspose.tasks.private_.system.CalendarDisplayBase;

final class IntegerValueType extends CalendarDisplayBase {
	private IntegerValueType(){}
	
	static {
		CalendarDisplayBase.register(new CalendarDisplayBase.DisplayRegistration(IntegerValueType.class, Integer.class) {{
				addEntry(StringDecoder.decode(new byte[]{}), (long)0);
				addEntry(StringDecoder.decode(new byte[]{}), (long)1);
				addEntry(StringDecoder.decode(new byte[]{}), (long)2);
				addEntry(StringDecoder.decode(new byte[]{}), (long)3);
				addEntry(StringDecoder.decode(new byte[]{}), (long)4);
				addEntry(StringDecoder.decode(new byte[]{}), (long)5);
				addEntry(StringDecoder.decode(new byte[]{}), (long)6);
			}});
	}
}
