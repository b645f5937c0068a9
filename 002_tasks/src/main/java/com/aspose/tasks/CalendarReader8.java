/*
 * Fills a Calendar from one XML element in a fixed order: name, uid and guid, optional base
 * calendar, week days, exceptions, working times, then the baseline flag. Week days and working
 * times go element by element through MspdiXmlHelper.forEachChild with their own readers, and
 * exceptions go through CalendarExceptionReader2.readChildren. path[0] holds the current location
 * string; it is set again before each section, and the caller's value is kept in parentPath.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlConvert;

class CalendarReader8 extends ParserContextBase {
   public  CalendarReader8(Project project, ParseErrorCallback callback){
      super(project, callback);
   }

   @Override
   public Object parse(XmlElement node, Object target, String[] path){
      // The target must already be a Calendar; any other object makes this cast throw
      // ClassCastException.
      Calendar calendar = (Calendar)target;
      String parentPath = path[0];
      path[0] = StringUtil.concat(new String[]{});
      calendar.setName(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));
      // Uid and guid are read while path[0] is built from the caller's path plus a suffix, not
      // from a fresh value.
      path[0] = StringUtil.concat(new String[]{parentPath, StringDecoder.decode(new byte[]{})});
      calendar.setUid(XmlConvert.toInt(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))));
      calendar.setGuid(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));
      path[0] = StringUtil.concat(new String[]{});
      int baseCalendarUid = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));
      // A base calendar is set only for a uid of zero or more; -1 and below leave it unset. It is
      // created from the uid alone, not looked up among the project's calendars.
      if (baseCalendarUid > -1) {
         path[0] = StringUtil.concat(new String[]{});
         calendar.setBaseCalendar(new Calendar(baseCalendarUid));
      }

      XmlElement child = ProjectAttributeHelper.findFirstChild(node, StringDecoder.decode(new byte[]{}));
      // Each of the three list sections is skipped when its child element is absent, so the
      // calendar keeps whatever it already held for that part.
      if (child != null) {
         path[0] = StringUtil.concat(new String[]{});
         WeekDayReader2 weekDayReader = new WeekDayReader2(this.getProject(), this.getParseErrorCallback());
         MspdiXmlHelper.forEachChild(child.getElementsByTagName(StringDecoder.decode(new byte[]{})), weekDayReader, calendar, path[0], StringDecoder.decode(new byte[]{}), path);
      }

      child = ProjectAttributeHelper.findFirstChild(node, StringDecoder.decode(new byte[]{}));
      if (child != null) {
         path[0] = StringUtil.concat(new String[]{});
         // This reader gets an ExpressionBuilder wrapping the error callback, not the callback
         // itself.
         CalendarExceptionReader2 exceptionReader = new CalendarExceptionReader2(this.getProject(), new ExpressionBuilder(this.getParseErrorCallback()));
         exceptionReader.readChildren(child, calendar, StringDecoder.decode(new byte[]{}));
      }

      child = ProjectAttributeHelper.findFirstChild(node, StringDecoder.decode(new byte[]{}));
      if (child != null) {
         path[0] = StringUtil.concat(new String[]{});
         WorkingTimeListReader workingTimeReader = new WorkingTimeListReader(this.getProject(), this.getParseErrorCallback());
         MspdiXmlHelper.forEachChild(child.getElementsByTagName(StringDecoder.decode(new byte[]{})), workingTimeReader, calendar, path[0], StringDecoder.decode(new byte[]{}), path);
      }

      path[0] = StringUtil.concat(new String[]{});
      calendar.setBaselineFlag(ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))).Clone());
      return calendar;
   }
}
