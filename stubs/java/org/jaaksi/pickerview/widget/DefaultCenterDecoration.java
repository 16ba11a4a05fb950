// Stand-in for jaaksi pickerview's DefaultCenterDecoration: the two lines above and below a wheel's selected row.
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultCenterDecoration {

    public static int sDefaultLineColor = Color.LTGRAY;
    private final Paint mPaint = new Paint();

    public DefaultCenterDecoration() {
        mPaint.setColor(sDefaultLineColor);
    }

    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawLine(left, top, right, top, mPaint);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
    }
}
