// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with one wheel (NumberPicker)
// for each shown field of the date, kept inside the builder's range; OK hands the picked date to
// the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;

/**
 * The stub uses a plain AlertDialog with one NumberPicker per field in place of the library's own
 * wheel views, and it shows no unit labels.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private OnDismissListener onDismissListener;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show() {
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            final int index = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newVal - 1 : newVal);
                updateWheels();
            });
            if (i < builder.type.length && builder.type[i]) {
                row.addView(wheels[i]);
            }
        }
        updateWheels();
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (builder.timeSelectListener != null) {
                        builder.timeSelectListener.onTimeSelect(selected.getTime(), row);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
        dialog.show();
    }

    /** Keeps the selection inside the range and sets each wheel's bounds and value. */
    private void updateWheels() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? builder.startDate.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? builder.endDate.get(field) : selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // When no range is set, the year wheel spans 100 years either side of the selected
                // year and moves as that year changes; Android-PickerView defaults to a fixed span
                // of 1900 to 2100.
                min = atStart ? min : selected.get(field) - 100;
                max = atEnd ? max : selected.get(field) + 100;
            }
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Math.max(min, max) + shift);
            wheels[i].setMinValue(min + shift);
            wheels[i].setValue(selected.get(field) + shift);
            atStart = atStart && selected.get(field) == builder.startDate.get(field);
            atEnd = atEnd && selected.get(field) == builder.endDate.get(field);
        }
    }
}
