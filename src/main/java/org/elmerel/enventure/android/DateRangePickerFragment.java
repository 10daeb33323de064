package org.elmerel.enventure.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Lets the user pick a start and an end date, and hands both to the listener when OK is pressed.
 * Months are 0-based, as Calendar.set takes them.
 */
public class DateRangePickerFragment extends DialogFragment {

    private OnDateRangeSelectedListener onDateRangeSelectedListener;

    private DatePicker startDatePicker;
    private DatePicker endDatePicker;

    /**
     * The listener is held only in a field, so it is set only when the dialog is created through
     * this method. Without allowFutureDates both dates end today, as in the app's other date
     * pickers.
     */
    public static DateRangePickerFragment newInstance(OnDateRangeSelectedListener callback,
                                                      boolean allowFutureDates) {
        DateRangePickerFragment fragment = new DateRangePickerFragment();
        fragment.onDateRangeSelectedListener = callback;

        final Bundle bundle = new Bundle();
        bundle.putBoolean("DATE_RANGE_ALLOW_FUTURE_DATES", allowFutureDates);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_date_range_picker, container, false);

        startDatePicker = v.findViewById(R.id.dateRangeStartPicker);
        endDatePicker = v.findViewById(R.id.dateRangeEndPicker);
        if (!getArguments().getBoolean("DATE_RANGE_ALLOW_FUTURE_DATES")) {
            startDatePicker.setMaxDate(System.currentTimeMillis());
            endDatePicker.setMaxDate(System.currentTimeMillis());
        }

        v.findViewById(R.id.dateRangeOkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDateRangeSelectedListener.onDateRangeSelected(startDatePicker.getDayOfMonth(),
                        startDatePicker.getMonth(), startDatePicker.getYear(),
                        endDatePicker.getDayOfMonth(), endDatePicker.getMonth(),
                        endDatePicker.getYear());
                dismiss();
            }
        });
        v.findViewById(R.id.dateRangeCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(int startDay, int startMonth, int startYear, int endDay,
                                 int endMonth, int endYear);
    }
}
