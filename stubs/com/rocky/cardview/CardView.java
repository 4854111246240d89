// Stand-in for com.rocky.cardview.CardView, which no registry here serves: the support library's CardView does the work.
package com.rocky.cardview;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends android.support.v7.widget.CardView {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
