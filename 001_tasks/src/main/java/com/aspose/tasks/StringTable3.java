package com.aspose.tasks;

class StringTable3 {
	static final String text1 = ByteArrays.decode(new byte[]{});

	static final String text2 = ByteArrays.decode(new byte[]{});

	static final String text3 = ByteArrays.decode(new byte[]{});

	static final String text4 = ByteArrays.decode(new byte[]{});

	static final String text5 = ByteArrays.decode(new byte[]{});

	static final String text6 = ByteArrays.decode(new byte[]{});

}
