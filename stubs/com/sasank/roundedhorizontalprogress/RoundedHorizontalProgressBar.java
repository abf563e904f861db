// Small working replacement for RoundedHorizontalProgressBar (com.sasank.roundedhorizontalprogress):
// a horizontal ProgressBar (max 100) whose animateProgress runs the progress between two values.
package com.sasank.roundedhorizontalprogress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    private ObjectAnimator animator;

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    /** Moves the progress from "from" to "to" over durationMs milliseconds. */
    public void animateProgress(int durationMs, int from, int to) {
        if (animator != null) {
            animator.cancel();
        }
        setProgress(from);
        animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(durationMs);
        animator.start();
    }
}
