// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar) written for this project:
// the callback a tap on a day cell fires.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    /** date is the tapped day, position its index in the range (0 = range start). */
    public abstract void onDateSelected(Calendar date, int position);
}
