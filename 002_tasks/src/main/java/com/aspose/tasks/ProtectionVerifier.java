/*
 * XOR codec whose encode and decode are the same mask XOR. It also checks a stored name against
 * text recovered from the masked key: the key is unmasked, selected bytes become characters, and
 * the text before the first zero character is compared with the name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 \class ProtectionVerifier
 \brief
XOR codec that checks the stored name against the masked key

 \ingroup compound
 */

class ProtectionVerifier extends XorCodec
{


	public  ProtectionVerifier (String verifier, byte mask, byte[] markers) {
		super(verifier, mask, markers);
	}



	@Override
	public byte[] encode (byte[] value) {
		// A null input gives an empty array rather than null.
		return value == null ? new byte[0] : xor(value, getMask());
	}


	@Override
	public byte[] decode (byte[] value) {
		// XOR with the same mask undoes itself, so decoding reuses encode.
		return encode(value);
	}


	@Override
	public boolean isReversible () {
		// With neither key nor name there is nothing to compare, so the check passes.
		if (getKey() == null && getName() == null)
			return true;

		if (getKey() == null || getKey().length < 63)
			return false;

		TextBuilder sb = new TextBuilder();
		byte[] baseBytes = xor(getKey(), getMask());

		// Each entry of emptyBytes is read as an unsigned index into the unmasked key, and the
		// byte found there becomes one character.
		for (int i = 0; i < emptyBytes.length; ++i)
			sb.append((char)(baseBytes[emptyBytes[i] & 0xFF] & 0xFF));

		String unmasked = sb.toString();

		int nullIndex = StringUtil.indexOf(unmasked, (char)0);

		// Text with no zero character holds no terminated name, so the check fails.
		if (nullIndex == -1)
			return false;

		String encodingCheck = StringUtil.substring(unmasked, 0, nullIndex);
		return StringUtil.areEqual(encodingCheck, getName());
	}


	private static final byte[] emptyBytes = {};
}
