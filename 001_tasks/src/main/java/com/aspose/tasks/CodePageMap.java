/*
 * Builds, once at class load, a lookup from each character to the set of single-byte code pages
 * that decode some byte value to it. containsChar then answers whether a character is
 * representable in a given code page. The static block feeds each code page id through
 * addCodePage, which fills the shared charMap, and containsChar only reads it afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CodePageMap {

	/**
	 * A Dictionary used as a set: keys are the members, values are always null, and adding a
	 * duplicate overwrites the entry instead of failing.
	 */
	private static class CodePageSet<T> {
		private final Dictionary<T, Object> codes = new Dictionary<T, Object>();

		public final void add(T id) {
			codes.set_Item(id, null);
		}

		public final boolean contains(T id) {
			return codes.containsKey(id);
		}
	}

	/**
	 * Declared before the static block so that it already exists when addCodePage fills it.
	 */
	private static final Dictionary<Integer, CodePageSet<Integer>> charMap = new Dictionary<Integer, CodePageSet<Integer>>();

	static {
		Iterator iterator = EncodingIds.getCodePages().iterator();

		try {
			while (iterator.hasNext()) {
				Object cp = iterator.next();
				addCodePage(((Integer) TypeUtil.cast(cp, Integer.TYPE)).intValue());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Encodings the platform rejects or lacks, and multi-byte ones, are skipped silently, so their
	 * characters never match in containsChar.
	 */
	private static void addCodePage(int codePage) {
		Encoding encoding;
		try {
			encoding = Encoding.getEncoding(codePage);
		} catch (ArgumentException e1) {
			return;
		} catch (NotImplementedException e2) {
			return;
		}
		if (!encoding.isSingleByte())
			return;

		// decode every byte value to learn which characters the code page can hold
		byte[] chars8bit = new byte[256];
		for (int i = 0; i < 256; i++) {
			chars8bit[i] = (byte) i;
		}

		char[] chars16bit = encoding.getChars(chars8bit);

		for (int i = 0; i < 256; i++) {
			CodePageSet<Integer> codePages = null;
			char ch = chars16bit[i];

			@SuppressWarnings("unchecked")
			CodePageSet<Integer>[] rCodePages = new CodePageSet[] { codePages };
			// The one-element array is the out slot for tryGetValue. For example, if byte 0x41
			// decodes to 'A', the page joins the set under key 65, and that set is created the
			// first time the key is seen.
			boolean found = charMap.tryGetValue((int) ch, rCodePages);
			codePages = rCodePages[0];

			if (found)
				codePages.add(codePage);
			else {
				codePages = new CodePageSet<Integer>();
				codePages.add(codePage);
				charMap.addItem(Integer.valueOf(ch), codePages);
			}
		}
	}

	public static boolean containsChar(int ch, int codePage) {
		// Values above 0xFFFF and surrogate code units are rejected without a lookup.
		if (ch > 0xffff || SurrogateChars.isSurrogate((char) ch))
			return false;

		@SuppressWarnings("unchecked")
		CodePageSet<Integer>[] rCodePages = new CodePageSet[] { null };

		boolean found = charMap.tryGetValue(ch, rCodePages);
		boolean result = (found && rCodePages[0].contains(Integer.valueOf(codePage)));

		CodePageSet<Integer> codePages = rCodePages[0];

		return result;
	}
}
