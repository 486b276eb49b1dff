/* Stand-in for the a26c frame library's FakeBoldTextView (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView drawn with fake-bold paint (bold look for fonts without a bold face). */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }

    /** Sets the text, drawn fake-bold. */
    public void setBoldText(CharSequence text) {
        getPaint().setFakeBoldText(true);
        setText(text);
    }
}
