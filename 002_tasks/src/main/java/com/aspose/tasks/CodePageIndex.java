/*
 * Answers whether a character can be encoded in a given code page by consulting an index built
 * once in the static initializer. For every known code page that resolves to a single-byte
 * encoding, all 256 byte values are decoded, and each resulting character is mapped to the set of
 * code pages that produce it. canEncode then only looks up the character and checks whether the
 * code page is in its set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CodePageIndex
{
	private static final Dictionary<java.lang.Integer, CodePageSet<java.lang.Integer>> charIndex =
		new Dictionary<java.lang.Integer, CodePageSet<java.lang.Integer>>();

	static
	{
		Iterator iterator = CodePageMap.getKnownCodePages().iterator();
		try
		{
			while (iterator.hasNext())
			{
				indexCodePage(TypeUtil.cast(iterator.next(), int.class));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void indexCodePage(int codePage)
	{
		Encoding te;
		try
		{
			te = Encoding.getEncoding(codePage);
		}
		catch (ArgumentException ex)
		{
			// Code pages that the Encoding lookup rejects with ArgumentException are left out of
			// the index, so canEncode returns false for them.
			return;
		}

		// Only single-byte encodings are indexed, so canEncode reports false for every character
		// of a multi-byte code page.
		if (te.isSingleByte() == false)
		{
			return;
		}

		int buffSize = 256;
		byte[] b = new byte[buffSize];
		for (int i = 0; i < buffSize; i++)
		{
			b[i] = (byte) i;
		}

		char[] c = te.getChars(b);
		for (int i = 0; i < buffSize; i++)
		{
			CodePageSet<java.lang.Integer> set = null;
			CodePageSet<java.lang.Integer>[] holder = new CodePageSet[] {set};
			// The one-element holder array receives the out value of tryGetValue. When several
			// bytes decode to the same character, the code page is added again, which only
			// overwrites the same key.
			boolean found = charIndex.tryGetValue((int) c[i], holder);
			set = holder[0];
			if (found)
			{
				set.add(codePage);
			}
			else
			{
				set = new CodePageSet<java.lang.Integer>();
				set.add(codePage);
				charIndex.addItem((int) c[i], set);
			}
		}
	}

	public static boolean canEncode(int ch, int codePage)
	{
		// Values above 65535 and surrogate code units are refused before the lookup, so they never
		// count as encodable.
		if (ch > 65535 || Surrogates.isSurrogate((char) ch))
		{
			return false;
		}

		CodePageSet<java.lang.Integer>[] holder = new CodePageSet[] {null};
		boolean found = charIndex.tryGetValue(ch, holder);
		CodePageSet<java.lang.Integer> set = holder[0];
		if (found)
		{
			return set.contains(codePage);
		}

		return false;
	}

	/**
	 * Set of code pages kept as the keys of a dictionary whose values are all null.
	 */
	private static class CodePageSet<T>
	{
		private final Dictionary<T, java.lang.Object> codes =
			new Dictionary<T, java.lang.Object>();

		public final void add(T codePage)
		{
			codes.set_Item(codePage, null);
		}

		public final boolean contains(T codePage)
		{
			return codes.containsKey(codePage);
		}
	}
}
