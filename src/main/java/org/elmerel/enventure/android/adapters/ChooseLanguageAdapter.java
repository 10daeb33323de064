/*
 * Lists language names from a resource array and marks with a check image the row that matches the
 * current selection. The selection starts as the language stored in settings, and setSelectedItems
 * replaces it with the base class's mSelectedItem. Taps reach this adapter's click handling
 * because both the inflated row and its container register the adapter as their listener. Each
 * container carries its language display name as a tag under R.id.choose_position.
 */
package org.elmerel.enventure.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.BaseSetupRecyclerViewAdapter;
import org.elmerel.enventure.android.constants.Constants;

/**
 * Specialized adapter for languages list, enables the choosing of language
 */
public class ChooseLanguageAdapter extends BaseSetupRecyclerViewAdapter {

    private String[] mLanguageList;
    private String[] mLanguageCodeList;
    private String mSelectedLanguage;

    public ChooseLanguageAdapter(Context context, OnChooseItemClickListener listener) {
        super(context, listener);
        // Load languages from resources
        mLanguageList = context.getResources().getStringArray(R.array.language_options);
        mLanguageCodeList = context.getResources().getStringArray(R.array.language_options_code);

        // Preselect the language currently stored in the settings
        mSelectedLanguage = Constants.getUserLangFromSettings(mContext);
    }

    @Override
    public void setSelectedItems() {
        // Rows re-read mSelectedLanguage only in onBindView, so the check moves only when rows are
        // bound again.
        mSelectedLanguage = mSelectedItem;
    }

    @Override
    protected int getItemsCount() {
        // The count comes from the names array alone, and positions index only into it.
        return mLanguageList.length;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_setup_choose_simple, parent, false);
        view.setOnClickListener(this);
        return new ChooseLanguageViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ChooseLanguageViewHolder viewholder = (ChooseLanguageViewHolder) holder;
        String language = mLanguageList[position];

        viewholder.itemChooseTxt.setText(language);
        // Case is ignored, so a stored "english" still checks the row "English". mSelectedLanguage
        // must be non-null here.
        if (mSelectedLanguage.equalsIgnoreCase(language)) {
            viewholder.itemChooseSelect.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility on every bind, so a recycled row never keeps a check
            // from the language it showed before.
            viewholder.itemChooseSelect.setVisibility(View.GONE);
        }

        // The tag holds the display name, not a language code, so a reader of choose_position gets
        // the same text the row shows.
        viewholder.itemSetupChooseContainer.setTag(R.id.choose_position, language);
        viewholder.itemSetupChooseContainer.setOnClickListener(this);
    }

    @Override
    public String getSectionText(int position) {
        // Returns the first character of the name as a one-letter section label; for example,
        // "Deutsch" gives "D". An empty name would throw StringIndexOutOfBoundsException.
        return String.valueOf(mLanguageList[position].charAt(0));
    }

    public static class ChooseLanguageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSetupChooseContainer)
        View itemSetupChooseContainer;
        @BindView(R.id.itemChooseText)
        TextView itemChooseTxt;
        @BindView(R.id.itemChooseSelect)
        ImageView itemChooseSelect;

        public ChooseLanguageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields from itemView through the matching
            // ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
