package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import app.common.core.Styleable;

/**
 * A TextView that can show its text trimmed to trimLength characters (followed by ".....")
 * or in full. trimLength is read from the xml attributes or set via setTrimLength.
 */
public class ExpandableTextView extends VideoTextView {

    /**
     * trim the text to this length when in the contracted state
     */
    private int trimLength;
    /**
     * true while the trimmed text is displayed
     */
    private boolean expanded = true;
    /**
     * the original text set in setText
     */
    private CharSequence originalText;
    /**
     * the trimmed text, or the original text when it is short enough
     */
    private CharSequence trimmedText;
    /**
     * the text_appearance buffer type as set in setText
     */
    private BufferType bufferType;


    /**
     * Null attrs supplies no XML values, so trimLength falls back to 100.
     */
    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // retrieve XML attributes
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ExpandableTextView);
        // Index 0 of the Styleable.ExpandableTextView array; 100 applies when the attribute is
        // absent.
        trimLength = typedArray.getInt(0, 100);
        trimmedText = buildTrimmedText(originalText);
        applyDisplayText();
        // The typed array must be recycled once read and not touched afterwards.
        typedArray.recycle();
        //noinspection Convert2Lambda

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * builds the trimmed text, or returns the original text when it is not longer than trimLength
     */
    private CharSequence buildTrimmedText(CharSequence src) {
        // Reads originalText, not src, so callers must assign originalText first. Null, or text no
        // longer than trimLength, comes back unchanged; longer text is cut and "....." appended.
        if (originalText != null && originalText.length() > trimLength)
            return new SpannableStringBuilder(originalText, 0, trimLength).append(".....");
        else
            return originalText;
    }

    /**
     * re-displays text_appearance, must call due to TextView restrictions
     */
    private void applyDisplayText() {
        //force text recalculation
        super.setText(getDisplayableText(), bufferType);
    }

    /**
     * get the current text to be displayed, based on text, trimmedText, and expanded state
     */
    private CharSequence getDisplayableText() {
        return expanded ? trimmedText : originalText;

    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * toggle the expanded state of this view and change the text accordingly
     */
    public void toggleExpanded() {
        // Flipping the flag alone changes nothing on screen; applyDisplayText pushes the other
        // text to the view.
        expanded = !expanded;
        applyDisplayText();
        requestFocusFromTouch();
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    /**
     * set text_appearance and trim
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Order matters: buildTrimmedText reads originalText, so it is stored before trimming.
        originalText = text;
        trimmedText = buildTrimmedText(text);
        bufferType = type;
        // applyDisplayText goes through super.setText, so this override is not re-entered and
        // originalText keeps the full text.
        applyDisplayText();
    }

    /**
     * set a new trim length
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // The trimmed text depends on trimLength, so it is rebuilt and redisplayed; a null
        // originalText stays null.
        trimmedText = buildTrimmedText(originalText);
        applyDisplayText();
    }


}
