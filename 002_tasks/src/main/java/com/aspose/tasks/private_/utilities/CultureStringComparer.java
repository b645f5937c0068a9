/*
 * Singleton Comparator that orders strings through StringUtil.compare. The untyped compare casts
 * both arguments, so a non-String argument throws ClassCastException.
 */
package com.aspose.tasks.private_.utilities;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Comparator;

public class CultureStringComparer implements Comparator
{
  public static final Comparator<String> instance = new CultureStringComparer();

  private CultureStringComparer() {}

  public int compareStrings(String a, String b)
  {
 		return StringUtil.compare(a, b);
	}

  @Override
  public int compare(Object o, Object o1) {
      return compareStrings((String)o, (String)o1);
  }
}
