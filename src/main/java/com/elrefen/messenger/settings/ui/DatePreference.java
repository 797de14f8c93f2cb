/*
 * Dialog preference holding an optional date, shown as a dd/MM/yyyy summary and reported to the
 * change listener on every set; when no date is set, getDate falls back to 1 January 1980.
 */
package com.elrefen.messenger.settings.ui;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePreference extends DialogPreference {
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final int DEFAULT_DAY = 1;
    private static final int DEFAULT_MONTH = 0;
    private static final int DEFAULT_YEAR = 1980;
    public static final String NOT_VALID_VALUE_CHARACTER = "-";
    private SimpleDateFormat simpleDateFormat;
    private Date value;

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatePreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    }

    public void setDate(Date date) {
        if (date == null) {
            this.value = null;
            // Letters in the pattern become dashes, so "dd/MM/yyyy" shows as "--/--/----".
            setSummary(DATE_FORMAT.replaceAll("[a-zA-Z]", NOT_VALID_VALUE_CHARACTER));
        } else {
            // A clone is stored so that later changes to the caller's Date do not alter this
            // value.
            this.value = (Date) date.clone();
            setSummary(this.simpleDateFormat.format(date));
        }
        if (getOnPreferenceChangeListener() != null) {
            // The listener is called after the value and summary are updated, with the date as
            // given, which may be null; its return value is ignored.
            getOnPreferenceChangeListener().onPreferenceChange(this, date);
        }
    }

    /**
     * Returns the stored instance itself when set, otherwise a newly built default date.
     */
    public Date getDate() {
        Date date = this.value;
        if (date == null) {
            return defaultDate();
        }
        return date;
    }

    public static Date defaultDate() {
        return defaultCalendar().getTime();
    }

    public static Calendar defaultCalendar() {
        // Calendar months start at 0, so this is 1 January 1980 at midnight in the default time
        // zone.
        return new GregorianCalendar(DEFAULT_YEAR, 0, 1);
    }
}
