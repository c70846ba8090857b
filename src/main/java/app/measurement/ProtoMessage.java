/*
 * Lite message holding a name, two longs, a count and a list of items, with a presence bit for
 * each scalar field. A shared default instance is registered at class load and starts each
 * builder. Static setters mutate a given instance; ListBuilder calls them after its copy-on-write
 * step. The items list starts as the shared immutable empty list and is swapped for a mutable copy
 * before the first write.
 */
package app.measurement;

import java.util.List;
import java.util.Objects;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ListBuilder> implements MessageAccessor {
    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 name, 2 lastUpdate, 4 lastAccess, 8 count.
     */
    private int bitField;
    private int count;
    private long lastAccess;
    private long lastUpdate;
    private ProtoList<ItemMessage> items = (ProtoList<ItemMessage>) (ProtoList) GrowableList.EMPTY;
    private String name = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // Registered so the lite runtime can find the default instance by class.
        LiteMessage.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    /**
     * Points back at the shared empty list instead of clearing in place; the presence bits are not
     * touched.
     */
    public static void clearItems(ProtoMessage protoMessage) {
        protoMessage.items = (ProtoList<ItemMessage>) (ProtoList) GrowableList.EMPTY;
    }

    public static ListBuilder newBuilder() {
        return (ListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setItem(ProtoMessage protoMessage, int i, ItemMessage item) {
        protoMessage.ensureItemsMutable();
        protoMessage.items.set(i, item);
    }

    public static void addItem(ProtoMessage protoMessage, ItemMessage item) {
        protoMessage.ensureItemsMutable();
        protoMessage.items.add(item);
    }

    public static void addAllItems(ProtoMessage protoMessage, Iterable iterable) {
        protoMessage.ensureItemsMutable();
        com.google.android.gms.internal.measurement.d.i(iterable, protoMessage.items);
    }

    public static void removeItem(ProtoMessage protoMessage, int i) {
        protoMessage.ensureItemsMutable();
        protoMessage.items.remove(i);
    }

    public static void setName(ProtoMessage protoMessage, String name) {
        // A null name is rejected before the presence bit or the field changes.
        Objects.requireNonNull(name);
        protoMessage.bitField |= 1;
        protoMessage.name = name;
    }

    /**
     * Despite the parameter name, this stores into lastUpdate and sets bit 2, which getDuration
     * reads.
     */
    public static void setDuration(ProtoMessage protoMessage, long duration) {
        protoMessage.bitField |= 2;
        protoMessage.lastUpdate = duration;
    }

    /**
     * Stores into lastAccess and sets bit 4, which getTimestamp reads.
     */
    public static void setTimestamp(ProtoMessage protoMessage, long timestamp) {
        protoMessage.bitField |= 4;
        protoMessage.lastAccess = timestamp;
    }

    /**
     * Repoints the field at a mutable copy instead of writing into a list that may be shared, such
     * as EMPTY.
     */
    public final void ensureItemsMutable() {
        ProtoList<ItemMessage> current = this.items;
        if (!current.isModifiable()) {
            this.items = LiteMessage.mutableCopy(current);
        }
    }

    /**
     * Returns the live list, not a copy; ListBuilder wraps it to keep it read-only.
     */
    public final List<ItemMessage> getItems() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(int i) {
        return this.items.get(i);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasLastUpdate() {
        return (this.bitField & 2) != 0;
    }

    public final long getDuration() {
        return this.lastUpdate;
    }

    public final boolean hasLastAccess() {
        return (this.bitField & 4) != 0;
    }

    public final long getTimestamp() {
        return this.lastAccess;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    // Generated-message operations selected by index.
    @Override
    public final Object dynamicMethod(int i) {
        // Tracing i - 1: 1 gives byte 1; 3 gives the message info; 4 gives a new message; 5 gives
        // a new builder; 6 gives the default instance; 2 and any other value give null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ListBuilder(null);
                }
                return new ProtoMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemMessage.class, "", "", "", ""});
        }
        return (byte) 1;
    }
}
