/*
 * Builds Calendar values for today and tomorrow and formats dates as text in the device's default
 * locale. getDefaultDate uses one shared dd.MM.yyyy formatter, while format and
 * convertIntervalDate create a new formatter on each call. convertIntervalDate reads its input as
 * seconds since the epoch and renders it in UTC.
 */
package com.calsatec.clevvermailadmin.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtil {
    /**
     * set the default date's template
     */
    const val DEFAULT_DATE_FORMAT = "dd.MM.yyyy"

    /**
     * One instance is shared by every getDefaultDate call.
     */
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat = SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault())

    /**
     * Get now time of Calendar
     * @return now time
     */
    fun getCalendarToday() : Calendar {
        // Get Current Date
        return Calendar.getInstance()
    }

    /**
     * Get tomorrow of Calendar
     * @return tomorrow
     */
    fun getCalendarTomorrow(): Calendar {
        val tomorrow = Calendar.getInstance()
        // Calendar.add carries over into the month and year, so 31 Dec becomes 1 Jan.
        tomorrow.add(Calendar.DATE, 1)
        return tomorrow
    }

    /**
     * Get default date with now
     *
     * @return date which is formatted by DEFAULT_DATE_FORMAT
     */
    fun getDefaultDate() : String {
        return simpleDateFormat.format(getCalendarToday().time)
    }

    fun format(cal: Calendar, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(cal.time)
    }

    const val FORMAT_LONG_DATE = "dd/MM/yyyy HH:mm"
    fun convertIntervalDate(intervalDate: Long?, formatDate: String): String {
        // A null input gives an empty string instead of a date.
        if (intervalDate == null)
            return ""
        val sdf = SimpleDateFormat(formatDate, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Converts seconds to milliseconds: 86400 becomes 86400000 ms, which FORMAT_LONG_DATE
        // renders in UTC as 02/01/1970 00:00.
        val convertMillis = intervalDate * 1000
        val currentDateString = sdf.format(Date(convertMillis))
        // The formatted text is parsed back with the same pattern and UTC zone and then formatted
        // again; if parsing fails, the raw number is returned as text.
        val currentDate: Date = try {
            sdf.parse(currentDateString)!!
        } catch (e: Exception) {
            DebugLog.e(e.message + "")
            return intervalDate.toString()
        }
        val sdf1 = SimpleDateFormat(formatDate, Locale.getDefault())
        sdf1.timeZone = TimeZone.getTimeZone("UTC")
        return sdf1.format(currentDate)
    }
}
