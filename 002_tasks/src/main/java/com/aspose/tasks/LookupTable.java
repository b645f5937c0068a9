package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class LookupTable {
   private final OwnerTable ownerTable = new OwnerTable();
   private final ResourceTable rootTable = new ResourceTable();
   private final List<LookupKey> entries = new List();
   private CalendarRef calendar;

   private void addDefaultEntries() {
      LookupKey key = new LookupKey(this.rootTable, this.nextEntryName());
      this.entries.addItem(key);
      key = new LookupKey(this.ownerTable, this.nextEntryName());
      this.entries.addItem(key);
   }

   public final OwnerTable getOwnerTable() {
      return this.ownerTable;
   }

   private IGenericEnumerable<RowEntry> buildEntries() {
      List result = new List();
      Iterator iterator = this.calendar.getKeys().iterator();

      try {
         while(iterator.hasNext()) {
            LookupKey key = (LookupKey)iterator.next();
            RowEntry entry = new RowEntry();
            entry.setFullName(key.getCategory());
            entry.setPlainText(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), key.getLabel()}));
            result.addItem(entry);
         }
      } finally {
         if (BitOps.isInstanceOf(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      iterator = this.entries.iterator();

      try {
         while(iterator.hasNext()) {
            LookupKey key = (LookupKey)iterator.next();
            RowEntry entry = new RowEntry();
            entry.setFullName(key.getCategory());
            entry.setPlainText(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), key.getLabel()}));
            result.addItem(entry);
         }
      } finally {
         if (BitOps.isInstanceOf(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      return result;
   }

   public final IGenericEnumerable<RowEntry> getAllEntries() {
      List result = new List();
      result.addRange(this.defaultEntries());
      result.addRange(this.buildEntries());
      return result;
   }

   public final ResourceTable getRootTable() {
      return this.rootTable;
   }

   private IGenericEnumerable<RowEntry> defaultEntries() {
      List result = new List();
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

   private String nextEntryName() {
      return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.entries.size() + 1)});
   }

   public final IGenericEnumerable<LookupKey> getEntries() {
      return this.entries;
   }

   public final CalendarRef getCalendar() {
      return this.calendar;
   }

   public final void setCalendar(CalendarRef calendar) {
      this.calendar = calendar;
      if (calendar.getDays().size() == 0) {
         calendar.getDays().addDay(new CalendarDays(1));
      }

      LookupKey key = new LookupKey(calendar, this.nextEntryName());
      this.entries.addItem(key);
      this.addDefaultEntries();
   }
}
