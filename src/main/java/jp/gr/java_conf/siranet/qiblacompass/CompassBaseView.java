/*
 * Base view that draws compass shapes in a unit coordinate system centred on the view. onDraw
 * reads a snapshot of azimuth, pitch, roll, bearing and declination from the shared CompassData
 * and measures padding and content size; a subclass must call super.onDraw first, then set centre
 * and length, then call the drawing helpers. The helpers map unit coordinates to pixels through
 * toScreenX and toScreenY, and they share one Paint and one Path, so each helper sets the paint
 * state it needs and leaves it changed for later calls. rotateCanvas turns the canvas about the
 * centre and reverses direction when the roll is large.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CompassBaseView extends View {

    protected double azimuth;
    protected double pitch;
    protected double roll;
    protected double declination;
    protected double qiblaBearing;
    /**
     * Shared by all helpers and kept between frames, so settings such as text size or a mask
     * filter persist until changed.
     */
    protected Paint paint = new Paint();
    protected Path path = new Path();
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    protected int viewWidth;
    protected int viewHeight;
    protected int contentWidth;
    protected int contentHeight;
    protected CompassData compass;
    protected int centerX;
    protected int centerY;
    /**
     * Pixels per unit coordinate; a value of 1.0 in the helpers spans this many pixels from the
     * centre.
     */
    protected int length;

    public CompassBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {

    }

    /**
     * Outlines an arrow pointing up the y axis: a shaft of total width `width` from y=0 to
     * height/2, then a head spanning -width to width that ends in a tip at y=height. With width
     * 0.3 and height 0.65 the shaft runs between x=±0.15, the head between ±0.3, and the tip sits
     * at y=0.65.
     */
    protected void drawPointer(Canvas canvas, float width, float height) {
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(255, 0, 0, 0));

        path.reset();
        path.moveTo(toScreenX(width / 2), toScreenY(0));
        path.lineTo(toScreenX(width / 2), toScreenY(height / 2));
        path.lineTo(toScreenX(width), toScreenY(height / 2));
        path.lineTo(toScreenX(0), toScreenY(height));
        path.lineTo(toScreenX(-width), toScreenY(height / 2));
        path.lineTo(toScreenX(-width / 2), toScreenY(height / 2));
        path.lineTo(toScreenX(-width / 2), toScreenY(0));
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Fills four triangles, one per quadrant, meeting at the centre: red above right, dark red
     * above left, white below right and grey below left, each reaching `width` sideways and
     * `height` vertically. A white dot of radius width/4 is then drawn on top.
     */
    protected void drawCompassNeedle(Canvas canvas, float width, float height) {
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(255, 255, 0, 0));

        path.reset();
        path.moveTo(toScreenX(0), toScreenY(0));
        path.lineTo(toScreenX(width), toScreenY(0));
        path.lineTo(toScreenX(0), toScreenY(height));
        path.close();

        canvas.drawPath(path, paint);

        paint.setColor(Color.argb(255, 255, 255, 255));

        path.reset();
        path.moveTo(toScreenX(0), toScreenY(0));
        path.lineTo(toScreenX(width), toScreenY(0));
        path.lineTo(toScreenX(0), toScreenY(-height));
        path.close();

        canvas.drawPath(path, paint);

        paint.setColor(Color.argb(255, 192, 0, 0));

        path.reset();
        path.moveTo(toScreenX(0), toScreenY(0));
        path.lineTo(toScreenX(-width), toScreenY(0));
        path.lineTo(toScreenX(0), toScreenY(height));
        path.close();

        canvas.drawPath(path, paint);

        paint.setColor(Color.argb(255, 192, 192, 192));

        path.reset();
        path.moveTo(toScreenX(0), toScreenY(0));
        path.lineTo(toScreenX(-width), toScreenY(0));
        path.lineTo(toScreenX(0), toScreenY(-height));
        path.close();

        canvas.drawPath(path, paint);

        paint.setColor(Color.argb(255, 255, 255, 255));
        drawCenterDot(canvas, width / 4);
    }

    protected void drawLabel(Canvas canvas, String label, float x, float y) {
        // Centres the text on (x, y): the width moves it left by half, and since ascent is
        // negative, subtracting (ascent+descent)/2 moves the baseline down so the glyphs are
        // centred vertically.
        float w = paint.measureText(label);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(label, toScreenX(x) - w / 2,
                toScreenY(y) - (fm.ascent + fm.descent) / 2, paint);
    }

    protected void rotateCanvas(Canvas canvas, float degree) {
        // Roll is compared with π/2, so it is in radians; beyond that magnitude the rotation is
        // applied in the opposite direction.
        if (Math.abs(roll) > Math.PI / 2) {
            canvas.rotate(-degree, centerX, centerY);
        } else {
            canvas.rotate(degree, centerX, centerY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Values are re-read on every draw, so the view shows whatever was last stored in
        // CompassData when invalidate leads to onDraw.
        compass = CompassData.getInstance();

        azimuth = compass.getAzimuth();
        pitch = compass.getPitch();
        roll = compass.getRoll();
        qiblaBearing = compass.getQiblaBearing();
        declination = compass.getDeclination();

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Content size excludes padding, for example a 1080-pixel width with 20 pixels of padding
        // on each side gives 1040.
        contentWidth = viewWidth - paddingLeft - paddingRight;
        contentHeight = viewHeight - paddingTop - paddingBottom;
    }

    private float toScreenX(float x) {
        // For example, with centerX 540 and length 400, x=0.3 maps to 540+120=660.
        return centerX + x * length;
    }

    private float toScreenY(float y) {
        // Screen y grows downward, so y is subtracted: positive unit y is drawn above the centre.
        return centerY - y * length;
    }

    protected void drawCenterDot(Canvas canvas, float ratio) {
        // Radius is ratio times length and uses the current paint, so callers set color and style
        // first.
        canvas.drawCircle(centerX, centerY, ratio * length, paint);
    }

    protected void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    protected void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    protected void setLength(int length) {
        this.length = length;
    }
}
