// Stand-in for MultiContactPicker (com.wafflecopter.multicontactpicker), which no registry
// serves: starts ContactPickerActivity for a result and reads the chosen contacts from it.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class MultiContactPicker {

    static final String EXTRA_THEME = "com.wafflecopter.multicontactpicker.THEME";
    static final String EXTRA_HIDE_SCROLLBAR = "com.wafflecopter.multicontactpicker.HIDE_SCROLLBAR";
    static final String EXTRA_SHOW_TRACK = "com.wafflecopter.multicontactpicker.SHOW_TRACK";
    static final String EXTRA_RESULTS = "com.wafflecopter.multicontactpicker.RESULTS";

    private MultiContactPicker() {
    }

    /** The chosen contacts, in list order, from the picker's result Intent. */
    @SuppressWarnings("unchecked")
    public static List<ContactResult> obtainResult(Intent data) {
        List<ContactResult> results = data == null ? null
                : (List<ContactResult>) data.getSerializableExtra(EXTRA_RESULTS);
        return results == null ? new ArrayList<ContactResult>() : results;
    }

    public static class Builder {

        private final Activity mActivity;
        private final Intent mIntent;

        public Builder(Activity activity) {
            mActivity = activity;
            mIntent = new Intent(activity, ContactPickerActivity.class);
        }

        public Builder theme(int styleRes) {
            mIntent.putExtra(EXTRA_THEME, styleRes);
            return this;
        }

        public Builder hideScrollbar(boolean hide) {
            mIntent.putExtra(EXTRA_HIDE_SCROLLBAR, hide);
            return this;
        }

        /** Shows the fast-scroll track beside the list. */
        public Builder showTrack(boolean show) {
            mIntent.putExtra(EXTRA_SHOW_TRACK, show);
            return this;
        }

        // The plain list has no search icon and no section bubble, so these colours have nothing
        // to paint.
        public Builder searchIconColor(int color) {
            return this;
        }

        public Builder handleColor(int color) {
            return this;
        }

        public Builder bubbleColor(int color) {
            return this;
        }

        public Builder bubbleTextColor(int color) {
            return this;
        }

        /** The result reaches the builder's activity under this request code. */
        public void showPickerForResult(int requestCode) {
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
