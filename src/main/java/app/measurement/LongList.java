package app.measurement;

public interface LongList extends ProtoList<Long> {
}
