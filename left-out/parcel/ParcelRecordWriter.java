package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

// Reads and writes a Parcel in key-value records:
// each record starts with a size int and a key int, followed by its content.
public final class ParcelRecordWriter extends ParcelRecordBase {

    public final Parcel parcel;    // the Parcel worked on
    public final int startPosition;    // start position
    public final int endPosition;      // end position
    public final String prefix;        // prefix
    public final SparseIntArray recordOffsets = new SparseIntArray();  // where each record starts

    public int currentKey = -1;    // key of the record being written
    public int readPosition;       // read position
    public int nextKey = -1;       // next key in the Parcel; -1 until a key has been read

    public ParcelRecordWriter(Parcel output) {
        // the Parcel, its data position as start, its data size as end, and an empty prefix
        this(output, output.dataPosition(), output.dataSize(), "", new m.b(), new m.b(), new m.b());
    }

    public ParcelRecordWriter(
        Parcel      parcel,
        int         startPosition,
        int         endPosition,
        String      prefix,
        m.b         recordMapping,
        m.b         recordIndices,
        m.b         recordSizes
    ) {
        super(recordMapping, recordIndices, recordSizes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.prefix = prefix;
    }

    /**
     * After seekKey finds a record, the parcel sits just past that record's header and
     * readPosition is at its end. The copy therefore spans only that record's content. The copy
     * shares all three mappings.
     */
    @Override public final ParcelRecordWriter duplicate() {
        return new ParcelRecordWriter(
            parcel, parcel.dataPosition(),
            readPosition == startPosition ? endPosition: readPosition,
            prefix + "  ", recordMapping, this.recordIndices, this.recordSizes
        );
    }

    @Override public final boolean seekKey(int key) {
        while (readPosition < endPosition) {
            if (nextKey == key) return true;
            // Keys are compared by their decimal strings, so records must be laid out in that
            // order. Seeking 10 stops at key 9, because "9" sorts after "10".
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) return false;
            parcel.setDataPosition(readPosition);
            int payloadSize = parcel.readInt();
            nextKey         = parcel.readInt();
            // The stored size includes the 8 header bytes, so adding it lands on the next record's
            // header.
            readPosition += payloadSize;
        }
        return nextKey == key;
    }

    @Override public final void beginKey(int key) {
        if (currentKey >= 0) {
            // Fill in the size of the previous record
            int openStart = recordOffsets.get(currentKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(openStart);
            parcel.writeInt(end - openStart);
            parcel.setDataPosition(end);
        }
        currentKey = key;
        // A negative key only closes the last record, so a writer ends with beginKey(-1).
        if (key < 0) return;
        // The offset is taken before the size and key ints, so a record with 12 content bytes gets
        // size 20.
        recordOffsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
