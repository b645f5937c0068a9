package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.LineSeparator;
import com.aspose.tasks.private_.budget.TagDefaults;
import com.aspose.tasks.private_.lang.FieldNameTable;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

import java.util.Iterator;

class ResourceFieldFilter {
   private String[] fields = new String[52];
   private final String fieldSpec;
   private final Project project;
   private final Integer[] matchIndexes = new Integer[53];
   private int matchCount;
   private final boolean[] matched = new boolean[52];
   private static final FieldNameTable fieldKinds = new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}),
         StringDecoder.decode(new byte[]{}));

   public ResourceFieldFilter(Project p, String s) {
      this.project = p;
      this.fieldSpec = s;
   }

   private void collectMatches() {
      this.fields = TaskFieldNames.lookup(this.fieldSpec);
      this.matchCount = 0;

      for(int i = 0; i < 52; ++i) {
         this.matched[i] = false;
      }

      Iterator iterator = this.project.getResources().iterator();

      try {
         while(iterator.hasNext()) {
            Resource r = (Resource)iterator.next();

            for(int i = 0; i < 52; ++i) {
               if (this.fields[i] != null && r != null && this.fieldMatches(this.fields[i], r) && !this.matched[i]) {
                  this.matched[i] = true;
                  this.matchIndexes[this.matchCount] = i;
                  ++this.matchCount;
               }
            }
         }
      } finally {
         if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
            ((CloseableIterator) iterator).close();
         }
      }

      TagDefaults.clear(this.matchIndexes);
      TagDefaults.arraycopy(TagDefaults.asArray((Object)this.matchIndexes), this.matchIndexes.length - this.matchCount, TagDefaults.asArray((Object)this.matchIndexes), 0, this.matchCount);
   }

   public final String buildSelection() {
      StringBuilder sbNames = new StringBuilder();
      StringBuilder sbIndexes = new StringBuilder();
      sbNames.appendCharCode(40);
      sbIndexes.appendCharCode(41);

      for(int i = 0; i < this.matchCount; ++i) {
         String name = this.getFieldName(this.matchIndexes[i]);
         if (name != null) {
            sbNames.append(',');
            sbIndexes.append(',');
            sbNames.append(name);
            sbIndexes.append(this.matchIndexes[i]);
         }
      }

      sbNames.append(LineSeparator.text());
      sbIndexes.append(LineSeparator.text());
      sbNames.append((Object)sbIndexes);
      return sbNames.toString();
   }

   public final Integer[] getMatchIndexes() {
      this.matchIndexes[this.matchCount] = -1;
      return this.matchIndexes;
   }

   private String getFieldName(int index) {
      String name = null;
      if (index > 0 && index < 52) {
         name = this.fields[index];
      }

      return name;
   }

   public final boolean isEmpty() {
      this.collectMatches();
      return this.matchIndexes[0] == null;
   }

   private boolean fieldMatches(String fieldName, Resource resource) {
      switch(fieldKinds.indexOf(fieldName)) {
      case 0:
         return true;
      case 1:
         return TaskFieldFormatter.hasResourceAttribute(resource, fieldName);
      case 2:
         return TaskFieldFormatter.hasResourceAttribute(resource, fieldName);
      case 3:
         return TaskFieldFormatter.hasResourceAttribute(resource, fieldName);
      case 4:
         return TaskFieldFormatter.hasResourceAttribute(resource, fieldName);
      case 5:
         return TaskFieldFormatter.hasResourceAttribute(resource, fieldName);
      case 6:
         return resource.getValue(String.class, Rsc.INITIALS.Clone()) != null;
      case 7:
         return resource.getValue(String.class, Rsc.GROUP.Clone()) != null;
      case 8:
         return resource.getValue(String.class, Rsc.CODE.Clone()) != null;
      case 9:
         return resource.getValue(String.class, Rsc.NOTES_TEXT.Clone()) != null;
      case 10:
         return resource.getValue(String.class, Rsc.E_MAIL_ADDRESS.Clone()) != null;
      case 11:
         return TypeUtil.convertTo(Double.valueOf(((Duration)resource.getValue(Duration.class, Rsc.WORK.Clone())).getTimeSpanValue().toDouble()), 14) != 0;
      case 12:
      case 13:
         return TypeUtil.convertTo(Double.valueOf(((Duration)resource.getValue(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().toDouble()), 14) != 0;
      case 14:
         return TypeUtil.convertTo(Double.valueOf(((Duration)resource.getValue(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().toDouble()), 14) != 0;
      case 15:
         return TypeUtil.convertTo(Double.valueOf(((Duration)resource.getValue(Duration.class, Rsc.OVERTIME_WORK.Clone())).getTimeSpanValue().toDouble()), 14) != 0;
      case 16:
         return TypeUtil.convertTo(resource.getValue(Double.class, Rsc.WORK_VARIANCE.Clone()), 14) != 0;
      case 17:
         return ((Integer)resource.getValue(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())).intValue() != 0;
      case 18:
         return CurrencyValue.isEqual(resource.getCurrency(CurrencyValue.class, Rsc.COST.Clone()), TypeUtil.toCurrency(Integer.valueOf(0), 9));
      case 19:
      case 20:
         return CurrencyValue.isEqual(resource.getCurrency(CurrencyValue.class, Rsc.ACTUAL_COST.Clone()), TypeUtil.toCurrency(Integer.valueOf(0), 9));
      case 21:
         return CurrencyValue.isEqual(resource.getCurrency(CurrencyValue.class, Rsc.REMAINING_COST.Clone()), TypeUtil.toCurrency(Integer.valueOf(0), 9));
      case 22:
         return !TaskHelper2.isEqual(((Double)resource.getValue(Double.class, Rsc.COST_VARIANCE.Clone())).doubleValue(), 0.0D);
      case 23:
         return true;
      case 24:
         return true;
      case 25:
         return true;
      case 26:
         return true;
      case 27:
         return true;
      case 28:
         return (Integer)resource.getValue(Integer.class, Rsc.ACCRUE_AT.Clone()) != 0;
      case 29:
         return true;
      case 30:
         double value = ((Double)resource.getValue(Double.class, Rsc.PEAK_UNITS.Clone())).doubleValue();
         return !TaskHelper2.isEqual(value, 0.0D);
      case 31:
         return resource.getValue(Calendar.class, Rsc.CALENDAR.Clone()) != null && ((Calendar)resource.getValue(Calendar.class, Rsc.CALENDAR.Clone())).isBaseCalendar();
      case 32:
         return true;
      default:
         return false;
      }
   }
}
