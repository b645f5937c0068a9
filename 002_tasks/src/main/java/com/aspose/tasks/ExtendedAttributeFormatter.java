/*
 * Turns a node's custom field into display text. formatTaskAttribute tries three sources in order:
 * an extended attribute of that field type on the node, then an outline code whose value id is
 * resolved through the project's outline code definition, and finally a default chosen by the
 * field's category. The other static helpers format single values such as numbers, dates, flags,
 * costs and work, using the current culture or the project's own patterns. The attribute path and
 * the default path share these helpers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class ExtendedAttributeFormatter<T> {
   private static final String MISSING_DATE_TEXT = StringDecoder.decode(new byte[0]);

   /**
    * Without a definition, the stored formatted text is returned as is. Otherwise the definition's
    * type code picks which store to read, and unknown codes also fall back to the formatted text.
    */
   private static String formatAttribute(Project project, ExtendedAttribute attribute) {
      if (attribute.getAttributeDefinition() == null) {
         return attribute.getFormattedText();
      } else {
         switch(attribute.getAttributeDefinition().getCfType()) {
         case 1:
            return formatWithPattern(attribute.getNumericStore().copy(), project.getCurrencyPattern());
         case 2:
         case 4:
         case 7:
            return formatDate(attribute.getDateStore().copy(), project);
         case 3:
            return attribute.getDurationValue().toString();
         case 5:
            return formatBoolean(attribute.getFlagValue());
         case 6:
            return formatText(attribute.getNumericStore().copy());
         case 8:
            return attribute.getTextValue();
         default:
            return attribute.getFormattedText();
         }
      }
   }

   protected static String formatText(CostValue value) {
      return value.toString(CultureInfo.getCurrentCulture());
   }

   protected static String formatTaskAttribute(ProjectNode node, OutlineCodeCollection outlineCodes, int fieldId) {
      ExtendedAttribute attribute = node.getExtendedAttributes().getByFieldType(fieldId);
      if (attribute != null) {
         return formatAttribute(node.getParentProject(), attribute);
      } else {
         OutlineCode code = null;
         if (outlineCodes != null) {
            code = outlineCodes.findByFieldId(fieldId);
         }

         // A match needs all three lookups to succeed: the node's code, the project's definition
         // for the field, and a value with the code's value id. Any miss falls through to the
         // default text.
         if (code != null) {
            OutlineCodeDefinition definition = node.getParentProject().getOutlineCodes().findByFieldId(fieldId);
            if (definition != null) {
               OutlineValue value = definition.getValues().findByValueId(code.getValueId());
               if (value != null) {
                  return value.getValue();
               }
            }
         }

         return formatFieldValue(node.getParentProject(), fieldId);
      }
   }

   private static String formatFieldValue(Project project, int fieldId) {
      // One-element array used as an out parameter for the category that tryLookupCategory finds;
      // its value matters only when the lookup succeeds.
      int[] typeHolder = new int[]{0};
      boolean unresolved = !FeatureCategoryMap.getInstance().tryLookupCategory(project, fieldId, typeHolder);
      int fieldType = typeHolder[0];
      if (unresolved) {
         return StringUtil.EMPTY;
      } else {
         // The same type codes as in formatAttribute give an empty-value rendering of each kind,
         // such as zero duration in the project's duration format or a false flag.
         switch(fieldType) {
         case 1:
            return formatWithPattern((new CostValue(StringDecoder.decode(new byte[0]))).copy(), project.getCurrencyPattern());
         case 2:
         case 4:
         case 7:
            return MISSING_DATE_TEXT;
         case 3:
            return project.toProjectDuration(ValueAccumulator.ZERO.copy(), project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).toString();
         case 5:
            return formatBoolean(false);
         case 6:
            return formatDouble(0.0D);
         default:
            return StringUtil.EMPTY;
         }
      }
   }

   protected static String formatNumber(double value) {
      // Only values from 0 to 100 inclusive produce text; a value above 100 or below 0 gives an
      // empty string.
      return !(value > 100.0D) && !(value < 0.0D) ? StringUtil.concat(new String[]{IntParser.format(TypeUtil.toInt(Double.valueOf(value), 14)), StringDecoder.decode(new byte[0])}) : StringUtil.EMPTY;
   }

   protected static String formatInteger(int value) {
      return IntParser.format(value, CultureInfo.getCurrentCulture());
   }

   protected static String formatBoolean(boolean value) {
      return value ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
   }

   protected static String formatWithPattern(CostValue value, String pattern) {
      return StringUtil.format(pattern, value.copy());
   }

   protected static String formatDouble(double value) {
      return DoubleUtils.format(value, CultureInfo.getCurrentCulture());
   }

   protected static String formatDate(DateTimeValue date, Project project) {
      return !DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE) && !DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE) ? ProjectDateFormatter.formatProjectDate(project, date.copy()) : MISSING_DATE_TEXT;
   }

   protected static String formatCalendarName(Calendar calendar) {
      if (calendar == null) {
         return StringDecoder.decode(new byte[0]);
      } else {
         String name = calendar.getName();
         // A calendar without a name yields an empty string rather than null.
         if (name == null) {
            name = StringUtil.EMPTY;
         }

         return name;
      }
   }

   protected static String formatAssignmentWork(ResourceAssignment assignment, Duration duration) {
      // Without a costed resource, a milestone shows the given duration and any other task shows
      // zero work in the project's work format.
      if (!assignment.isCostedResource()) {
         return assignment.getTask().getMilestoneFlag().getValue() ? duration.toString() : assignment.getTask().getParentProject().toProjectWork(ValueAccumulator.ZERO.copy()).toString();
      } else {
         return formatResourceWork(duration.Clone(), assignment.getResource());
      }
   }

   protected static String formatResourceWork(Duration duration, Resource resource) {
      // Type 1 shows the duration unchanged. Type 0 shows total hours rounded to two places
      // together with the resource's material label; for example, 100 minutes becomes 1.67. Any
      // other type gives an empty string.
      return ((Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 1 ? duration.toString() : (((Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())).intValue() == 0 ? StringUtil.format(StringDecoder.decode(new byte[0]), Double.valueOf(MathHelper.round(duration.getTimeSpanValue().getTotalHours(), 2)), resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone())) : StringUtil.EMPTY);
   }
}
