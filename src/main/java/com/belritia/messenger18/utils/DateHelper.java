/*
 * Formats a date for a list-style label as a time for today, a short weekday for the last few
 * days, or day plus short month otherwise. All "now" checks go through nowOverride when it is set,
 * so a fixed clock can be supplied through the constructor while the no-argument constructor uses
 * the real current time.
 */
package com.belritia.messenger18.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DateHelper {

    private DateTime nowOverride; // used instead of the current time when set

    public DateHelper() {
        this(null);
    }

    public DateHelper(DateTime nowOverride) {
        this.nowOverride = nowOverride;
    }

    /**
     * With an override, the date is today only when year, month and day all match those of the
     * override.
     */
    public boolean isToday(DateTime date) {
        if (nowOverride != null) {
            boolean year = nowOverride.year().equals(date.year());
            boolean month = nowOverride.monthOfYear().equals(date.monthOfYear());
            boolean day = nowOverride.dayOfMonth().equals(date.dayOfMonth());
            return year && month && day;
        } else {
            return DateUtils.isToday(date);
        }
    }

    public boolean isInSpanOfGivenDays(DateTime date, int spanInDays) {
        DateTime now;
        if (nowOverride != null) {
            now = nowOverride;
        } else {
            now = new DateTime();
        }
        // Counts whole days from date to now; a date later than now gives a negative count, which
        // also passes the check below.
        Days days = Days.daysBetween(date, now);
        // Span 3 accepts counts 0 to 3: a date 3 days and 2 hours back gives 3 and passes, one 4
        // days back gives 4 and fails.
        return days.isLessThan(Days.days(spanInDays + 1));
    }

    public String getDayRepresentationFromDate(Date date) {
        // A null date yields this empty string.
        String formattedDate = "";

        if (date != null) {
            DateTime givenDate = new DateTime(date);

            // Today is tested first because today's dates also fall inside the 3-day span.
            if (isToday(givenDate)) {
                formattedDate = new SimpleDateFormat("HH:mm").format(date);
            } else if (isInSpanOfGivenDays(givenDate, 3)) {
                formattedDate = givenDate.dayOfWeek().getAsShortText();
            } else {
                formattedDate = givenDate.dayOfMonth().getAsText() +
                        " " +
                        givenDate.monthOfYear().getAsShortText();
            }
        }

        return formattedDate;
    }
}
