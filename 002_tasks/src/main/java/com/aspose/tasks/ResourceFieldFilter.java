/*
 * Finds which of 52 field slots, resolved from a field specification, match at least one resource
 * of a project, and reports them. isEmpty runs the scan: it resolves the specification to field
 * names, tests each named field against every resource, and stores the distinct matching slot
 * indexes in ascending order. buildSelection and getMatchIndexes only read that stored result, so
 * isEmpty must be called first; before it they see no matches. Each isEmpty call overwrites the
 * previous result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceFieldFilter {
   /**
    * Slot i holds the field name for index i, or null; it is replaced by the lookup result on
    * every scan, which must have at least 52 entries.
    */
   private String[] fields = new String[52];
   private final String fieldSpec;
   private final Project project;
   /**
    * One slot more than the 52 field slots, so getMatchIndexes can place its -1 end marker even
    * when every slot matched.
    */
   private final Integer[] matchIndexes = new Integer[53];
   private int matchCount;
   /**
    * Marks slots already recorded, so a field matched by several resources is listed only once.
    */
   private final boolean[] matched = new boolean[52];
   /**
    * Maps a field name to the position switched on in fieldMatches; the order of the names fixes
    * which test each name gets.
    */
   private static final NameTable fieldKinds = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
      // The count and the flags are reset so that a repeated scan starts fresh.
      this.matchCount = 0;

      for(int i = 0; i < 52; ++i) {
         this.matched[i] = false;
      }

      Iterator iterator = this.project.getResources().iterator();

      try {
         while(iterator.hasNext()) {
            Resource r = (Resource)iterator.next();

            for(int i = 0; i < 52; ++i) {
               // A slot is recorded by the first resource that matches it; null names and null
               // resources are skipped.
               if (this.fields[i] != null && r != null && this.fieldMatches(this.fields[i], r) && !this.matched[i]) {
                  this.matched[i] = true;
                  this.matchIndexes[this.matchCount] = i;
                  ++this.matchCount;
               }
            }
         }
      } finally {
         // Runs even if a test throws, releasing the iterator when it supports disposal.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }

      // Clears every slot past the count, including any left over from an earlier scan, so only
      // this scan's indexes are non-null.
      java.util.Arrays.fill(this.matchIndexes, this.matchCount, this.matchIndexes.length, null);
      // Nulls sort first, so the indexes gather in ascending order at the tail: with matches 7
      // then 3, slots 51 and 52 become 3 and 7.
      java.util.Arrays.sort(this.matchIndexes, java.util.Comparator.nullsFirst(java.util.Comparator.<Integer>naturalOrder()));
      // Moves the sorted tail to the front: in the example, slots 0 and 1 become 3 and 7, while
      // the leftover copies lie beyond matchCount.
      ArrayHelper.copy(ArrayHelper.wrap((Object)this.matchIndexes), this.matchIndexes.length - this.matchCount, ArrayHelper.wrap((Object)this.matchIndexes), 0, this.matchCount);
   }

   /**
    * Builds a name line and an index line, each entry preceded by a comma. For matches 3 and 7
    * named A and B, the entries are ",A,B" and ",3,7".
    */
   public final String buildSelection() {
      TextBuilder sbNames = new TextBuilder();
      TextBuilder sbIndexes = new TextBuilder();
      sbNames.append(40);
      sbIndexes.append(41);

      for(int i = 0; i < this.matchCount; ++i) {
         String name = this.getFieldName(this.matchIndexes[i]);
         // An index without a name is left out of both lines, so the two lines stay aligned.
         if (name != null) {
            sbNames.append(',');
            sbIndexes.append(',');
            sbNames.append(name);
            sbIndexes.append(this.matchIndexes[i]);
         }
      }

      sbNames.append(Environment.getNewLine());
      sbIndexes.append(Environment.getNewLine());
      // The index line follows the name line's newline, so the result holds two lines.
      sbNames.append((Object)sbIndexes);
      return sbNames.toString();
   }

   /**
    * Writes -1 just after the last valid index as an end marker and returns the internal array
    * itself.
    */
   public final Integer[] getMatchIndexes() {
      this.matchIndexes[this.matchCount] = -1;
      return this.matchIndexes;
   }

   private String getFieldName(int index) {
      String name = null;
      // Only indexes 1 through 51 can yield a name; any other index gives null.
      if (index > 0 && index < 52) {
         name = this.fields[index];
      }

      return name;
   }

   public final boolean isEmpty() {
      // The scan runs as a side effect; slot 0 is null only when nothing matched, because the sort
      // fills the front whenever the count is non-zero.
      this.collectMatches();
      return this.matchIndexes[0] == null;
   }

   /**
    * Chooses a test by the name's position in fieldKinds: some positions always match, others need
    * a text or calendar attribute present or a number that is not zero.
    */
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
         return resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone()) != null;
      case 7:
         return resource.getTypedAttribute(String.class, Rsc.GROUP.Clone()) != null;
      case 8:
         return resource.getTypedAttribute(String.class, Rsc.CODE.Clone()) != null;
      case 9:
         return resource.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone()) != null;
      case 10:
         return resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()) != null;
      case 11:
         // Work is converted to total minutes and then to int, and it matches only when that
         // converted value is non-zero.
         return TypeUtil.toInt(Double.valueOf(((Duration)resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone())).getTimeSpanValue().getTotalMinutes()), 14) != 0;
      case 12:
      case 13:
         return TypeUtil.toInt(Double.valueOf(((Duration)resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes()), 14) != 0;
      case 14:
         return TypeUtil.toInt(Double.valueOf(((Duration)resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes()), 14) != 0;
      case 15:
         return TypeUtil.toInt(Double.valueOf(((Duration)resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone())).getTimeSpanValue().getTotalMinutes()), 14) != 0;
      case 16:
         return TypeUtil.toInt(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()), 14) != 0;
      case 17:
         return ((Integer)resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())).intValue() != 0;
      case 18:
         return CostValue.areEqual(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9));
      case 19:
      case 20:
         return CostValue.areEqual(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9));
      case 21:
         return CostValue.areEqual(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9));
      case 22:
         return !TaskHelper2.isEqual(((Double)resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone())).doubleValue(), 0.0D);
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
         return (Integer)resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()) != 0;
      case 29:
         return true;
      case 30:
         double value = ((Double)resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone())).doubleValue();
         return !TaskHelper2.isEqual(value, 0.0D);
      case 31:
         // Matches only when the resource has a calendar and that calendar is a base calendar.
         return resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null && ((Calendar)resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).isBaseCalendar();
      case 32:
         return true;
      default:
         return false;
      }
   }
}
