/*
 * Base fragment for setup choice screens that binds a fast-scroll list (R.id.chooseRv) and a
 * progress bar from the layout, which must contain both ids, and receives the adapter's choice
 * callbacks.
 */
package org.elmerel.enventure.android.base;

import android.content.Context;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.l4digital.fastscroll.FastScrollRecyclerView;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.common.BaseSetupRecyclerViewAdapter;

public abstract class BaseSetupFragment extends BaseFragment implements
        BaseSetupRecyclerViewAdapter.OnChooseItemClickListener {


    @BindView(R.id.chooseRv)
    public FastScrollRecyclerView chooseRv;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
