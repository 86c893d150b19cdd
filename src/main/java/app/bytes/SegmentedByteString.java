/*
 * Presents the bytes held in a Buffer's linked segments as a ByteString without copying them. The
 * constructor records each segment's backing array, its start position and the running end offset,
 * and every direct read maps a logical index onto one segment through segmentIndex. Byte lookup,
 * equality, range comparison, hashing, bulk copy and writing back into a Buffer walk the segments
 * in place. Substring, the encodings, case changes, reverse, toString, internalArray and
 * serialization first flatten the bytes into one contiguous array through toByteArray.
 */
package app.bytes;

import java.util.Arrays;

/**
 * The parent is built with a null array, so this class supplies its bytes through the overrides
 * below rather than through the parent's storage.
 */
final class SegmentedByteString extends ByteString {
    /**
     * One entry per segment, each the source segment's own data array, referenced rather than
     * copied.
     */
    final transient byte[][] segments;
    /**
     * Two halves of segments.length entries each: the first holds each segment's cumulative end
     * offset in this string, the second its start position inside its array. For segments holding
     * 3 and 5 bytes that start at positions 2 and 0, this is [3, 8, 2, 0].
     */
    final transient int[] segmentBounds;

    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Fails before any segment is walked if byteCount is negative or larger than the buffer's
        // size.
        Util.checkOffsetAndCount(buffer.size, 0, (long) byteCount);
        Segment segment = buffer.head;
        int segmentCount = 0;
        int offset = segmentCount;
        // The first pass only counts how many segments from the head are needed to cover
        // byteCount, so both arrays can be sized exactly; an empty segment raises an
        // AssertionError.
        while (offset < byteCount) {
            if (segment.limit != segment.pos) {
                offset += segment.limit - segment.pos;
                segmentCount++;
                segment = segment.next;
            } else {
                throw new AssertionError("s.limit == s.pos");
            }
        }
        this.segments = new byte[segmentCount][];
        this.segmentBounds = new int[(segmentCount * 2)];
        segment = buffer.head;
        offset = 0;
        int index = offset;
        while (offset < byteCount) {
            this.segments[index] = segment.data;
            offset += segment.limit - segment.pos;
            // The last segment may hold more bytes than requested, so its end offset is clamped to
            // byteCount, which is what size() later returns.
            if (offset > byteCount) {
                offset = byteCount;
            }
            this.segmentBounds[index] = offset;
            this.segmentBounds[this.segments.length + index] = segment.pos;
            // Flags the source segment because its data array is now also referenced by this
            // object.
            segment.shared = true;
            index++;
            segment = segment.next;
        }
    }

    private int segmentIndex(int pos) {
        // Searches the cumulative end offsets for pos + 1, because the byte at pos lies in the
        // first segment whose end exceeds pos. A miss returns the insertion point, recovered with
        // found ^ -1: with bounds [3, 8], pos 3 searches 4 and yields 1, while pos 2 finds 3 at
        // index 0.
        int found = Arrays.binarySearch(this.segmentBounds, 0, this.segments.length, pos + 1);
        return found >= 0 ? found : found ^ -1;
    }

    private ByteString asByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * Java serialization writes a contiguous ByteString in place of this object, since the segment
     * fields are transient.
     */
    private Object writeReplace() {
        return asByteString();
    }

    public ByteString substring(int beginIndex, int endIndex) {
        return asByteString().substring(beginIndex, endIndex);
    }

    public boolean equals(Object obj) {
        ByteString byteString = null;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            byteString = (ByteString) obj;
            // Sizes are compared first so rangeEquals only compares a range that fits in both
            // strings.
            if (byteString.size() != size() || !rangeEquals(0, byteString, 0, size())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so content whose hash is 0 is recomputed on every
        // call.
        int cached = this.hash;
        if (cached != 0) {
            return cached;
        }
        int segmentCount = this.segments.length;
        int s = 0;
        int result = 1;
        int segmentStart = 0;
        while (s < segmentCount) {
            byte[] data = this.segments[s];
            int pos = this.segmentBounds[segmentCount + s];
            // Runs from the segment's start position for as many bytes as it contributes, its end
            // offset minus the previous one, folding each signed byte into result * 31 + b in
            // string order.
            for (int limit = (this.segmentBounds[s] - segmentStart) + pos; pos < limit; pos++) {
                result = (result * 31) + data[pos];
            }
            segmentStart = this.segmentBounds[s];
            s++;
        }
        this.hash = result;
        return result;
    }

    public String asBase64() {
        return asByteString().asBase64();
    }

    public String asHex() {
        return asByteString().asHex();
    }

    byte[] internalArray() {
        return toByteArray();
    }

    public ByteString toAsciiLowercase() {
        return asByteString().toAsciiLowercase();
    }

    public ByteString toAsciiUppercase() {
        return asByteString().toAsciiUppercase();
    }

    public int size() {
        return this.segmentBounds[this.segments.length - 1];
    }

    public ByteString reverse() {
        return asByteString().reverse();
    }

    public byte[] toByteArray() {
        byte[] result = new byte[this.segmentBounds[this.segments.length - 1]];
        int segmentCount = this.segments.length;
        int offset = 0;
        int s = 0;
        while (s < segmentCount) {
            int pos = this.segmentBounds[segmentCount + s];
            int nextOffset = this.segmentBounds[s];
            // Copies the segment's share, nextOffset - offset bytes, from its start position into
            // the matching place in result.
            System.arraycopy(this.segments[s], pos, result, offset, nextOffset - offset);
            s++;
            offset = nextOffset;
        }
        return result;
    }

    public String asUtf8() {
        return asByteString().asUtf8();
    }

    public String toString() {
        return asByteString().toString();
    }

    public byte get(int pos) {
        // Rejects pos outside 0 to size - 1 before the segment lookup.
        Util.checkOffsetAndCount((long) this.segmentBounds[this.segments.length - 1], (long) pos, 1);
        int segment = segmentIndex(pos);
        // With bounds [3, 8, 2, 0], pos 5 falls in segment 1, whose offset is 3 and start is 0, so
        // index 2 of that segment's array is read.
        int segmentOffset = segment == 0 ? 0 : this.segmentBounds[segment - 1];
        int segmentPos = this.segmentBounds[this.segments.length + segment];
        return this.segments[segment][(pos - segmentOffset) + segmentPos];
    }

    void writeTo(Buffer buffer) {
        int segmentCount = this.segments.length;
        int s = 0;
        int offset = s;
        while (s < segmentCount) {
            int pos = this.segmentBounds[segmentCount + s];
            int nextOffset = this.segmentBounds[s];
            // Each new Segment wraps this object's array over the same range instead of copying
            // it.
            Segment segment = new Segment(this.segments[s], pos, pos + (nextOffset - offset), true, false);
            if (buffer.head == null) {
                // First segment forms a circular list with itself.
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                // Otherwise appends after the current tail, which is head.prev in the circular
                // list.
                buffer.head.prev.push(segment);
            }
            s++;
            offset = nextOffset;
        }
        // offset now equals the last cumulative bound, the total number of bytes appended.
        buffer.size += (long) offset;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        if (offset >= 0) {
            // Rejects a range that starts before 0 or runs past this string's end; the other
            // string's bounds are left to its own rangeEquals.
            if (offset <= size() - byteCount) {
                int segmentIndex = segmentIndex(offset);
                while (byteCount > 0) {
                    int segmentOffset = segmentIndex == 0 ? 0 : this.segmentBounds[segmentIndex - 1];
                    // Reduces to the smaller of byteCount and the bytes left in this segment after
                    // offset, so each step stays within one array.
                    int stepSize = Math.min(byteCount, (this.segmentBounds[segmentIndex] - segmentOffset) + segmentOffset - offset);
                    // Compares one chunk by passing this segment's array, with offset translated
                    // into that array, to the other string's byte-array comparison.
                    if (!other.rangeEquals(otherOffset, this.segments[segmentIndex], (offset - segmentOffset) + this.segmentBounds[this.segments.length + segmentIndex], stepSize)) {
                        return false;
                    }
                    offset += stepSize;
                    otherOffset += stepSize;
                    byteCount -= stepSize;
                    segmentIndex++;
                }
                return true;
            }
        }
        return false;
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset >= 0) {
            if (offset <= size() - byteCount) {
                if (otherOffset >= 0) {
                    // Both ranges must lie within their arrays; a failed bound check returns false
                    // rather than throwing.
                    if (otherOffset <= other.length - byteCount) {
                        int segment = segmentIndex(offset);
                        while (byteCount > 0) {
                            int segmentOffset = segment == 0 ? 0 : this.segmentBounds[segment - 1];
                            int stepSize = Math.min(byteCount, (this.segmentBounds[segment] - segmentOffset) + segmentOffset - offset);
                            // Same chunked walk as the ByteString overload, comparing each chunk
                            // directly against the plain array.
                            if (!Util.arrayRangeEquals(this.segments[segment], (offset - segmentOffset) + this.segmentBounds[this.segments.length + segment], other, otherOffset, stepSize)) {
                                return false;
                            }
                            offset += stepSize;
                            otherOffset += stepSize;
                            byteCount -= stepSize;
                            segment++;
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
