package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

// 以鍵-值區塊讀寫 Parcel：
// 每個區塊以一個大小 int 與一個鍵 int 開頭，後接內容。
public final class ParcelRecordWriter extends ParcelRecordBase {

    public final Parcel parcel;    // 操作的 Parcel 物件
    public final int startPosition;    // 起始位置
    public final int endPosition;      // 結束位置
    public final String prefix;        // 前序
    public final SparseIntArray recordOffsets = new SparseIntArray();  // 區塊資料的起始位置

    public int currentKey = -1;    // Parcel 正在處理的鍵
    public int readPosition;       // 讀取的位置
    public int nextKey = -1;       // Parcel 下一個鍵，-1 代表尚未讀到鍵

    public ParcelRecordWriter(Parcel output) {
        // Parcel 物件、目前的資料區起始位置、結束位置、空字串前序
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
            // 回填上一個區塊的大小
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
