/*
 * Decides whether a calendar exception covers a given date. appliesToDate and appliesToDay first
 * reject dates outside the exception's start and end range. matchesExceptionType then picks a
 * matcher by the exception's type code: a day and month each year, a week position and weekday
 * each year, a day of month, a week position and weekday every n months, chosen weekdays every n
 * weeks, or every n days. The monthly and weekly matchers count months or weeks from the range
 * start and require that count to be a multiple of the period, while the yearly matchers ignore
 * the period.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CalendarExceptions {
  /**
   * Java's % keeps the dividend's sign, so the remainder can be negative, and its absolute value
   * is compared against the smallest positive double, which only an exact zero passes: with period
   * 3, dates 6 days apart give zero and match, 7 days apart give ±1 and do not.
   */
  private static boolean matchesPeriodicDay(CalendarException item, DateTimeValue date) {
    double days = DateTimeValue.subtract(item.getStartRange(), date).getDays();
    double reminder = days % item.getPeriod();

    return (MathHelper.abs(reminder) < Double.MIN_VALUE);
  }

  /**
   * The range ends and the date are all cut to their date parts before comparing, so an exception
   * whose range ends on a day still applies at any time on that day.
   */
  public static boolean appliesToDate(CalendarException item, DateTimeValue date) {

    if (DateTimeValue.greaterThan(item.getStartRange().getDate(), date.getDate())
      || DateTimeValue.greaterThan(date.getDate(), item.getEndRange().getDate())) {
      return false;
    }
    return matchesExceptionType(item, date.copy());
  }

  /**
   * Type 0 matches every date already inside the range, while 7, 8 and any unlisted code never
   * match.
   */
  private static boolean matchesExceptionType(CalendarException item, DateTimeValue date) {
    switch (item.getType()) {
      case 0: {
        return true;
      }
      case 1: {
        return matchesYearlyDay(item, date.copy());
      }
      case 2: {
        return matchesYearlyPosition(item, date.copy());
      }
      case 3: {
        return matchesMonthDay(item, date.copy());
      }
      case 4: {
        return matchesMonthPosition(item, date.copy());
      }
      case 5: {
        return matchesWeekDay(item, date.copy());
      }
      case 6: {
        return matchesPeriodicDay(item, date.copy());
      }
      case 7: {
        return false;
      }
      case 8: {
        return false;
      }
      default: {
        return false;
      }
    }
  }

  /**
   * Unlike appliesToDate, the date argument is compared as given, so if it carries a time of day,
   * a time after the start of the range's last day compares greater and is rejected.
   */
  static boolean appliesToDay(CalendarException ce, DateTimeValue date) {
    if (DateTimeValue.greaterThan(ce.getStartRange().getDate(), date) || DateTimeValue.greaterThan(date, ce.getEndRange().getDate())) {
      return false;
    }

    return matchesExceptionType(ce, date.copy());
  }

  /**
   * Year and month are folded into one running month count so gaps cross year ends: with the range
   * starting November 2023 and period 2, January 2024 is 2 months on and matches if its day equals
   * the stored month day, while December 2023 is 1 month on and never does.
   */
  private static boolean matchesMonthDay(CalendarException orig, DateTimeValue day) {
    int month = day.getYear() * 12 + day.getMonth();
    int origMonth = orig.getStartRange().getYear() * 12 + orig.getStartRange().getMonth();
    boolean sameMonth = ((month - origMonth) % orig.getPeriod() == 0);
    if (sameMonth) {
      return (day.getDay() == orig.getMonthDay());
    }
    return false;
  }

  /**
   * Same running month count as matchesMonthDay, then both the week position within the month and
   * the weekday must match.
   */
  private static boolean matchesMonthPosition(CalendarException orig, DateTimeValue day) {
    int month = day.getYear() * 12 + day.getMonth();
    int origMonth = orig.getStartRange().getYear() * 12 + orig.getStartRange().getMonth();
    boolean sameMonth = ((month - origMonth) % orig.getPeriod() == 0);
    if (sameMonth) {
      return isMonthPositionMatch(orig.getMonthPosition(), day)
        && isMonthItemMatch(orig.getMonthItem(),
        day.getDayOfWeek());
    }
    return false;
  }

  private static boolean matchesWeekDay(CalendarException orig, DateTimeValue date) {
    int type = WeekDay.castToDayType(date.getDayOfWeek());

    if (DateTimeValue.lessThan(date, orig.getStartRange())) {
      return false;
    }

    // Weeks are counted from the day-of-week-0 day on or before the range start, not from the
    // start itself, so every day in the start's own week falls in week 0.
    double days = DateTimeValue.subtract(date, rewindToMidnight(orig.getStartRange().copy()).copy()).getTotalDays();

    // With period 2, a date 10 days after that anchor is in week 1 and is rejected; one 15 days
    // after is in week 2 and goes on to the weekday check.
    boolean samePeriod = (TypeUtil.toInt(days, 14) / 7 % orig.getPeriod() == 0);

    if (!samePeriod) {
      return false;
    }
    return orig.getDaysOfWeek().contains(type);
  }

  // steps back day by day until the day of week is 0
  private static DateTimeValue rewindToMidnight(DateTimeValue day) {
    // Modifies the passed value in place through copyTo and returns that same object.
    while (day.getDayOfWeek() != 0) {
      day.addDays(-1.0).copyTo(day);
    }

    return day;
  }

  /**
   * Year and period play no part: any in-range date whose day and month, converted through
   * ProjectDates.getMonthValue, equal the stored ones matches.
   */
  private static boolean matchesYearlyDay(CalendarException orig, DateTimeValue day) {
    return orig.getMonthDay() == day.getDay()
      && ProjectDates.getMonthValue(day.getMonth())
      == orig.getMonth();
  }

  /**
   * Yearly form of matchesMonthPosition: the month must match, then week position and weekday,
   * with no period check.
   */
  private static boolean matchesYearlyPosition(CalendarException orig, DateTimeValue day) {
    return ProjectDates.getMonthValue(day.getMonth())
      == orig.getMonth() && isMonthPositionMatch(orig.getMonthPosition(),
      day)
      && isMonthItemMatch(orig.getMonthItem(), day.getDayOfWeek());
  }

  /**
   * Item codes 3 to 9 pair in order with day-of-week 0 to 6, so the expected code is the weekday
   * plus 3; any other weekday value fails.
   */
  private static boolean isMonthItemMatch(int itemOfMonth, int dayOfWeek) {
    switch (dayOfWeek) {
      case 0: {
        return itemOfMonth == 3;
      }
      case 1: {
        return itemOfMonth == 4;
      }
      case 2: {
        return itemOfMonth == 5;
      }
      case 3: {
        return itemOfMonth == 6;
      }
      case 4: {
        return itemOfMonth == 7;
      }
      case 5: {
        return itemOfMonth == 8;
      }
      case 6: {
        return itemOfMonth == 9;
      }
      default: {
        return false;
      }
    }
  }

  // positions 0..3 are the first to fourth week of the month, 4 is its last days
  private static boolean isMonthPositionMatch(int itemOfMonth, DateTimeValue date) {
    int day = date.getDay();
    switch (itemOfMonth) {
      case 0: {
        return day < 8;
      }
      case 1: {
        return day < 15 && day > 7;
      }
      case 2: {
        return day < 22 && day > 14;
      }
      case 3: {
        return day < 29 && day > 21;
      }
      case 4: {
        // Adding seven days leaves the month only for its last seven days: in a 31-day month day
        // 25 lands on the next month's 1st and matches, day 24 lands on the 31st and does not, so
        // day 25 matches positions 3 and 4 both.
        return date.addDays(7.0).getMonth() != date.getMonth();
      }
      default: {
        return false;
      }
    }
  }
}
