// Stand-in for the GridPasswordView library (com.jungly.gridpasswordview): only the members this app calls.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridPasswordView extends View {
    /**
     * Fixed at six here, whereas GridPasswordView reads the cell count from its layout attributes,
     * with six as the default.
     */
    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        boolean beforeInput(int length);

        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        super(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void appendPassword(String text) {
        if (listener != null && !listener.beforeInput(password.length()) || password.length() >= LENGTH) return;
        password.append(text, 0, Math.min(text.length(), LENGTH - password.length()));
        changed();
    }

    public void deletePassword() {
        if (password.length() == 0) return;
        password.setLength(password.length() - 1);
        changed();
    }

    public void clearPassword() {
        password.setLength(0);
        changed();
    }

    private void changed() {
        invalidate();
        if (listener == null) return;
        listener.onTextChanged(password.toString());
        if (password.length() == LENGTH) listener.onInputFinish(password.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / LENGTH, h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < LENGTH; i++) canvas.drawRect(i * w, 0, (i + 1) * w, h, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < password.length(); i++) canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, paint);
    }
}
