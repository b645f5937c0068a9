/*
 * Builds, once when the class loads, a map from each character to the set of code pages that
 * decode some byte value 0–255 to that character, and answers whether a given character comes from
 * a given code page. The static initializer walks the code page list and registers each one. Pages
 * whose encoding cannot be obtained, or that are not single-byte, are skipped and add no entries.
 * The lookup only consults the map, so every table entry is fixed after class initialization.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CodePageCharMap
{
	/**
	 * Keys are char values widened to int, so the largest key is 65535; each value holds every
	 * registered code page that decodes some byte to that char.
	 */
	private static final Dictionary<Integer, CharSet<Integer>> codePageTable = new Dictionary<Integer, CharSet<Integer>>();

	static
	{
		// Items come back untyped and are cast to int, so the code page collection must hold
		// integer values only.
		Iterator iterator = CodePageTable.getCodePages().iterator();
		try
		{
			while (iterator.hasNext())
			{
				registerCodePage(TypeUtil.cast(iterator.next(), int.class).intValue());
			}
		}
		finally
		{
			// The iterator is disposed in finally so that it is released even when registering a
			// page throws something other than the two exceptions caught below.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void registerCodePage(int codePage)
	{
		Encoding enc;
		try
		{
			enc = Encoding.getEncoding(codePage);
		}
		catch (ArgumentException ex)
		{
			// A code page the encoding layer rejects is ignored rather than failing class
			// initialization; it simply never appears in any set.
			return;
		}
		catch (NotImplementedException ex)
		{
			return;
		}

		// Only single-byte pages are mapped, because the table below assumes byte i decodes to
		// exactly one char at characters[i].
		if (!enc.isSingleByte())
		{
			return;
		}

		// Every possible byte value 0..255 is decoded in one call, so characters has one entry per
		// byte.
		byte[] data = new byte[256];
		for (int i = 0; i < 256; i++)
		{
			data[i] = (byte)i;
		}

		char[] characters = enc.getChars(data);

		// Several bytes of one page may decode to the same char; adding the same code page to a
		// set twice leaves it holding one entry.
		for (int i = 0; i < 256; i++)
		{
			CharSet<Integer> command = null;

			char c = characters[i];
			// The one-element array acts as an out parameter: tryGetValue stores the found set in
			// holder[0].
			CharSet<Integer>[] holder = new CharSet[] { command };
			boolean res = codePageTable.tryGetValue((int)c, holder);
			command = holder[0];

			// On a hit the existing set is extended; otherwise a new set is created and stored
			// under the char.
			if (res)
			{
				command.add(codePage);
			}
			else
			{
				command = new CharSet<Integer>();
				command.add(codePage);
				codePageTable.addItem((int)c, command);
			}
		}
	}

	/** 
	 Detects that character was mapped using this code page
	 
	 @param ch Character code
	 @param codePage Code page
	 @return True if character was mapped.
	*/
	public static boolean isMappedChar(int ch, int codePage)
	{
		// Values above 65535 and surrogate code units are never keys, so they return false at
		// once; for example ch = 0x10000 yields false for every code page.
		if (ch <= 65535 && !SurrogateUtils.isSurrogate((char)ch))
		{
			CharSet<Integer> c = null;
			CharSet<Integer>[] holder = new CharSet[] { c };
			boolean res = codePageTable.tryGetValue(ch, holder);
			c = holder[0];
			// The && short-circuits, so c is only dereferenced when the lookup succeeded.
			return res && c.contains(codePage);
		}
		else
		{
			return false;
		}
	}

	/**
	 * A set built on the dictionary's key lookup; stored values are always null and only key
	 * membership matters.
	 */
	private static class CharSet<T>
	{
		private final Dictionary<T, Object> members;

		public CharSet()
		{
			members = new Dictionary<T, Object>();
		}

		public final void add(T codePage)
		{
			// set_Item is used rather than an add call, so adding a code page that is already
			// present does not fail.
			members.set_Item(codePage, null);
		}

		public final boolean contains(T codePage)
		{
			return members.containsKey(codePage);
		}
	}
}
