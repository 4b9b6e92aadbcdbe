/*
 * Draws the 26 letters in equal-height cells down the view and maps a touch's Y position to a cell
 * index. onTouchEvent stores the selected index, redraws so that letter turns red, and calls the
 * callback only when the index changes. Lifting or cancelling the touch clears the selection.
 */
package com.android.tinglan.evergreen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z 索引栏: letters spread evenly over the height; touching or sliding over one reports its
 * index and letter.
 */
public class SideBar extends View {

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An upper bound for the letter size. On a short view the size shrinks to 80% of a cell.
     */
    private final float mMaxTextSize;
    private int mSelectIndex = -1;
    private ISideBarSelectCallBack mCallBack;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // For example, a height of 520 px gives 20 px cells and a text size of at most 16 px.
        mPaint.setTextSize(Math.min(mMaxTextSize, cell * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelectIndex ? Color.RED : Color.DKGRAY);
            // The baseline sits at the cell top plus half of (cell + text size), raised by half
            // the descent. For letter 0 with a 20 px cell and 16 px text, that is 18 px minus half
            // the descent.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2f - mPaint.descent() / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales Y by 26 over the height: Y = 260 on a 520 px view gives index 13.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Clamped because a finger sliding above or below the view keeps reporting Y
                // values outside it.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Prevents repeated callbacks while the finger stays within one cell.
                if (index != mSelectIndex) {
                    mSelectIndex = index;
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
