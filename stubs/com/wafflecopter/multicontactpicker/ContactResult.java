// Stand-in for MultiContactPicker (com.wafflecopter.multicontactpicker), which no registry
// serves: one contact chosen in ContactPickerActivity.
package com.wafflecopter.multicontactpicker;

import java.io.Serializable;
import java.util.List;

public class ContactResult implements Serializable {

    private final String mDisplayName;
    private final List<String> mPhoneNumbers;

    ContactResult(String displayName, List<String> phoneNumbers) {
        mDisplayName = displayName;
        mPhoneNumbers = phoneNumbers;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** The contact's numbers as stored, empty when it has none. */
    public List<String> getPhoneNumbers() {
        return mPhoneNumbers;
    }
}
