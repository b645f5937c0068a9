/*
 * Finds where a known alias occurs inside a string and maps a single character to an entry's
 * order. A static list of FieldDefinition entries is built once. Each KeywordIndex groups those
 * entries by the upper-cased first character of their alias and records the longest alias length.
 * findEntry moves along the string and asks matchAt about each position, then returns the first
 * hit and reports its position through the caller's index array. getCodeFor answers only for a
 * bucket that holds a single entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class KeywordTableHolder {
  
  private static KeywordTableHolder.KeywordIndex instance;
  
  /**
   * The index is built lazily on the first call, and later calls return the same index.
   */
  static KeywordTableHolder.KeywordIndex getInstance() {
    if (instance == null) {
      instance = new KeywordTableHolder.KeywordIndex();
    }
    return instance;
  }    
  
  
  static class KeywordIndex {
    /**
     * Filled once at class initialization and read by each KeywordIndex. Its insertion order is
     * the order within each bucket, so it decides which entry matchAt returns first.
     */
    private static final Collection2<FieldDefinition> entries;
    static {
      entries = new ItemList<>();
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 1, 1));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 1, 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 1, 3));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 1, 4));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 1, 5));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, true, new AmPmMarkerProvider(1, false)));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, true, new AmPmMarkerProvider(1, true)));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, true, new AmPmMarkerProvider(2, false)));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, true, new AmPmMarkerProvider(2, true)));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, false, new AmPmMarkerProvider(0, false)));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, new AssignmentNameFormatter()));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, new DurationFormatter2()));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, new WeekdayFormatter()));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, new QuarterNameFormatter()));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 2, new TextFieldFormatter()));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 3));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 3));
      entries.addItem(new FieldDefinition(StringDecoder.decode(new byte[] { }), 3));
    }
    
    /**
     * Longest alias length, 0 until the constructor runs. matchAt uses it to cap how much text it
     * upper-cases.
     */
    private int maxLength;
    
    // entries grouped by the normalized first character of their alias
    private final Dictionary<Character, Collection2<FieldDefinition>> entriesByChar;
    
    KeywordIndex() {
      entriesByChar = new Dictionary<>();
      
      Iterator iterator = entries.iterator();
      try {while (iterator.hasNext()) {FieldDefinition entry = (FieldDefinition) iterator.next();
        if (entry.getAlias().length() > maxLength) {
          maxLength = entry.getAlias().length();
        }
        
        char scanKeyChar = CharUtil.toUpper(entry.getAlias().charAt(0));
        
        // Single-slot out parameter for tryGetValue, which writes the found bucket into slot 0.
        // This local shadows the field, so the field is reached as this.entriesByChar.
        Collection2[] entriesByChar = new Collection2[] { null };
	      
	      boolean is_null = !this.entriesByChar.tryGetValue(scanKeyChar,entriesByChar);
        
        Collection2<FieldDefinition> driver = entriesByChar[0];    
        
        // The first alias with this character creates the bucket and stores it in the map, so
        // later aliases with the same character join the same list.
        if (is_null) {
          driver = new ItemList<>();
          this.entriesByChar.set_Item(scanKeyChar, driver);
        }
        
        driver.addItem(entry);
      }}
      finally {
        // Disposes a ClosableIterator even when the loop throws.
        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
          ((ClosableIterator) iterator).dispose();
        }
      }
    }
    
    /**
     * index[0] is an in/out cursor that moves one character per failed position. On a hit it holds
     * where the alias starts; otherwise it ends at namePart.length() and null is returned. With
     * "xyAB" and index[0] = 0, if only position 2 matches, the entry comes back with index[0] = 2.
     */
    final FieldDefinition findEntry(String namePart, int[] index) {
      while (index[0] < namePart.length()) {
        FieldDefinition entry = matchAt(namePart, index[0]);
        if (entry != null) {
          return entry;
        }
        ++index[0];
      }
      return null;
    }
    
    /**
     * Checks only the bucket for the upper-cased character at index, in insertion order, and
     * returns the first matching entry or null.
     */
    private FieldDefinition matchAt(String namePart, int index) {
      Collection2<FieldDefinition> driver;
      Collection2[] entriesByChar = new Collection2[] { null };
	  
	  boolean is_null = !this.entriesByChar.tryGetValue(CharUtil.toUpper(namePart.charAt(index)),entriesByChar);
	  
      driver = entriesByChar[0];
      if (is_null) {
        return null;
      }
      
      // Takes at most maxLength characters from index, and fewer near the end: for "abcdef" at
      // index 4 with maxLength 3, min(3, 2) gives "EF".
      String str0 = StringUtil.toUpper(StringUtil.substring(namePart, index, MathHelper.min(maxLength, namePart.length() - index)));
      
      Iterator iterator = driver.iterator();
      try {while (iterator.hasNext()) {FieldDefinition entry = (FieldDefinition) iterator.next();
        // A disabled entry matches when the upper-cased text starts with its alias as stored,
        // which is a case-sensitive test. An enabled entry needs exactly alias-length characters
        // equal to the alias ignoring case, so it fails when fewer characters remain.
        boolean predicate = !entry.isEnabled() && StringUtil.startsWith(str0, entry.getAlias());
        boolean result;
        boolean predicate2 = entry.isEnabled() && StringUtil.equalsIgnoreCase(StringUtil.substring(namePart, index, MathHelper.min(entry.getAlias().length(), namePart.length() - index)), entry.getAlias());
        boolean disabled = predicate2;
        result = disabled;
        if (result || predicate) {
          return entry;
        }
      }
      return null;
      }
      finally {
        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
          ((ClosableIterator) iterator).dispose();
        }
      }
    }
    
    /**
     * Returns the order of the single entry keyed by ch, or 0 when there is no bucket or the
     * bucket holds several entries. ch is used as given while keys were stored upper-cased, so a
     * lower-case letter with a distinct upper-case form yields 0.
     */
    final int getCodeFor(char ch) {
      Collection2[] entriesByChar = new Collection2[] { null };
	      
      // The size check runs only after a successful lookup, so slot 0 is never read while null.
      boolean isNull = !this.entriesByChar.tryGetValue(ch,entriesByChar) || entriesByChar[0].size() > 1;

      Collection2<FieldDefinition> driver = entriesByChar[0];
      
      if (isNull) {
        return 0;
      }
      
      return ((FieldDefinition) driver.get(0)).getOrder();
    }
    
    
  }
  
}
