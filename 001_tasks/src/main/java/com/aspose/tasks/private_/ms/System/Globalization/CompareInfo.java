/*
 * Compares and searches strings under a culture's collation rules, steered by a bit-flag options
 * value. The public compare overloads check the flags, nulls and empty input, then
 * compareCollation cuts out the substrings. From there it either compares character codes or maps
 * the flags to a Collator strength and decomposition and compares with a copy from getCollator.
 * Collators are shared across instances through a static cache keyed by locale id. isPrefix,
 * isSuffix, indexOf and lastIndexOf are built on compare. Equality and hash code depend only on
 * the locale id.
 */
package com.aspose.tasks.private_.ms.System.Globalization;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

public class CompareInfo
{
	private CultureInfo culture;
	private int localeId;
	private Collator collator;
	
	/**
	 * Shared by all instances and keyed by locale id; every read and write of it happens inside a
	 * block synchronized on cacheLock.
	 */
	private static HashMap<Integer, Collator> collatorCache = new HashMap<Integer, Collator>();
	private static final Object cacheLock = new Object();
	
	private CompareInfo()
	{
	}
	
	/**
	 * The locale id is read from the culture once, here; equals, hashCode and the cache key all
	 * use it.
	 */
	CompareInfo(CultureInfo culture)
	{
		this.culture = culture;
		this.localeId = culture.getLocaleId();
	}
	
	/**
	 * On first use this looks up the shared cache and creates a Collator for the culture's locale
	 * only if none is cached. The result is then stored under the locale id. Each call returns a
	 * private copy, since callers set strength and decomposition on it.
	 */
	private Collator getCollator()
	{
		if (collator == null)
		{
			synchronized (cacheLock)
			{
				collator = collatorCache.get(this.localeId);
			}
			// The lookup and the store take the lock separately, so the creation of a new collator
			// runs outside it.
			if (collator == null)
			{
				collator = Collator.getInstance(CultureInfo.toLocale(culture));
			}
			synchronized (cacheLock)
			{
				collatorCache.put(this.localeId, collator);
			}
		}
		return (Collator) collator.clone();
	}
	
	/**
	 * Offsets and lengths are not checked here; the public compare overloads check them, and
	 * substring throws if they are out of range.
	 */
	private int compareCollation(String string1, int offset1, int length1, String string2, int offset2, int length2, long options)
	{
		String subString1 = string1.substring(offset1, offset1 + length1);
		String subString2 = string2.substring(offset2, offset2 + length2);
		
		// These two options compare character codes directly, the second one ignoring case
		if (options == 1073741824 || options == 268435456)
		{
			return compareOrdinal(subString1, subString2, options == 268435456);
		}
		
		int strength;
		int decomposition;
		
		// Bit 0x1 or 0x10000000 drops to SECONDARY strength, and adding 0x2 drops further to
		// PRIMARY; otherwise TERTIARY. For example, options 3 gives PRIMARY, and since none of
		// 0x4, 0x8, 0x10 is set, CANONICAL_DECOMPOSITION.
		if ((options & 0x1) == 0x1 || (options & 0x10000000) == 0x10000000)
		{
			if ((options & 0x2) == 0x2)
			{
				strength = Collator.PRIMARY;
			}
			else
			{
				strength = Collator.SECONDARY;
			}
		}
		else
		{
			strength = Collator.TERTIARY;
		}
		
		if ((options & 0x8) == 0x8 || (options & 0x4) == 0x4 || (options & 0x10) == 0x10)
		{
			decomposition = Collator.FULL_DECOMPOSITION;
		}
		else
		{
			if ((options & 0x2) == 0x2)
			{
				decomposition = Collator.CANONICAL_DECOMPOSITION;
			}
			else
			{
				decomposition = Collator.NO_DECOMPOSITION;
			}
		}
		// Strength and decomposition are set on the collator's private copy before each comparison.
		Collator collator = getCollator();
		collator.setStrength(strength);
		collator.setDecomposition(decomposition);
		
		return collator.compare(subString1, subString2);
	}
	
