/*
 * Builds the project's calendar list from row groups held in the localized string table context.
 * initialize creates an empty calendar list and a map from base-calendar uid to child uids, parses
 * every row into a Calendar, and only then resolves those uids into base-calendar links. Last, it
 * installs a CalendarCollection on the project. Linking runs after all rows are parsed, so a base
 * calendar that appears later than the calendars naming it is still found.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class CalendarReader5 extends ProjectContextBase {
  /**
   * Calendars in row order; filled by parseCalendarRow and wrapped into the project's collection
   * by populateCalendars.
   */
  private ItemList<Calendar> calendars;
  /**
   * Nine field names whose positions select the branch in applyField: 0 sets the name, 1 sets the
   * uid, and 2 to 8 are the seven week-day columns.
   */
  private static final NameTable keywordIndex =
      new NameTable(
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}),
          StringDecoder.decode(new byte[]{}));

  /**
   * Maps a base calendar's uid to the uids of every calendar that named it; written during parsing
   * and read once by linkBaseCalendars.
   */
  private Dictionary<Integer, ItemList<Integer>> childUidsByParent;

  CalendarReader5(Project project, LocalizedStringTable context) {
    super(project, context);
  }

  // Records the calendar's uid under the uid of its base calendar for later linking.
  private void linkChildCalendar(Calendar calendar, String parentKey) {
    // A null or empty key means the calendar has no base calendar, so nothing is recorded.
    if (!StringUtil.isNullOrEmpty(parentKey)) {
      var parentId = NumericParser.toInt(parentKey);
      // One-element array acting as the out parameter that tryGetValue fills with the existing
      // list.
      ItemList[] holder = {null};
      boolean found = childUidsByParent.tryGetValue(parentId, holder);
      var list = holder[0];
      // Appending to an existing list lets several children share a parent, e.g. calendars 2 and 3
      // both naming base 1 give the entry 1 -> [2, 3].
      if (found) {
        list.addItem(calendar.getUid());
      } else {
        var newList = new ItemList<Integer>();
        newList.addItem(calendar.getUid());
        childUidsByParent.addItem(parentId, newList);
      }
    }
  }

  private void populateCalendars() {
    linkBaseCalendars();
    getProject().setCalendars(new CalendarCollection(calendars, getProject()));
  }

  @Override
  void initialize() {
    calendars = new ItemList<>();
    childUidsByParent = new Dictionary<>();
    parseAllRows();
    populateCalendars();
  }

  private void parseCalendarRow(ItemList<String> row) {
    // Position of one column among the context's tokens; a row is skipped when it is empty or that
    // column is absent (index -1).
    var index = getContext().indexOf(StringDecoder.decode(new byte[]{}));
    if (row.size() <= 0 || index <= -1) {
      return;
    }

    var calendar = new Calendar();
    var baseCalendarName = StringUtil.EMPTY;
    // The cell of that column is split into a list that applyField passes to addWeekDay, which
    // reads one entry per week day from it.
    var names = ExtendedAttributeParser.splitNames(row.get(index));

    // Loops over the token count and reads row.get(i) for each, so a row needs at least as many
    // cells as there are tokens.
    for (var i = 0; i < getContext().getTokens().size(); i++) {
      var value = row.get(i);
      var fieldName = (String) getContext().getTokens().get(i);
      // The base-calendar column is handled here rather than in applyField; one particular marker
      // value is stored as empty, meaning no base calendar.
      if (StringDecoder.decode(new byte[]{}).equals(fieldName)) {
        baseCalendarName =
            StringDecoder.decode(new byte[]{})
                    .equals(value)
                ? StringUtil.EMPTY
                : value;
      } else {
        applyField(calendar, fieldName, value, names);
      }
    }

    // Only the uid is recorded here, because the base calendar may not have been parsed yet. The
    // uid column is read inside the loop above, so it is set before this call.
    linkChildCalendar(calendar, baseCalendarName);
    calendars.addItem(calendar);
  }

  private void parseAllRows() {
    Iterator iterator = getContext().getGroups().iterator();
    try {
      while (iterator.hasNext()) {
        parseCalendarRow((ItemList) iterator.next());
      }
    } finally {
      // Disposes the iterator on both normal exit and exception when it is closable.
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  private static void applyField(Calendar calendar, String fieldName, String value,
      ItemList<String> row) {
    // A field name whose index matches none of the cases is ignored.
    switch (keywordIndex.indexOf(fieldName)) {
      case 0:
        {
          calendar.setName(value);
          break;
        }
      case 1:
        {
          calendar.setUid(ExtendedAttributeParser.parseInt(value));
          break;
        }
      case 2:
        {
          // Day type is always valueIndex + 1, pairing day types 1 to 7 with entries 0 to 6 of the
          // split list. Case 8 therefore needs a list of at least seven entries.
          addWeekDay(1, 0, value, calendar, row);
          break;
        }
      case 3:
        {
          addWeekDay(2, 1, value, calendar, row);
          break;
        }
      case 4:
        {
          addWeekDay(3, 2, value, calendar, row);
          break;
        }
      case 5:
        {
          addWeekDay(4, 3, value, calendar, row);
          break;
        }
      case 6:
        {
          addWeekDay(5, 4, value, calendar, row);
          break;
        }
      case 7:
        {
          addWeekDay(6, 5, value, calendar, row);
          break;
        }
      case 8:
        {
          addWeekDay(7, 6, value, calendar, row);
          break;
        }
    }
  }

  private static void addWeekDay(
      int dayType, int valueIndex, String timesText, Calendar calendar, ItemList<String> row) {
    // One particular marker text means the day is left out, and no WeekDay is added.
    if (StringDecoder.decode(new byte[]{}).equals(timesText)) {
      return;
    }

    var day =
        new WeekDay(dayType, new WorkingTimeCollection(ExtendedAttributeParser.parseWorkingTimes(timesText)));
    // The working flag comes from isNoneValue applied to this day's entry in the split list, not
    // to the times text.
    day.setDayWorking(ExtendedAttributeParser.isNoneValue(row.get(valueIndex)));
    calendar.getWeekDays().add(day);
  }

  /**
   * For each recorded parent uid, the parent calendar is looked up. The entry is skipped when no
   * calendar has that uid or the child list is null. Then each child uid found among the calendars
   * gets the parent as its base calendar. Unknown child uids are skipped without error.
   */
  private void linkBaseCalendars() {
    Iterator iterator = childUidsByParent.iterator();
    try {
      while (iterator.hasNext()) {
        var entry = (KeyValuePair) iterator.next();
        var parent = ExtendedAttributeParser.findCalendar(((Integer) entry.getKey()).intValue(), calendars);
        if (parent == null || entry.getValue() == null) {
          continue;
        }

        Iterator childIterator = ((ItemList) entry.getValue()).iterator();
        try {
          while (childIterator.hasNext()) {
            var child = ExtendedAttributeParser.findCalendar(
                TypeUtil.cast(childIterator.next(), int.class).intValue(), calendars);
            if (child != null) {
              child.setBaseCalendar(parent);
            }
          }
        } finally {
          if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
            ((ClosableIterator) childIterator).dispose();
          }
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }
}
