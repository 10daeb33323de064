// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry
// serves: a coachmark laid over the whole activity, a mask with the target left clear, a content
// text beside the target and a dismiss text.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseView extends FrameLayout {

    /** Where the singleUse keys of dismissed coachmarks are kept across runs. */
    private static final String PREFERENCES = "material_showcaseview_stand_in";

    private final Activity mActivity;
    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    private final Paint mMaskPaint = new Paint();
    private final Rect mTargetRect = new Rect();
    private final LinearLayout mTextBox;
    private final TextView mContentView;
    private final TextView mDismissView;
    private View mTarget;
    private boolean mDismissOnTouch;
    private String mSingleUseKey;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    placeAroundTarget();
                }
            };

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
        setClickable(true);
        mMaskPaint.setColor(0xDD000000);
        int padding = dp(24);

        mContentView = new TextView(activity);
        mContentView.setTextColor(0xFFFFFFFF);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mDismissView = new TextView(activity);
        mDismissView.setTextColor(0xFFFFFFFF);
        mDismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDismissView.setTypeface(Typeface.DEFAULT_BOLD);
        mDismissView.setPadding(0, padding / 2, 0, padding / 2);
        mDismissView.setVisibility(GONE);
        mDismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTextBox = new LinearLayout(activity);
        mTextBox.setOrientation(LinearLayout.VERTICAL);
        mTextBox.setPadding(padding, padding, padding, padding);
        mTextBox.addView(mContentView);
        mTextBox.addView(mDismissView);
        addView(mTextBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissOnTouch) dismiss();
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        mListeners.add(listener);
    }

    private SharedPreferences preferences() {
        return mActivity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
    }

    /**
     * Lays the coachmark over the activity, unless its singleUse key was dismissed before. The
     * listeners hear of it afterwards, from the main loop.
     * @return whether it is shown
     */
    boolean showOnce() {
        if (mSingleUseKey != null && preferences().getBoolean(mSingleUseKey, false)) return false;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        post(new Runnable() {
            @Override
            public void run() {
                for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
                    listener.onShowcaseDisplayed(MaterialShowcaseView.this);
                }
            }
        });
        return true;
    }

    /** Removes the coachmark, marks its singleUse key as seen and tells the listeners. */
    private void dismiss() {
        if (getParent() == null) return;
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        ((ViewGroup) getParent()).removeView(this);
        if (mSingleUseKey != null) preferences().edit().putBoolean(mSingleUseKey, true).apply();
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDismissed(this);
        }
    }

    /**
     * Finds the target within this overlay (it may be null, or not laid out yet) and puts the text
     * below it when it sits in the upper half, else above it; without a target, in the middle.
     */
    private void placeAroundTarget() {
        Rect rect = new Rect();
        if (mTarget != null && mTarget.isAttachedToWindow() && mTarget.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            mTarget.getLocationInWindow(target);
            getLocationInWindow(self);
            rect.set(target[0] - self[0], target[1] - self[1],
                    target[0] - self[0] + mTarget.getWidth(), target[1] - self[1] + mTarget.getHeight());
        }
        float y;
        if (rect.isEmpty()) {
            y = (getHeight() - mTextBox.getHeight()) / 2f;
        } else if (rect.centerY() < getHeight() / 2) {
            y = rect.bottom;
        } else {
            y = rect.top - mTextBox.getHeight();
        }
        if (!rect.equals(mTargetRect) || y != mTextBox.getTranslationY()) {
            mTargetRect.set(rect);
            mTextBox.setTranslationY(y);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = mTargetRect;
        if (r.isEmpty()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
            return;
        }
        canvas.drawRect(0, 0, getWidth(), r.top, mMaskPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mMaskPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mMaskPaint);
    }

    public static class Builder {

        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mView = new MaterialShowcaseView(activity);
        }

        /** The view left clear of the mask; null covers the whole screen. */
        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mView.mContentView.setText(text);
            return this;
        }

        /** A tap on this text dismisses the coachmark. */
        public Builder setDismissText(CharSequence text) {
            mView.mDismissView.setText(text);
            mView.mDismissView.setVisibility(VISIBLE);
            return this;
        }

        /** A tap anywhere dismisses the coachmark. */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setMaskColour(int colour) {
            mView.mMaskPaint.setColor(colour);
            return this;
        }

        /** Once dismissed, a coachmark with this key is never shown again. */
        public Builder singleUse(String key) {
            mView.mSingleUseKey = key;
            return this;
        }

        /** The clear area is the target's bounding rectangle, the only shape drawn here. */
        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return mView;
        }

        public MaterialShowcaseView show() {
            mView.showOnce();
            return mView;
        }
    }
}
