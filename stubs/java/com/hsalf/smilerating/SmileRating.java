/* Small replacement for the SmileRating library (not served here): five faces; a touch selects one and tells the listener. */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int FACES = 5;
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedSmile = -1;
    private OnSmileySelectionListener listener;

    /**
     * Custom attributes given in attrs are not read here, unlike the library's view, which takes
     * its colours and labels from its own styleable attributes.
     */
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / FACES);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) FACES;
        for (int i = 0; i < FACES; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f, r = cell * (i == selectedSmile ? 0.45f : 0.35f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(cx - r / 3, cy - r / 4, r / 8, paint);
            canvas.drawCircle(cx + r / 3, cy - r / 4, r / 8, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 10);
            float mouth = (i - 2) * r / 8;
            canvas.drawLine(cx - r / 2, cy + r / 3 - mouth, cx, cy + r / 3 + mouth, paint);
            canvas.drawLine(cx, cy + r / 3 + mouth, cx + r / 2, cy + r / 3 - mouth, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int smile = Math.min(FACES - 1, Math.max(0, (int) (event.getX() * FACES / getWidth())));
            boolean reselected = smile == selectedSmile;
            // A touch switches the selection at once and only redraws, while the library animates
            // its selector sliding to the new face.
            setSelectedSmile(smile);
            if (listener != null) listener.onSmileySelected(smile, reselected);
        }
        return true;
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
