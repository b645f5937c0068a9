package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** Represents TIFF compression.
*/
public final class TiffCompression extends EnumHelper {

	/** No Compression 
	*/
	public final static int None = 1;
	/** Run Length Encoding compression
	*/
	public final static int Rle = 2;
	/** CCITT T.4 compression
	*/
	public final static int Ccitt3 = 3;
	/** CCITT T.6 compression
	*/
	public final static int Ccitt4 = 4;
	/** Lempel-Ziv-Welch compression
	*/
	public final static int Lzw = 5;

	static {
		EnumHelper.register(new SimpleEnum(TiffCompression.class, Integer.class) {
				{
					add(StringDecoder.decode(new byte[] {}), 1L);
					add(StringDecoder.decode(new byte[] {}), 2L);
					add(StringDecoder.decode(new byte[] {}), 3L);
					add(StringDecoder.decode(new byte[] {}), 4L);
					add(StringDecoder.decode(new byte[] {}), 5L);
				}
			});
	}

	private TiffCompression() {}
}
