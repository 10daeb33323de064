// Stand-in for FastScroll (com.l4digital.fastscroll), which no registry serves: a RecyclerView
// with a scroll handle at its right edge that can be dragged, showing the adapter's section text
// (FastScroller.SectionIndexer) in a bubble while dragging.
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Draws a handle at the right edge, placed by the scroll offset. A touch-down within 24dp of that
 * edge starts a drag that jumps the list to the item at the finger's height. While dragging, the
 * adapter's section text shows in a circle until the finger lifts or the gesture is cancelled.
 */
public class FastScrollRecyclerView extends RecyclerView {

    /**
     * These colours are fixed in this stub, unlike the library, whose handle and bubble colours
     * can be set.
     */
    private static final int HANDLE_COLOR = 0xFF9E9E9E;
    private static final int BUBBLE_COLOR = 0xFF616161;
    private static final int BUBBLE_TEXT_COLOR = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;
    private boolean mDragging;
    private int mSectionPosition;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
    }

    private int scrollRange() {
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int range = scrollRange();
        if (range <= 0) return;
        float handleWidth = 6 * mDp, handleHeight = 48 * mDp, right = getWidth();
        float top = (getHeight() - handleHeight) * computeVerticalScrollOffset() / range;
        mPaint.setColor(HANDLE_COLOR);
        canvas.drawRect(right - handleWidth, top, right, top + handleHeight, mPaint);
        if (mDragging && getAdapter() instanceof FastScroller.SectionIndexer) {
            String text = ((FastScroller.SectionIndexer) getAdapter()).getSectionText(mSectionPosition);
            float radius = 28 * mDp, cx = right - handleWidth - 8 * mDp - radius;
            float cy = Math.max(radius, Math.min(getHeight() - radius, top + handleHeight / 2));
            mPaint.setColor(BUBBLE_COLOR);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(BUBBLE_TEXT_COLOR);
            canvas.drawText(text, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && scrollRange() > 0
                && e.getX() > getWidth() - 24 * mDp) {
            mDragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mDragging) return super.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        } else if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            // The finger's height over the list picks the item at that fraction of the adapter.
            int count = getAdapter().getItemCount();
            float fraction = Math.max(0f, Math.min(1f, e.getY() / getHeight()));
            mSectionPosition = Math.min(count - 1, (int) (fraction * count));
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(mSectionPosition, 0);
            } else {
                scrollToPosition(mSectionPosition);
            }
        }
        invalidate();
        return true;
    }
}
