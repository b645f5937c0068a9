package com.aspose.tasks;

abstract class ChecksumCodec
{
	private int checksum;

	private LayoutEntry cipher;

	/**
	 <summary>
	 Inverted key byte used by applyKey.
 </summary>
*/
	private final byte key;

	/**
	 <summary>
	 Creates a codec instance.
 </summary>
	 <param name="k">
	 The key byte; it is stored inverted.
 </param>
	*/
	protected ChecksumCodec(byte k) {
		key = (byte)(((byte)0xff) ^ k);
	}

	protected final int getChecksum() {
		return checksum;
	}

	protected final void setChecksum(int value) {
		checksum = value;
	}

	protected final LayoutEntry getCipher() {
		return cipher;
	}

	protected final void setCipher(LayoutEntry value) {
		cipher = value;
	}

	/**
	 <summary>
	 Hashes the cipher prefix followed by the data and resizes the result to the checksum length.
 </summary>
	*/
	final byte[] transformBlock(byte[] data) {
		byte[] bytes = ListUtils.concat(getCipher().getSource().getSalt(), data);
		com.aspose.tasks.private_.crypto.HashAlgorithm hasher = getCipher().getSource().getHashAlgorithm();
		try {;
			return ByteArrays.resize(hasher.computeHash(bytes), (getChecksum() & 0xffffffffL));
		}
		finally {
			if (hasher != null) {
				hasher.dispose();
			}
		}
	}

	protected final byte[] transformWithHeader(FlagSettings flagSettings, byte[] data) {
		return transformBlock(ListUtils.concat(data, (flagSettings != null && flagSettings.isVisible() ? 1 : 0) != 0 ? buildHeader(flagSettings) : ArrayUtils.emptyBytes()));
	}

	private static byte[] buildHeader(FlagSettings flagSettings) {
		if (flagSettings == null) {
			return ArrayUtils.emptyBytes();
		}
		else {
			byte[] header = new byte[4];
			ByteWriter.writeInt16(flagSettings.getSortIndex(), header, 0);
			ByteWriter.writeInt16(flagSettings.getGroupIndex(), header, 2);
			return header;
		}
	}

	/**
	 <summary>
	 Method is used as obfuscator: call method to get obfuscated data, call it to
	 restore original data.
 </summary>
	 <param name="data">
	 Data to obfuscate/restore
 </param>
	 <returns>
	 Processed data
 </returns>
	*/
	public final byte[] applyKey(byte[] data) {
		return (data == null) ? ArrayUtils.emptyBytes() : ByteArrays.xorBytes(data, key);
	}
}
