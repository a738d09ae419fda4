/*
 * Adapts a LocationDatabase to the raw Iterable interface so it can drive a for-each loop.
 */
package app.wrap;

import app.data.LocationDatabase;
import app.location.ItemIterator;

import java.util.Iterator;

public final class ItemIterable implements Iterable {

    public final LocationDatabase source;

    public ItemIterable(LocationDatabase locationDatabase) {
        this.source = locationDatabase;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new ItemIterator over the same stored database, so the caller can
        // iterate more than once.
        return new ItemIterator(this.source);
    }
}
