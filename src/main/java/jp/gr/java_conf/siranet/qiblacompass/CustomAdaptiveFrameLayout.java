/*
 * Sizes this layout to the adaptive banner. onMeasure gets the AdSize from ScreenUtils, converts
 * its dp width and height to pixels and records them as the measured size. It then measures
 * through the superclass with specs built from those pixel sizes.
 */
package jp.gr.java_conf.siranet.qiblacompass;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;

public class CustomAdaptiveFrameLayout extends TouchCounterLayout {

    public CustomAdaptiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
    }

    /**
     * AdViewのサイズはAdSizeにより決まっているので、ここで明示的にサイズ指定する。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // アダプティブバナーのサイズを取得する。
        AdSize adSize = ScreenUtils.getAdSize(context);

        // 幅だけでなく高さもdp単位で返されるので、pixel単位の値へ変換する。
        int reqWidth = (int)ScreenUtils.dpToPx(adSize.getWidth(), context);
        int reqHeight = (int)ScreenUtils.dpToPx(adSize.getHeight(), context);

        // ここでViewGroupと内包するViewのサイズを設定する。
        setMeasuredDimension(reqWidth, reqHeight);

        // 設定したサイズで表示する。
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only the modes of the parent's specs are kept, and their sizes are replaced. An EXACTLY
        // spec stays EXACTLY but now carries the banner's pixel size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(reqWidth, widthMode),
                        MeasureSpec.makeMeasureSpec(reqHeight, heightMode));
    }
}
