/*
 * A TextView that loads avenirl_roman.otf from assets in each of its three constructors, so it
 * gets that typeface whether it is built in code or inflated from XML. Each instance loads the
 * font file itself. onDraw only delegates to TextView.
 */
package com.veltatia.maxvideoplayer.BackActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExitTextview extends TextView {

    public ExitTextview(Context context) {
        super(context);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf");
        setTypeface(typeface);
    }

    public ExitTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf");
        setTypeface(typeface);
    }

    public ExitTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "avenirl_roman.otf");
        setTypeface(typeface);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


}
