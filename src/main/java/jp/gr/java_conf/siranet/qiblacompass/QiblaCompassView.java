/*
 * Draws the qibla indicator: a yellow disc with an inner blur, an arrow and a text label, all
 * rotated together about the view centre. The centre and scale come from the content area measured
 * in CompassBaseView.onDraw. The rotation angle is the qibla bearing minus the sum of azimuth and
 * declination, converted from radians to degrees.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class QiblaCompassView extends CompassBaseView {
    public QiblaCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // BlurMaskFilter takes effect only in software rendering, so the view layer is switched to
        // software before drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        int cx = paddingLeft + contentWidth / 2;
        int cy = paddingTop + contentHeight / 2;
        // Half of the smaller content side, so a unit radius fits the view: a 1040x1600 content
        // area gives 520.
        int length = contentWidth <= contentHeight ? contentWidth / 2 : contentHeight / 2;

        setCenterX(cx);
        setCenterY(cy);
        setLength(length);

        canvas.save();
        // For example, bearing 1.0, azimuth 0.5 and declination 0.1 radians give 0.4 radians,
        // about 22.9 degrees.
        rotateCanvas(canvas, (float) Math.toDegrees(qiblaBearing - (azimuth + declination)));

        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 0, 0, 0));
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.argb(255, 128, 128, 0));
        paint.setStyle(Paint.Style.FILL);
        // The olive disc underneath shows through where the blurred yellow disc drawn next fades.
        drawCenterDot(canvas, 0.8f);

        paint.setColor(Color.argb(255, 255, 255, 0));
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(length * 0.8f, BlurMaskFilter.Blur.INNER));
        drawCenterDot(canvas, 0.8f);

        // The filter is cleared so the arrow and label are drawn sharp.
        paint.setMaskFilter(null);
        drawPointer(canvas, 0.3f, 0.65f);

        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(length * 0.45f);
        paint.setTypeface(Typeface.SERIF);
        // At y=-0.4 the label sits below the centre and turns with the arrow, since the canvas is
        // still rotated.
        drawLabel(canvas, getResources().getString(R.string.qibra), 0.0f, -0.4f);

        // Restoring undoes the rotation saved before drawing began.
        canvas.restore();
    }
}
