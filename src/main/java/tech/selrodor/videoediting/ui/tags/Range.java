/*
 * Holds the start and end offsets of one tag and also serves as the key for tag data in TagText.
 * equals and hashCode use both fields, so Range.of(2, 7) hashes to 31*2+7 = 69. The fields are
 * public and mutable, so changing one after the range is used as a key loses that entry.
 */
package tech.selrodor.videoediting.ui.tags;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Range implements Serializable {

    public int start;
    public int end;

    private Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static Range of(int start, int end) {
        return new Range(start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Range.class != o.getClass()) return false;
        Range range = (Range) o;
        if (start != range.start) return false;
        return end == range.end;
    }

    @Override
    public int hashCode() {
        int result = start;
        result = 31 * result + end;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Range{" +
                "from=" + start +
                ", to=" + end +
                '}';
    }
}
