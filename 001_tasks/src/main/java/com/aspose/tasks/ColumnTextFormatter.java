package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.output.TextSink;
import com.aspose.tasks.private_.runtime.StringUtil;

class ColumnTextFormatter {
   public static void writeTo(TextSink sink) {
      if (sink == null) {
         throw new ArgumentNullException(ByteArrays.decode(new byte[0]));
      } else {
         sink.write(ByteArrays.decode(new byte[0]), ByteArrays.decode(new byte[0]), ByteArrays.decode(new byte[0]));
      }
   }

   public static String getBooleanText(boolean value) {
      return value ? ByteArrays.decode(new byte[0]) : ByteArrays.decode(new byte[0]);
   }

   public static String getTextForCode(int code) {
      switch(code) {
         case 1:
            return ByteArrays.decode(new byte[0]);
         case 2:
            return ByteArrays.decode(new byte[0]);
         case 3:
            return ByteArrays.decode(new byte[0]);
         case 4:
            return ByteArrays.decode(new byte[0]);
         case 5:
            return ByteArrays.decode(new byte[0]);
         case 6:
            return ByteArrays.decode(new byte[0]);
         case 7:
            return ByteArrays.decode(new byte[0]);
         default:
            return null;
      }
   }

   public static String wrapText(String text) {
      return StringUtil.concat(new String[]{ByteArrays.decode(new byte[0]), text, ByteArrays.decode(new byte[0])});
   }

   public static String getRangeText(int value) {
      if (value <= 0) {
         return ByteArrays.decode(new byte[0]);
      } else if (value <= 199) {
         return ByteArrays.decode(new byte[0]);
      } else if (value <= 399) {
         return ByteArrays.decode(new byte[0]);
      } else if (value <= 599) {
         return ByteArrays.decode(new byte[0]);
      } else {
         return value <= 799 ? ByteArrays.decode(new byte[0]) : ByteArrays.decode(new byte[0]);
      }
   }

   public static String getTextForKind(int kind) {
      switch(kind) {
         case 0:
            return ByteArrays.decode(new byte[0]);
         case 2:
            return ByteArrays.decode(new byte[0]);
         case 3:
            return ByteArrays.decode(new byte[0]);
         default:
            return ByteArrays.decode(new byte[0]);
      }
   }

   public static String getTextForState(int state) {
      switch(state) {
         case 0:
            return ByteArrays.decode(new byte[0]);
         case 1:
            return ByteArrays.decode(new byte[0]);
         default:
            return ByteArrays.decode(new byte[0]);
      }
   }

   public static String getResourceTypeText(Resource resource) {
      switch((Integer)resource.getAs(Integer.class, Rsc.TYPE.Clone())) {
         case 0:
            return ByteArrays.decode(new byte[0]);
         case 1:
            return ByteArrays.decode(new byte[0]);
         case 2:
            return ByteArrays.decode(new byte[0]);
         default:
            return null;
      }
   }

   public static String getPercentCompleteText(Task task) {
      int percentComplete = task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue();
      if (percentComplete <= 0) {
         return ByteArrays.decode(new byte[0]);
      } else {
         return percentComplete < 100 ? ByteArrays.decode(new byte[0]) : ByteArrays.decode(new byte[0]);
      }
   }

   public static String getTextForCodeAndFlag(int code, boolean flag) {
      switch(code) {
         case 1:
            return flag ? ByteArrays.decode(new byte[0]) : ByteArrays.decode(new byte[0]);
         case 2:
            return ByteArrays.decode(new byte[0]);
         default:
            return ByteArrays.decode(new byte[0]);
      }
   }

   public static String getBooleanLabel(boolean value) {
      return value ? ByteArrays.decode(new byte[0]) : ByteArrays.decode(new byte[0]);
   }
}
