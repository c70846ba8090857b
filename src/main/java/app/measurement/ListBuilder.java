/*
 * Builder for ProtoMessage that reads through to the message instance it wraps and writes through
 * the message's static setters. Every mutator first runs the copy-on-write step when needsCopy is
 * set, so a shared instance is never modified in place. After that step the flag is cleared, and
 * later calls write directly.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class ListBuilder extends LiteBuilder<ProtoMessage, ListBuilder> {
    public ListBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }

    public final long getTimestamp() {
        return this.instance.getTimestamp();
    }

    public final List<ItemMessage> getItems() {
        // Wrapped as unmodifiable, so callers must go through the builder methods to change items.
        return Collections.unmodifiableList(this.instance.getItems());
    }

    public final int getItemCount() {
        return this.instance.getItemCount();
    }

    public final ItemMessage getItem(int i) {
        return this.instance.getItem(i);
    }

    public final ListBuilder setItem(int i, ItemMessage item) {
        // Copy once, then clear the flag; skipping this would write into an instance that may be
        // shared.
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        ProtoMessage.setItem(this.instance, i, item);
        return this;
    }

    /**
     * The item builder is built at call time, so later changes to that builder do not affect the
     * added item.
     */
    public final ListBuilder addItem(ItemMessageBuilder itemBuilder) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        ProtoMessage.addItem(this.instance, itemBuilder.build());
        return this;
    }

    public final ListBuilder removeItem(int i) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        ProtoMessage.removeItem(this.instance, i);
        return this;
    }

    public final String getName() {
        return this.instance.getName();
    }

    public final ListBuilder setName(String str) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        ProtoMessage.setName(this.instance, str);
        return this;
    }

    public final long getDuration() {
        return this.instance.getDuration();
    }

    /**
     * The marker argument is ignored; this behaves the same as the no-argument constructor.
     */
    public ListBuilder(com.google.android.gms.internal.measurement.c_2 marker) {
        super(ProtoMessage.getDefaultInstance());
    }
}
