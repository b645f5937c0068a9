/*
 * Singleton Comparator that orders strings without regard to case. Null sorts before any non-null
 * string, and the same reference compares equal.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.runtime.CharUtil;

import java.util.Comparator;

public class IgnoreCaseComparer implements Comparator
{
  public static final Comparator<String> instance = new IgnoreCaseComparer();

  private IgnoreCaseComparer() {}

  public int compareIgnoreCase(String strA, String strB)
  {
		if (strA == strB)
			return 0;
		if (strA == null)
			return -1;
		if (strB == null)
			return 1;
		int ca, cb;
		int nl_a = strA.length();
		int nl_b = strB.length();
		for (int ia = 0, ib = 0; ia < nl_a && ib < nl_b;)
		{
			ca = strA.charAt(ia++);
			cb = strB.charAt(ib++);
			// This is true only when both characters are ASCII. Lower-case letters are then folded
			// to upper case by flipping bit 32.
			if (((ca | cb) <= 127))
			{
				if (ca >= 97 && ca <= 122)
					ca ^= 32;
				if (cb >= 97 && cb <= 122)
					cb ^= 32;
				if (ca != cb)
					return ca - cb;
			}
			else if (ca != cb)
			{
				char d_a = CharUtil.toUpper((char)ca);
				char d_b = CharUtil.toUpper((char)cb);
				if (d_a != d_b)
				{
					d_a = CharUtil.toLower(d_a);
					d_b = CharUtil.toLower(d_b);
					if (d_a != d_b)
						return d_a - d_b;
				}
			}
		}
		// When one string is a prefix of the other, the shorter one sorts first: "ab" against
		// "ABC" returns -1.
		return nl_a - nl_b;
	}
  @Override
  public int compare(Object o, Object o1) {
      return compareIgnoreCase((String)o, (String)o1);
  }
}
