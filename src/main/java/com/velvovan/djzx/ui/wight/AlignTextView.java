/*
 * Justifies text by drawing each laid-out line itself. The final line of each paragraph, and any
 * line with fewer than two characters, is drawn left-aligned; every other line spreads its spare
 * width evenly between characters.
 */
package com.velvovan.djzx.ui.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 两端对齐的TextView：除段落末行外，每行把剩余宽度平均分到字符之间
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // No layout exists before the first measure, so the default drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped for laid-out text, so the paint takes the current state's color
        // here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int left = getCompoundPaddingLeft();
        int width = getWidth() - left - getCompoundPaddingRight();
        int top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // A line that ends in a newline, or the view's last line, closes a paragraph.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float y = top + layout.getLineBaseline(i);
            int count = line.codePointCount(0, line.length());
            if (lastOfParagraph || count < 2) {
                canvas.drawText(line, left, y, paint);
                continue;
            }
            // Example: a width of 300, a line measuring 240 and 5 code points give a gap of (300 -
            // 240) / 4 = 15, so the last character ends at the right edge.
            float gap = (width - paint.measureText(line)) / (count - 1);
            float x = left;
            for (int j = 0; j < line.length(); ) {
                // Stepping by code point keeps each surrogate pair together in one drawText call.
                int end = line.offsetByCodePoints(j, 1);
                String ch = line.substring(j, end);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                j = end;
            }
        }
    }
}
