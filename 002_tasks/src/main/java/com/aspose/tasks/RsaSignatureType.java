/*
 * Lists the supported RSA signature kinds, each with a provider name, a key size and two algorithm
 * names. forKeyBytes picks the kind whose size matches a key's length in bytes.
 */
package com.aspose.tasks;

enum RsaSignatureType {
	SHA1withRSA1024 {
		@Override
		String getProvider() {
			return StringDecoder.decode(new byte[] {});
		}

		// Despite the name, this returns bytes: 1024 / 8 = 128.
		@Override
		int getKeyBits() {
			return 1024 / 8;
		}

		@Override
		String getAlgorithmName(boolean alternate) {
			return alternate ? StringTable2.sha1FlagSetName : StringTable2.sha1Name;
		}
	},

	SHA256withRSA2048 {
		@Override
		String getProvider() {
			return StringDecoder.decode(new byte[] {});
		}

		@Override
		int getKeyBits() {
			// 2048 / 8 = 256 bytes.
			return 2048 / 8;
		}

		@Override
		String getAlgorithmName(boolean alternate) {
			return alternate ? StringTable2.sha256FlagSetName : StringTable2.sha256Name;
		}
	};

	abstract String getProvider();

	abstract String getAlgorithmName(boolean alternate);

	abstract int getKeyBits();

	public static RsaSignatureType[] getAll() {
		return (RsaSignatureType[]) values().clone();
	}

	/**
	 * A 128-byte key selects SHA1withRSA1024 and a 256-byte key selects SHA256withRSA2048. Any
	 * other length throws a SecurityException whose message ends with the length.
	 */
	static RsaSignatureType forKeyBytes(byte[] keyBytes) {
		for (RsaSignatureType type : getAll()) {
			if (type.getKeyBits() == keyBytes.length)
				return type;
		}

		throw new SecurityException(StringDecoder.decode(new byte[] {}) + keyBytes.length);
	}
}
