// Stand-in for the Facebook Audience Network banner (an ad service, not rebuilt): an empty view
// that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
