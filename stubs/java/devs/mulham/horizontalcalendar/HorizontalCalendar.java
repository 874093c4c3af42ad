// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar) written for this project:
// the builder chain ResultadoFragment calls; a strip of day cells (top: day name, middle: day number,
// bottom: month) over the range, one selected (highlighted) cell; a tap selects and notifies the listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HorizontalCalendar {

    private static final int SELECTED_COLOR = 0xFF1B5E20;

    private final HorizontalCalendarView calendarView;
    private final Config config;
    private final int numberOnScreen;
    private final int cellWidth;
    private final List<Calendar> dates = new ArrayList<>();
    private int selected = -1;
    private HorizontalCalendarListener listener;

    private HorizontalCalendar(Builder builder) {
        calendarView = builder.activity.findViewById(builder.viewId);
        config = builder.config;
        config.calendar = this;
        numberOnScreen = builder.numberOnScreen;
        Calendar day = (Calendar) builder.startDate.clone();
        while (!day.after(builder.endDate)) {
            if (builder.defaultSelectedDate != null && sameDay(day, builder.defaultSelectedDate)) {
                selected = dates.size();
            }
            dates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        cellWidth = calendarView.getResources().getDisplayMetrics().widthPixels / numberOnScreen;
        // A cell is built for every day of the range at once, unlike the library, whose
        // HorizontalCalendarView is a RecyclerView that binds cells only as they scroll into view.
        for (int i = 0; i < dates.size(); i++) {
            final int position = i;
            LinearLayout cell = new LinearLayout(calendarView.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 8, 0, 8);
            for (int t = 0; t < 3; t++) {
                TextView text = new TextView(calendarView.getContext());
                text.setGravity(Gravity.CENTER);
                cell.addView(text);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    refresh();
                    scrollToSelected(true);
                    if (listener != null) {
                        listener.onDateSelected((Calendar) dates.get(position).clone(), position);
                    }
                }
            });
            calendarView.row.addView(cell, new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        refresh();
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                scrollToSelected(false);
            }
        });
    }

    public Config getConfig() {
        return config;
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    // Keeps the selected cell in the middle of the strip.
    private void scrollToSelected(boolean smooth) {
        if (selected < 0) {
            return;
        }
        int x = Math.max(0, (selected - numberOnScreen / 2) * cellWidth);
        if (smooth) {
            calendarView.smoothScrollTo(x, 0);
        } else {
            calendarView.scrollTo(x, 0);
        }
    }

    // Writes texts, sizes and highlight of every cell from the config and the selection.
    private void refresh() {
        for (int i = 0; i < dates.size(); i++) {
            LinearLayout cell = (LinearLayout) calendarView.row.getChildAt(i);
            boolean isSelected = i == selected;
            cell.setBackgroundColor(isSelected ? SELECTED_COLOR : Color.TRANSPARENT);
            String[] formats = {config.formatTopText, config.formatMiddleText, config.formatBottomText};
            boolean[] shown = {config.showTopText, true, config.showBottomText};
            float[] sizes = {config.sizeTopText, config.sizeMiddleText, config.sizeBottomText};
            for (int t = 0; t < 3; t++) {
                TextView text = (TextView) cell.getChildAt(t);
                text.setText(DateFormat.format(formats[t], dates.get(i)));
                text.setTextSize(sizes[t]);
                text.setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
                text.setVisibility(shown[t] ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Text formats, visibility and sizes (sp) of the three lines of a cell. */
    public static class Config {
        private HorizontalCalendar calendar;
        private String formatTopText = "EEE";
        private String formatMiddleText = "dd";
        private String formatBottomText = "MMM";
        private boolean showTopText = true;
        private boolean showBottomText = true;
        private float sizeTopText = 14;
        private float sizeMiddleText = 24;
        private float sizeBottomText = 14;

        public void setSizeTopText(float size) {
            sizeTopText = size;
            calendar.refresh();
        }

        public void setSizeMiddleText(float size) {
            sizeMiddleText = size;
            calendar.refresh();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private final Config config = new Config();
        private Calendar startDate;
        private Calendar endDate;
        private int numberOnScreen = 5;
        private Calendar defaultSelectedDate;

        /** viewId names the HorizontalCalendarView, looked up in the activity's attached views. */
        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOnScreen) {
            this.numberOnScreen = numberOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {
        private final Builder builder;

        private ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            builder.config.formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            builder.config.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            builder.config.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            builder.config.showTopText = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            builder.config.showBottomText = show;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
