/*
 * Keeps a list of LookupKey entries drawn from a CalendarRef plus an owned DocumentProperties and
 * ColumnOptions, and turns them into RowEntry rows. setCalendar must run before getAllEntries,
 * because buildEntries reads the calendar's lookup keys. setCalendar adds the calendar's key and
 * then the root and owner tables, each named by nextEntryName from the current entry count.
 * getAllEntries returns two fixed long-form rows first, then rows for the calendar's keys, then
 * rows for this table's own entries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class LookupTable {
   private final ColumnOptions ownerTable = new ColumnOptions();
   private final DocumentProperties rootTable = new DocumentProperties();
   private final ItemList<LookupKey> entries = new ItemList();
   /**
    * Null until setCalendar runs, and buildEntries dereferences it without a check.
    */
   private CalendarRef calendar;

   /**
    * Root table first, then owner table. After the first setCalendar on an empty list they receive
    * names formatted from counts 2 and 3.
    */
   private void addDefaultEntries() {
      LookupKey key = new LookupKey(this.rootTable, this.nextEntryName());
      this.entries.addItem(key);
      key = new LookupKey(this.ownerTable, this.nextEntryName());
      this.entries.addItem(key);
   }

   public final ColumnOptions getOwnerTable() {
      return this.ownerTable;
   }

   /**
    * Builds one RowEntry per key from two sources in order: the calendar's lookup keys, then this
    * table's entries. Each row's full name is the key's category, and its plain text is a decoded
    * prefix joined to the key's label.
    */
   private AssignmentList<RowEntry> buildEntries() {
      ItemList result = new ItemList();
      Iterator iterator = this.calendar.getLookupKeys().iterator();

      try {
         while(iterator.hasNext()) {
            LookupKey key = (LookupKey)iterator.next();
            RowEntry entry = new RowEntry();
            entry.setFullName(key.getCategory());
            entry.setPlainText(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), key.getLabel()}));
            result.addItem(entry);
         }
      } finally {
         // Runs in finally, so a closable iterator is disposed even when building a row throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      iterator = this.entries.iterator();

      try {
         while(iterator.hasNext()) {
            LookupKey key = (LookupKey)iterator.next();
            RowEntry entry = new RowEntry();
            entry.setFullName(key.getCategory());
            entry.setPlainText(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), key.getLabel()}));
            result.addItem(entry);
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return result;
   }

   public final AssignmentList<RowEntry> getAllEntries() {
      ItemList result = new ItemList();
      // Fixed rows go first, so callers see them at indices 0 and 1.
      result.addRange(this.defaultEntries());
      result.addRange(this.buildEntries());
      return result;
   }

   public final DocumentProperties getRootTable() {
      return this.rootTable;
   }

   private AssignmentList<RowEntry> defaultEntries() {
      ItemList result = new ItemList();
      RowEntry entry = new RowEntry();
      entry.setUseLongForm(true);
      entry.setFullName(StringDecoder.decode(new byte[]{}));
      entry.setShortName(StringDecoder.decode(new byte[]{}));
      result.addItem(entry);
      entry = new RowEntry();
      entry.setUseLongForm(true);
      entry.setFullName(StringDecoder.decode(new byte[]{}));
      entry.setShortName(StringDecoder.decode(new byte[]{}));
      result.addItem(entry);
      return result;
   }

   /**
    * Passes size()+1, the position a key will have if it is appended next. For example, with two
    * entries the pattern is formatted with 3.
    */
   private String nextEntryName() {
      return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.entries.size() + 1)});
   }

   public final AssignmentList<LookupKey> getEntries() {
      return this.entries;
   }

   public final CalendarRef getCalendar() {
      return this.calendar;
   }

   public final void setCalendar(CalendarRef calendar) {
      this.calendar = calendar;
      // Guarantees the calendar has at least one block before its key is created, by inserting a
      // DataBlock(1) when it has none.
      if (calendar.getBlocks().size() == 0) {
         calendar.getBlocks().insert(new DataBlock(1));
      }

      // Entries are never cleared, so each further call appends three more keys.
      LookupKey key = new LookupKey(calendar, this.nextEntryName());
      this.entries.addItem(key);
      this.addDefaultEntries();
   }
}
