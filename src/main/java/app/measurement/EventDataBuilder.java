/*
 * Builds an EventData message through chained calls. Each mutator returns the builder itself and
 * hands the work to a static EventData method that takes the current message as its first
 * argument, while getters read super.message directly. Every mutator first runs the same guard:
 * when the inherited shared flag is set it calls copyMessage and clears the flag, so the write
 * lands on whatever message copyMessage leaves in super.message. Getters skip that guard because
 * they change nothing. Both constructors give the base class EventData's default instance as the
 * starting message.
 */
package app.measurement;

import android.os.Build;

import java.util.Collections;
import java.util.List;

public final class EventDataBuilder extends AbstractMessageBuilder<EventData, EventDataBuilder> {
    public EventDataBuilder() {
        super(EventData.getDefaultInstance());
    }

    /**
     * Produces the same starting state as the no-argument constructor, because marker is not
     * passed on to the base class.
     */
    public EventDataBuilder(com.google.android.gms.internal.measurement.c_2 marker) {
        super(EventData.getDefaultInstance());
    }

    /**
     * If shared is true when setTimestamp(5) runs, copyMessage runs once and the flag becomes
     * false before EventData.setTimestamp writes 5. A chained setSessionId(7) right after finds
     * the flag false and writes into that same message without another copy.
     */
    public final EventDataBuilder setTimestamp(long timestamp) {
        // Checking and then clearing the flag before the write keeps the copy to one per stretch
        // of edits. Dropping the reset would repeat copyMessage on every call, and dropping the
        // check would write into the message while it is still marked shared.
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setTimestamp(super.message, timestamp);
        return this;
    }

    public final EventDataBuilder setSessionId(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setSessionId(super.message, value);
        return this;
    }

