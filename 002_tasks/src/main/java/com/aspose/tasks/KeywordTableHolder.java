package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.system.CharUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.MathUtil;
import com.aspose.tasks.private_.system.StringUtils;

import java.util.Iterator;

class KeywordTableHolder {
  
  private static KeywordTableHolder.KeywordIndex instance;
  
  static KeywordTableHolder.KeywordIndex getInstance() {
    if (instance == null) {
      instance = new KeywordTableHolder.KeywordIndex();
    }
    return instance;
  }    
  
  
  static class KeywordIndex {
    private static final Collection2<FieldInfo> entries;
    static {
      entries = new ItemList<>();
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 1, 1));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 1, 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 1, 3));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 1, 4));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 1, 5));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, true, new AmPmText(1, false)));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, true, new AmPmText(1, true)));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, true, new AmPmText(2, false)));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, true, new AmPmText(2, true)));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, false, new AmPmText(0, false)));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, StringDecoder.decode(new byte[] { })));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, new AssignmentNameFormatter()));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, new DurationFormatter2()));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, new WeekdayFormatter()));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, new QuarterNameFormatter()));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 2, new TextFieldFormatter()));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 3));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 3));
      entries.addItem(new FieldInfo(StringDecoder.decode(new byte[] { }), 3));
    }
    
    private int maxLength;
    
    // entries grouped by the normalized first character of their alias
    private final Dictionary<Character, Collection2<FieldInfo>> entriesByChar;
    
    KeywordIndex() {
      entriesByChar = new Dictionary<>();
      
      Iterator iterator = entries.iterator();
      try {while (iterator.hasNext()) {FieldInfo entry = (FieldInfo) iterator.next();
        if (entry.getAlias().length() > maxLength) {
          maxLength = entry.getAlias().length();
        }
        
        char scanKeyChar = CharUtil.toKey(entry.getAlias().charAt(0));
        
        Collection2[] entriesByChar = new Collection2[] { null };
	      
	      boolean is_null = !this.entriesByChar.tryGetValue(scanKeyChar,entriesByChar);
        
        Collection2<FieldInfo> driver = entriesByChar[0];    
        
        if (is_null) {
          driver = new ItemList<>();
          this.entriesByChar.set_Item(scanKeyChar, driver);
        }
        
        driver.addItem(entry);
      }}
      finally {
        if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
          ((CloseableIterator) iterator).dispose();
        }
      }
    }
    
    final FieldInfo findEntry(String namePart, int[] index) {
      while (index[0] < namePart.length()) {
        FieldInfo entry = matchAt(namePart, index[0]);
        if (entry != null) {
          return entry;
        }
        ++index[0];
      }
      return null;
    }
    
    private FieldInfo matchAt(String namePart, int index) {
      Collection2<FieldInfo> driver;
      Collection2[] entriesByChar = new Collection2[] { null };
	  
	  boolean is_null = !this.entriesByChar.tryGetValue(CharUtil.toKey(namePart.charAt(index)),entriesByChar);
	  
      driver = entriesByChar[0];
      if (is_null) {
        return null;
      }
      
      String str0 = StringUtils.toUpperCase(StringUtils.substring(namePart, index, MathUtil.min(maxLength, namePart.length() - index)));
      
      Iterator iterator = driver.iterator();
      try {while (iterator.hasNext()) {FieldInfo entry = (FieldInfo) iterator.next();
        boolean predicate = !entry.isEnabled() && StringUtils.startsWith(str0, entry.getAlias());
        boolean result;
        boolean predicate2 = entry.isEnabled() && StringUtils.equalsIgnoreCase(StringUtils.substring(namePart, index, MathUtil.min(entry.getAlias().length(), namePart.length() - index)), entry.getAlias());
        boolean disabled = predicate2;
        result = disabled;
        if (result || predicate) {
          return entry;
        }
      }
      return null;
      }
      finally {
        if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
          ((CloseableIterator) iterator).dispose();
        }
      }
    }
    
    final int getCodeFor(char ch) {
      Collection2[] entriesByChar = new Collection2[] { null };
	      
      boolean isNull = !this.entriesByChar.tryGetValue(ch,entriesByChar) || entriesByChar[0].size() > 1;

      Collection2<FieldInfo> driver = entriesByChar[0];
      
      if (isNull) {
        return 0;
      }
      
      return ((FieldInfo) driver.get(0)).getOrder();
    }
    
    
  }
  
}
