/*
 * Builds a SpannableString whose tagged ranges become clickable. Ranges come from findRanges,
 * which searches this text with a regex, or from setRanges. setData pairs values with those ranges
 * by position, and attachTo wraps each range in a TagClickableSpan and installs TagMovementMethod
 * on the TextView. Each call reads the ranges as they are at that moment, so setSpanColor, setData
 * and attachTo must follow the range step. setTextColor must come before attachTo, which copies
 * the colours into the movement method.
 */
package tech.selrodor.videoediting.ui.tags;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagText extends SpannableString {

    private ArrayList<Range> ranges = new ArrayList<>();
    private ArrayMap<Range, Object> tagData = new ArrayMap<>();
    private int textColor;
    private int backgroundColor;
    private int padding;
    private int spanColor;
    private Context context;

    private TagText(Context context, CharSequence source) {
        super(source);
        this.context = context;
    }

    public static TagText create(CharSequence source) {
        // appContext is null until ContextProvider.onCreate has run.
        return new TagText(ContextProvider.appContext, source);
    }

    public TagText setSpanColor(@ColorRes int colorRes) {
        spanColor = ContextCompat.getColor(context, colorRes);
        for (Range range : ranges) {
            // Only ranges present now are coloured; ranges set later get no ForegroundColorSpan.
            setSpan(new ForegroundColorSpan(spanColor), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public TagText findRanges(String format) {
        ranges.clear();
        List<Range> foundRanges = TagFinder.findMatches(toString(), format);
        ranges.addAll(foundRanges);
        return this;
    }

    /**
     * Value i goes to range i. More values than ranges throws IndexOutOfBoundsException, and fewer
     * leaves the later ranges with null data. Keys compare by Range equality, so two equal ranges
     * share one entry and the later value wins.
     */
    public TagText setDataList(List<Object> stringsData) {
        int i = 0;
        for (Object data : stringsData) {
            tagData.put(ranges.get(i++), data);
        }
        return this;
    }

    public TagText setRanges(List<Range> ranges) {
        this.ranges.clear();
        this.ranges.addAll(ranges);
        return this;
    }

    public TagText setTextColor(@ColorRes int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public TagText attachTo(TextView textView, OnTagClickListener clickListener) {
        for (Range range : ranges) {
            CharSequence text = subSequence(range.start, range.end);
            TagClickableSpan tagSpan = new TagClickableSpan(text, tagData.get(range), range, clickListener);
            setSpan(tagSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        installMovementMethod(textView);
        return this;
    }

    public TagText setData(Object...tagData) {
        setDataList(Arrays.asList(tagData));
        return this;
    }

    private void installMovementMethod(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(new TagMovementMethod(textColor, backgroundColor, padding));
    }

    /**
     * Returns the live list, so the caller's changes alter what later calls use.
     */
    public List<Range> getRanges() {
        return ranges;
    }
}
