/*
 * Translates small integer codes through a fixed table built once in the static initializer.
 * lookup maps a key to its value, and reverseLookup scans the entries for the first key that holds
 * a given value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class FieldTypeMap {
  private static final Dictionary<Integer, Integer> codeMap;

  /**
   * For example, reverseLookup(3) returns 1. A code held by no entry returns 0, which is also the
   * real answer for code 0. The value 7 is held by both keys 4 and 7, so the key returned for it
   * depends on the dictionary's iteration order.
   */
  public static int reverseLookup(int code) {
    Iterator iterator = codeMap.iterator();
    try {
      while (iterator.hasNext()) {
        final KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
        if (pair.getValue().intValue() == code) {
          return pair.getKey();
        }
      }

      return 0;
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  public static int lookup(int code) {
    return codeMap.get_Item(code).intValue();
  }

  static {
    codeMap = new Dictionary<Integer, Integer>();
    codeMap.addItem(Integer.valueOf(8), Integer.valueOf(6));
    codeMap.addItem(Integer.valueOf(1), Integer.valueOf(3));
    codeMap.addItem(Integer.valueOf(2), Integer.valueOf(1));
    codeMap.addItem(Integer.valueOf(3), Integer.valueOf(2));
    codeMap.addItem(Integer.valueOf(4), Integer.valueOf(7));
    codeMap.addItem(Integer.valueOf(7), Integer.valueOf(7));
    codeMap.addItem(Integer.valueOf(5), Integer.valueOf(5));
    codeMap.addItem(Integer.valueOf(0), Integer.valueOf(0));
    codeMap.addItem(Integer.valueOf(6), Integer.valueOf(4));
  }
}