	/**
	 * The result is the difference of the first differing characters, not just its sign. For
	 * example, "abc" against "abd" gives 'c' - 'd' = -1. If one string is a prefix of the other,
	 * the shorter one sorts first.
	 */
	private int compareOrdinal(String string1, String string2, boolean ignoreCase)
	{
		if (ignoreCase)
		{
			string1 = StringUtil.toLower(string1, CultureInfo.getInvariantCulture());
			string2 = StringUtil.toLower(string2, CultureInfo.getInvariantCulture());
		}
		
		int isEqual = 0;
		for (int index = 0; index < string1.length() && index < string2.length(); index++)
		{
			if (string1.charAt(index) != string2.charAt(index))
			{
				isEqual = string1.charAt(index) - string2.charAt(index);
				break;
			}
		}
		
		if (isEqual == 0 && string1.length() != string2.length())
		{
			// A length difference is reduced to -1 or 1, so "ab" against "abc" gives -1.
			isEqual = string1.length() - string2.length() > 0 ? 1 : -1;
		}
		
		return isEqual;
	}
	
	public int compare(String string1, String string2)
	{
		return compare(string1, string2, 0);
	}
	
	public int compare(String string1, String string2, long options)
	{
		// The mask admits the five low bits plus 0x10000000, 0x20000000 and 0x40000000; any other
		// bit, such as 0x20, throws.
		if ((options & 0x7000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		// Null sorts before any non-null string, and two nulls are equal.
		if (string1 == null)
		{
			if (string2 == null)
			{
				return 0;
			}
			return -1;
		}
		
		if (string2 == null)
		{
			return 1;
		}
		
		// Two empty strings are equal without building a collator.
		if (string1.length() == 0 && string2.length() == 0)
		{
			return 0;
		}
		
		return compareCollation(string1, 0, string1.length(), string2, 0, string2.length(), options);
	}
	
	public int compare(String string1, int offset1, int length1, String string2, int offset2, int length2, long options)
	{
		if ((options & 0x7000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		if (string1 == null)
		{
			if (string2 == null)
			{
				return 0;
			}
			return -1;
		}
		
		if (string2 == null)
		{
			return 1;
		}
		
		// When both ranges are empty the result is 0 before the offset and length checks run. If
		// only the first range is empty, execution falls through to those checks.
		if (string1.length() == 0 || offset1 == string1.length() || length1 == 0)
		{
			if (string2.length() == 0 || offset2 == string2.length() || length2 == 0)
			{
				return 0;
			}
		}
		
		if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0)
		{
			throw new ArgumentException("Parameter name: Offsets and lengths must not be less than zero");
		}
		
		if (offset1 > string1.length())
		{
			throw new ArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");
		}
		
		if (offset2 > string2.length())
		{
			throw new ArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");
		}
		
		// For example, "abc" with offset 1 and length 3 throws, because only 2 characters remain.
		if (length1 > string1.length() - offset1)
		{
			throw new ArgumentException("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
		}
		
		if (length2 > string2.length() - offset2)
		{
			throw new ArgumentException("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
		}
			
		return compareCollation(string1, offset1, length1, string2, offset2, length2, options);
	}
	
	@Override
	public boolean equals(Object value)
	{
		// Two instances are equal when their locale ids match, whatever their cultures.
		CompareInfo that = value instanceof CompareInfo ? (CompareInfo) value : null;
		if (that == null)
		{
			return false;
		}
		
		return that.localeId == this.localeId;
	}
	
	@Override
	public int hashCode()
	{
		return this.getLocaleId();
	}
	
	/**
	 * Builds a sort key with the same decomposition mapping as compareCollation, but strength here
	 * looks only at bit 0x1. Options are not validated, and no ordinal values are singled out.
	 */
	public CollationKey getSortKey(String source, long options)
	{
		int strength;
		int decomposition;
		
		if ((options & 0x1) == 0x1)
		{
			if ((options & 0x2) == 0x2)
			{
				strength = Collator.PRIMARY;
			}
			else
			{
				strength = Collator.SECONDARY;
			}
		}
		else
		{
			strength = Collator.TERTIARY;
		}
		
		if ((options & 0x8) == 0x8 || (options & 0x4) == 0x4 || (options & 0x10) == 0x10)
		{
			decomposition = Collator.FULL_DECOMPOSITION;
		}
		else
		{
			if ((options & 0x2) == 0x2)
			{
				decomposition = Collator.CANONICAL_DECOMPOSITION;
			}
			else
			{
				decomposition = Collator.NO_DECOMPOSITION;
			}
		}
		Collator collator = getCollator();
		collator.setStrength(strength);
		collator.setDecomposition(decomposition);
		
		return collator.getCollationKey(source);
	}
	
	public boolean isPrefix(String source, String prefix, long options)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		
		if (prefix == null)
		{
			throw new ArgumentNullException("prefix");
		}
		
		// This mask admits 0x10000000 and 0x40000000 but not 0x20000000, so isPrefix, isSuffix,
		// indexOf and lastIndexOf throw on that bit.
		if ((options & 0x5000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		// A prefix longer than the source returns false without any comparison.
		if (source.length() < prefix.length())
		{
			return false;
		}
		
		return (compare(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0);
	}
	
	public boolean isSuffix(String source, String suffix, long options)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		
		if (suffix == null)
		{
			throw new ArgumentNullException("suffix");
		}
		
		if ((options & 0x5000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		if (source.length() < suffix.length())
		{
			return false;
		}
		
		// Compares the last suffix.length() characters of source against the whole suffix.
		return (compare(source, source.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options)  == 0);
	}
	
	public int lastIndexOf(String source, String value)
	{
		// An empty source goes to indexOf with a zero count, which returns 0 for an empty value
		// and -1 otherwise. Any other source is searched backward from its last index over its
		// full length.
		return source.length() == 0 ? indexOf(source, value, 0, 0, 0) : lastIndexOf(source, value, source.length() - 1, source.length(), 0);
	}
	
	public int indexOf(String source, String value, int startIndex, int count)
	{
		return indexOf(source, value, startIndex, count, 0);
	}
	
	public int indexOf(String source, String value, int startIndex, int count, long options)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException("startIndex");
		}
		
		// The count must fit within source from startIndex. For example, length 5, startIndex 3
		// and count 3 throws, since only 2 characters remain.
		if (count < 0 || source.length() - startIndex < count)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		
		if ((options & 0x5000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		// An empty value matches at startIndex, even when count is 0.
		if (value.length() == 0)
		{
			return startIndex;
		}
		
		if (count == 0)
		{
			return -1;
		}
		
		// When source and value have the same length, a single range comparison decides between
		// startIndex and -1.
		if (source.length() == value.length())
		{
			return (compare(source, startIndex, count, value, 0, value.length(), options) == 0) ? startIndex : -1; 
		}
		else
		{
			// Each candidate is cut to the value's length, or shorter near the end of source. A
			// match counts only if the whole value fits inside the range. For example, source
			// "abcabc", value "bc", startIndex 0 and count 4 match at index 1, since 1 + 2 <= 4.
			for (int index = startIndex; index < startIndex + count; index++)
			{
				int valueLength = value.length();
				
				if (compare(StringUtil.substring(source, index, Math.min(valueLength, source.length() - index)), value, options) == 0)
				{
					if (index >= startIndex && index + valueLength <= count + startIndex)
					{
						return index;
					}
				}
			}
		}
		
		return -1;
	}
	
	public int lastIndexOf(String source, String value, int startIndex, int count)
	{
		return lastIndexOf(source, value, startIndex, count, 0);
	}
	
	public int lastIndexOf(String source, String value, int startIndex, int count, long options)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException("startIndex");
		}
		
		// The window of count characters ending at startIndex must not reach before index 0. For
		// example, startIndex 2 allows count 3 but throws on count 4.
		if (count < 0 || startIndex - count < -1)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		
		if ((options & 0x5000001F) != options)
		{
			throw new ArgumentException("options");
		}
		
		// Unlike indexOf, a zero count returns -1 before the empty-value check.
		if (count == 0)
		{
			return -1;
		}
		
		int valueLength = value.length();
		
		if (valueLength == 0)
		{
			return startIndex;
		}
		
		// Equal lengths compare the whole strings and ignore startIndex and count, so the only
		// possible hit is 0.
		if (source.length() == value.length())
		{
			return (compare(source, value, options) == 0) ? 0 : -1;
		}
		else
		{
			// Scans backward, and a hit must end at or before startIndex. For example, source
			// "abcabc", value "bc", startIndex 5 and count 6: index 5 yields "c", no match; index
			// 4 yields "bc", and 4 + 2 - 1 <= 5, so 4 is returned.
			for (int index = startIndex; index > startIndex - count; index--)
			{
				int length = value.length();
				
				if (compare(StringUtil.substring(source, index, Math.min(length, source.length() - index)), value, options) == 0)
				{
					if (index <= startIndex && index >= startIndex - count)
					{
						if (index + length - 1 <= startIndex)
						{
							if (valueLength <= count)
							{
								return index;
							}
						}
					}
				}
			}
		}
		
		return -1;
	}
	
	@Override
	public String toString()
	{
		return "CompareInfo - " + this.localeId;
	}
	
	public int getLocaleId()
	{
		return this.localeId;
	}
}
