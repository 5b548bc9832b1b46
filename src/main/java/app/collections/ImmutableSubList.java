/*
 * Read-only view over a ReadOnlyList that keeps the source reference, a start offset and a length,
 * and maps each index by adding the offset, so no elements are copied.
 */
package app.collections;

import java.util.List;
import java.util.RandomAccess;

public final class ImmutableSubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList source;
    public final int offset;
    public final int subSize;

    public ImmutableSubList(ReadOnlyList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // The range is checked against the source size after source and offset are set; for
        // example, from 2 to 5 on a 10-element source gives subSize 3.
        ListChecks.checkRange(fromIndex, toIndex, source.size());
        this.subSize = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        ListChecks.checkIndex(index, this.subSize);
        return this.source.get(this.offset + index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        ListChecks.checkRange(fromIndex, toIndex, this.subSize);
        // Nested views point straight at the original source with offsets added; subList(1, 2) of
        // a view at offset 2 reads only source index 3.
        return new ImmutableSubList(this.source, this.offset + fromIndex, this.offset + toIndex);
    }

    @Override
    public int getSize() {
        return this.subSize;
    }
}
