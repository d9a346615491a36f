/*
 * A FrameLayout that counts touch-down events per day and starts taking touches away from its
 * children once the count passes a threshold. The counter, the day key and the threshold are
 * static, so every instance of this layout in the process shares them, and the setters change them
 * for all instances. A new day is detected on the first touch-down whose date differs from the
 * stored one.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Date;

public class TouchCounterLayout extends FrameLayout {

    /**
     * With the default 10, the eleventh touch-down of a day is the first one intercepted.
     */
    static int threshold = 10;
    /**
     * Holds a "yyyyMMdd" string; null until the first touch-down, which then resets the counter.
     */
    static String lastDate;
    static int touchNum;

    protected Context context;

    public TouchCounterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
    }

    // Counts touch-downs per day and intercepts touches once the daily threshold is exceeded
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            String today = (String) DateFormat.format("yyyyMMdd", new Date());
            // When lastDate is null this is still true, because String.equals returns false for
            // null.
            if(!today.equals(lastDate)) {
                touchNum = 0;
                lastDate = today;
            }
            touchNum++;
        }
        // Evaluated for every event, not only touch-downs, so once the limit is passed the moves
        // and ups are intercepted too until a new day's first touch-down resets the count.
        return touchNum > threshold;
    }

    public String getLastDate() {
        return lastDate;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getTouchNum() {
        return touchNum;
    }

    public void setAdTouchLastDate(String lastDate) {
        // The field is static, so this changes the date for every instance.
        this.lastDate = lastDate;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTouchNum(int touchNum) {
        this.touchNum = touchNum;
    }
}
