package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that measures to the size it is given rather than to the video's own size.
 */
public class VideoViewCustom extends VideoView {
    private int width;
    private int height;

    public VideoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so until setDimensions is called this view
        // measures 0 by 0.
        setMeasuredDimension(width, height);
    }
}
