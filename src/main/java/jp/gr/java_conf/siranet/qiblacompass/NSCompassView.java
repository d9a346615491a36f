/*
 * Draws a translucent center disc and a compass needle rotated by a stored bearing in degrees.
 * Callers set the bearing and trigger a redraw. onDraw sizes everything from the padding and
 * content size provided by the base class.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class NSCompassView extends CompassBaseView {
    float bearing;

    public NSCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs,
                              int defStyle) {
        super.init(context, attrs, defStyle);
        bearing = 0;
    }

    @Override
    protected void onDraw(Canvas cv) {
        super.onDraw(cv);

        int centerX = paddingLeft + contentWidth / 2;
        int centerY = paddingTop + contentHeight / 2;
        // The radius is half the shorter content side. For 400 by 300 content it is 150, the
        // stroke is 150/14 = 10 with integer division, and the scale is 1 - 10/150 ≈ 0.933.
        int length = ((contentWidth > contentHeight)? contentHeight : contentWidth ) / 2;
        setCenterX(centerX);
        setCenterY(centerY);
        setLength(length);
        float strokeWidth = length / 14;
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(128, 96, 96, 96));
        float scale = 1.0f - strokeWidth / length;
        drawCenterDot(cv, scale);
        // The same dot is drawn twice, first as a gray outline and then as a white fill, both at
        // half alpha.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 255, 255, 255));
        drawCenterDot(cv, scale);
        // save and restore keep the needle rotation from carrying over to later drawing on this
        // canvas.
        cv.save();
        rotateCanvas(cv, bearing);
        drawCompassNeedle(cv, 0.2f, 0.75f);
        cv.restore();
    }

    public float getBearing() {
        return bearing;
    }

    /**
     * Stores the value without redrawing. The change appears on the next onDraw, which the sensor
     * listener triggers with invalidate.
     */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
