/*
 * Turns codes, booleans, numeric ranges and task or resource values into display text through
 * static lookups. Every text comes from StringDecoder.decode, and several methods return null for
 * codes they do not map.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.StringUtil;

class ColumnTextFormatter {
   public static void writeTo(XmlElement sink) {
      // A null sink throws ArgumentNullException before any attribute is written.
      if (sink == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
      } else {
         // One attribute is set on the sink with three decoded arguments.
         sink.setAttribute(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
      }
   }

   public static String getBooleanText(boolean value) {
      return value ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
   }

   /**
    * Only codes 1 to 7 have text; any other code returns null.
    */
   public static String getTextForCode(int code) {
      switch(code) {
         case 1:
            return StringDecoder.decode(new byte[0]);
         case 2:
            return StringDecoder.decode(new byte[0]);
         case 3:
            return StringDecoder.decode(new byte[0]);
         case 4:
            return StringDecoder.decode(new byte[0]);
         case 5:
            return StringDecoder.decode(new byte[0]);
         case 6:
            return StringDecoder.decode(new byte[0]);
         case 7:
            return StringDecoder.decode(new byte[0]);
         default:
            return null;
      }
   }

   /**
    * The given text is placed between two decoded strings.
    */
   public static String wrapText(String text) {
      return StringUtil.concat(new String[]{StringDecoder.decode(new byte[0]), text, StringDecoder.decode(new byte[0])});
   }

   /**
    * Values fall into six bands: at most 0, 1 to 199, 200 to 399, 400 to 599, 600 to 799, and 800
    * or more; 450 lands in the fourth.
    */
   public static String getRangeText(int value) {
      if (value <= 0) {
         return StringDecoder.decode(new byte[0]);
      } else if (value <= 199) {
         return StringDecoder.decode(new byte[0]);
      } else if (value <= 399) {
         return StringDecoder.decode(new byte[0]);
      } else if (value <= 599) {
         return StringDecoder.decode(new byte[0]);
      } else {
         return value <= 799 ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
      }
   }

   /**
    * Only 0, 2 and 3 have their own text; 1 and every other kind share the default.
    */
   public static String getTextForKind(int kind) {
      switch(kind) {
         case 0:
            return StringDecoder.decode(new byte[0]);
         case 2:
            return StringDecoder.decode(new byte[0]);
         case 3:
            return StringDecoder.decode(new byte[0]);
         default:
            return StringDecoder.decode(new byte[0]);
      }
   }

   /**
    * States other than 0 and 1, negatives included, get the default text.
    */
   public static String getTextForState(int state) {
      switch(state) {
         case 0:
            return StringDecoder.decode(new byte[0]);
         case 1:
            return StringDecoder.decode(new byte[0]);
         default:
            return StringDecoder.decode(new byte[0]);
      }
   }

   public static String getResourceTypeText(Resource resource) {
      // The attribute is unboxed for the switch, so a null result throws NullPointerException;
      // types other than 0 to 2 return null.
      switch((Integer)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())) {
         case 0:
            return StringDecoder.decode(new byte[0]);
         case 1:
            return StringDecoder.decode(new byte[0]);
         case 2:
            return StringDecoder.decode(new byte[0]);
         default:
            return null;
      }
   }

   public static String getPercentCompleteText(Task task) {
      // The value is cut to an int, giving three bands: at most 0, 1 to 99, and 100 or more.
      int percentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();
      if (percentComplete <= 0) {
         return StringDecoder.decode(new byte[0]);
      } else {
         return percentComplete < 100 ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
      }
   }

   public static String getTextForCodeAndFlag(int code, boolean flag) {
      // The flag matters only for code 1; every other code ignores it.
      switch(code) {
         case 1:
            return flag ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
         case 2:
            return StringDecoder.decode(new byte[0]);
         default:
            return StringDecoder.decode(new byte[0]);
      }
   }

   public static String getBooleanLabel(boolean value) {
      return value ? StringDecoder.decode(new byte[0]) : StringDecoder.decode(new byte[0]);
   }
}