    /**
     * Delegates the removal to EventData but still runs the copy guard, because clearing changes
     * the message as much as setting does.
     */
    public final EventDataBuilder clearOrigin() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearOrigin(super.message);
        return this;
    }

    public final EventDataBuilder setDurationMillis(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setDurationMillis(super.message, value);
        return this;
    }

    public final EventDataBuilder setOrigin(String value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setOrigin(super.message, value);
        return this;
    }

    public final EventDataBuilder clearDuration() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearDuration(super.message);
        return this;
    }

    public final EventDataBuilder clearParams() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearParams(super.message);
        return this;
    }

    public final EventDataBuilder setValue(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setValue(super.message, value);
        return this;
    }

    public final EventDataBuilder setEnabled(boolean enabled) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setEnabled(super.message, enabled);
        return this;
    }

    public final EventDataBuilder clearValue() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearValue(super.message);
        return this;
    }

    public final EventDataBuilder clearEnabled() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearEnabled(super.message);
        return this;
    }

    public final EventDataBuilder setAppId(String value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setAppId(super.message, value);
        return this;
    }

    public final EventDataBuilder clearAppId() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearAppId(super.message);
        return this;
    }

    public final EventDataBuilder setCount(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setCount(super.message, value);
        return this;
    }

    /**
     * The int is passed to EventData unchanged, and this builder applies no range check to it.
     */
    public final EventDataBuilder setLevel(int value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setLevel(super.message, value);
        return this;
    }

    public final EventDataBuilder setLocale(String value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setLocale(super.message, value);
        return this;
    }

    public final EventDataBuilder clearLocale() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearLocale(super.message);
        return this;
    }

    /**
     * Reads straight from super.message without the guard, so it reflects every change made so far
     * through this builder, including changes made after a copy.
     */
    public final String getLocale() {
        return super.message.getLocale();
    }

    public final EventDataBuilder setRegion(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setRegion(super.message, str);
        return this;
    }

    public final EventDataBuilder clearRegion() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearRegion(super.message);
        return this;
    }

    /**
     * The iterable is handed whole to EventData.addAllEvents after the guard. How its elements are
     * checked or stored is decided there, and this builder keeps no reference to it.
     */
    public final EventDataBuilder addAllEvents(Iterable<? extends EventMessage> iterable) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addAllEvents(super.message, iterable);
        return this;
    }

    public final EventDataBuilder clearEvents() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearEvents(super.message);
        return this;
    }

    public final EventDataBuilder clearField() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearField(super.message);
        return this;
    }

    public final EventDataBuilder setSessionName(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setSessionName(super.message, str);
        return this;
    }

    public final EventDataBuilder setRetries(int value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setRetries(super.message, value);
        return this;
    }

    public final EventDataBuilder clearRetries() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearRetries(super.message);
        return this;
    }

    public final EventDataBuilder setLatency(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setLatency(super.message, value);
        return this;
    }

    public final EventDataBuilder setBytes(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setBytes(super.message, value);
        return this;
    }

    public final EventDataBuilder clearExtraData() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData message = super.message;
        int fieldNumber = EventData.fieldNumber;
        // Always fails with a NullPointerException.
        throw null;
    }

    public final EventDataBuilder clearBatch() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearBatch(super.message);
        return this;
    }

    public final EventDataBuilder setBatchSize(int value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setBatchSize(super.message, value);
        return this;
    }

    public final EventDataBuilder setPlatform(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setPlatform(super.message, str);
        return this;
    }

    /**
     * The wildcard bound lets any Integer iterable, such as a List<Integer>, be passed as it is.
     */
    public final EventDataBuilder addAllCodes(Iterable<? extends Integer> iterable) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addAllCodes(super.message, iterable);
        return this;
    }

    /**
     * Nothing here ties start to end: calling setStartTime(10) after setEndTime(5) passes 10 to
     * EventData unchanged.
     */
    public final EventDataBuilder setStartTime(long startTime) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setStartTime(super.message, startTime);
        return this;
    }

    public final EventDataBuilder setEndTime(long endTime) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setEndTime(super.message, endTime);
        return this;
    }

    /**
     * Returns the value that setAppId last stored in the current message, read without the copy
     * guard.
     */
    public final String getAppId() {
        return super.message.getAppId();
    }

    public final EventDataBuilder setDeviceId(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setDeviceId(super.message, str);
        return this;
    }

    public final EventDataBuilder setInstallId(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setInstallId(super.message, str);
        return this;
    }

    /**
     * The wrapper throws UnsupportedOperationException on any write, so callers can change items
     * only through the builder's mutators, which run the copy guard.
     */
    public final List<ProtoMessage> getItemsList() {
        return Collections.unmodifiableList(((EventData) super.message).getItemsList());
    }

    public final int getItemsCount() {
        return super.message.getItemsCount();
    }

    /**
     * Reads without the guard, and the index goes straight to the message with no range check in
     * this builder.
     */
    public final ProtoMessage getItem(int index) {
        return super.message.getItem(index);
    }

    /**
     * builder.build() runs only after the copy guard, and EventData.setItem stores the built
     * message at index, not the ListBuilder. For example, setItem(2, b) puts b.build() at position
     * 2.
     */
    public final EventDataBuilder setItem(int index, ListBuilder builder) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setItem(super.message, index, builder.build());
        return this;
    }

    /**
     * Appends item.build() to the message; this builder does not store the ListBuilder itself.
     */
    public final EventDataBuilder addItem(ListBuilder item) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addItem(super.message, item.build());
        return this;
    }

    public final EventDataBuilder addAllItems(Iterable<? extends ProtoMessage> iterable) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addAllItems(super.message, iterable);
        return this;
    }

    public final EventDataBuilder clearItems() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearItems(super.message);
        return this;
    }

    /**
     * The index reaches EventData.removeItem unchecked by this builder.
     */
    public final EventDataBuilder removeItem(int index) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.removeItem(super.message, index);
        return this;
    }

    /**
     * Uses the same read-only wrapping as getItemsList, here over the event list.
     */
    public final List<Event> getEventsList() {
        return Collections.unmodifiableList(((EventData) super.message).getEventsList());
    }

    public final EventDataBuilder clearFlags() {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.clearFlags(super.message);
        return this;
    }

    public final int getEventsCount() {
        return super.message.getEventsCount();
    }

    public final EventDataBuilder setOsVersion() {
        String str = Build.VERSION.RELEASE;
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setOsVersion(super.message);
        return this;
    }

    public final Event getEvent(int index) {
        return super.message.getEvent(index);
    }

    public final EventDataBuilder setDeviceModel() {
        String str = Build.MODEL;
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setDeviceModel(super.message);
        return this;
    }

    /**
     * Replaces an entry by position with an already built Event, unlike the addEvent overload
     * below, which takes an EventBuilder.
     */
    public final EventDataBuilder setEvent(int i, Event event) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setEvent(super.message, i, event);
        return this;
    }

    public final EventDataBuilder addEvent(Event event) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addEvent(super.message, event);
        return this;
    }

    public final EventDataBuilder setLanguage(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setLanguage(super.message, str);
        return this;
    }

    /**
     * builder.build() is called after the copy guard, so the built Event goes into the message
     * that copyMessage leaves in place.
     */
    public final EventDataBuilder addEvent(EventBuilder builder) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.addEvent(super.message, builder.build());
        return this;
    }

    public final EventDataBuilder setOsApi(int value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setOsApi(super.message, value);
        return this;
    }

    /**
     * The int goes to EventData.setFlagBits as one value. This builder does no masking and does
     * not merge it with bits already set.
     */
    public final EventDataBuilder setFlagBits(int i) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setFlagBits(super.message, i);
        return this;
    }

    public final EventDataBuilder setCountry(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setCountry(super.message, str);
        return this;
    }

    public final EventDataBuilder setSequence(long sequence) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setSequence(super.message, sequence);
        return this;
    }

    public final String getLanguage() {
        return super.message.getLanguage();
    }

    /**
     * Like the other getters, returns the value as it stands now. Reading it before any
     * setSequence call gives whatever the starting message holds.
     */
    public final long getSequence() {
        return super.message.getSequence();
    }

    public final EventDataBuilder setBundleName(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setBundleName(super.message, str);
        return this;
    }

    public final EventDataBuilder setDurationNanos(long value) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setDurationNanos(super.message, value);
        return this;
    }

    /**
     * The String is forwarded after the guard, and this builder does no format check on it.
     */
    public final EventDataBuilder setVersion(String str) {
        if (super.shared) {
            copyMessage();
            super.shared = false;
        }
        EventData.setVersion(super.message, str);
        return this;
    }

    /**
     * Reads the field written by setDurationNanos. setDurationMillis goes to a separate EventData
     * setter, and this builder does no conversion between the two.
     */
    public final long getDurationNanos() {
        return super.message.getDurationNanos();
    }
}
