// Stand-in for MultiContactPicker (com.wafflecopter.multicontactpicker), which no registry
// serves: lists the device's contacts with a check on each row and returns the checked ones.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads each contact's id and name, sorted by display name, into two parallel lists. It shows the
 * names in a multiple-choice list with an OK button. On OK it returns the checked contacts with
 * their phone numbers, which are queried only then, once per checked contact.
 */
public class ContactPickerActivity extends Activity {

    private final List<Long> mContactIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(MultiContactPicker.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);

        Cursor cursor = getContentResolver().query(Contacts.CONTENT_URI,
                new String[]{Contacts._ID, Contacts.DISPLAY_NAME}, null, null,
                Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mContactIds.add(cursor.getLong(0));
                mNames.add(cursor.getString(1));
            }
            cursor.close();
        }

        // This plain list has no search box, unlike the library's picker.
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mNames));
        mList.setVerticalScrollBarEnabled(!getIntent().getBooleanExtra(MultiContactPicker.EXTRA_HIDE_SCROLLBAR, false));
        mList.setFastScrollEnabled(getIntent().getBooleanExtra(MultiContactPicker.EXTRA_SHOW_TRACK, false));

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithChosen();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void finishWithChosen() {
        ArrayList<ContactResult> results = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mNames.size(); i++) {
            if (checked.get(i)) results.add(new ContactResult(mNames.get(i), phoneNumbers(mContactIds.get(i))));
        }
        setResult(RESULT_OK, new Intent().putExtra(MultiContactPicker.EXTRA_RESULTS, results));
        finish();
    }

    private ArrayList<String> phoneNumbers(long contactId) {
        ArrayList<String> numbers = new ArrayList<>();
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
                Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) numbers.add(cursor.getString(0));
            cursor.close();
        }
        return numbers;
    }
}
