/*
 * Pools reusable okio segments across per-thread hash buckets. Each bucket is a lock-free singly
 * linked stack held in an AtomicReference. take pops from the current thread's bucket or allocates
 * a new segment, and recycle pushes an unlinked segment back. A bucket is briefly locked by
 * swapping in the sentinel b; while it is there, take allocates afresh and recycle drops the
 * segment. Each pushed segment's c stores the bucket's running byte total, capping a bucket at
 * 65536 bytes.
 */
package okio;

import java.util.concurrent.atomic.AtomicReference;

import okio.s_2;

public final class SegmentPool {

    public static final int HASH_BUCKET_COUNT;

    public static final AtomicReference<s_2>[] hashBuckets;

    public static final SegmentPool INSTANCE;

    // Sentinel that marks a bucket as locked while a segment is being taken
    public static final s_2 b;

    static {
        int i = 0;
        INSTANCE = new SegmentPool();
        b = new s_2(new byte[0], 0, 0, false);
        int numProcessors = Runtime.getRuntime().availableProcessors();
        // 2n-1 rounded down to a power of two gives the bucket count; e.g. 4 processors give 7 and
        // so 4 buckets, and 1 processor gives 1 bucket.
        int tmp = (2 * numProcessors - 1);

        int hbc = Integer.highestOneBit(tmp);

        HASH_BUCKET_COUNT = hbc;
        AtomicReference<s_2>[] hbs;
        hbs = new AtomicReference[hbc];
        int bucketCount = hbc;
        i = 0;
        while (i < bucketCount) {
            hbs[i] = new AtomicReference();
            i++;
        }
        hashBuckets = hbs;
    }

    public static final s_2 take() {
        AtomicReference<s_2> next;
        s_2 first;
        next = INSTANCE.a();

        // Swapping in the sentinel locks the bucket; getting the sentinel back means another
        // thread holds it, so a new segment is made instead of waiting.
        first = next.getAndSet(b);
        if (first == b) {
            return new s_2();
        }
        // On an empty bucket, restoring null releases the lock.
        if (first == null) {
            next.set(null);
            return new s_2();
        }
        // Publishing the rest of the list releases the lock; c held the bucket total while pooled,
        // so it is reset to 0 before reuse.
        next.set(first.f);
        first.f = null;
        first.c = 0;
        return first;
    }

    public static final void recycle(s_2 callback) {
        AtomicReference<s_2> start;
        s_2 first;
        int byteCount;
        int maxByteCount;
        boolean check;
        // Only a segment with both links f and g null may be recycled; anything else throws
        // IllegalArgumentException.
        if (!(callback.f == null && callback.g == null)) {
            byteCount = 0;
        } else {
            byteCount = 1;
        }
        if (byteCount == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Segments with flag d set are not pooled.
        if (callback.d) {
            return;
        }
        start = INSTANCE.a();
        first = start.get();
        // The bucket is locked by a take in progress, so the segment is dropped rather than
        // waiting.
        if (first == b) {
            return;
        }
        maxByteCount = 8192;
        if (first == null) {
            byteCount = 0;
        } else {
            byteCount = first.c;
        }
        // The head's c is the pooled total: eight pushes reach 65536 (8 x 8192), and segments
        // after that are dropped.
        if (byteCount >= 65536) {
            return;
        }
        callback.f = first;
        callback.b = 0;
        callback.c = byteCount + maxByteCount;
        check = false;
        // A failed compare-and-set means another thread changed the bucket; the segment is
        // unlinked and not pooled, with no retry.
        check |= start.compareAndSet(first, callback);
        if (!check) {
            callback.f = null;
        }
        return;
    }

    public final AtomicReference<s_2> a() {
        int hashBucket;
        int hbc;
        long l;
        hbc = HASH_BUCKET_COUNT;
        l = hbc - 1L;
        Thread crt = Thread.currentThread();
        // Masking with count-1 works because the count is a power of two; e.g. with 4 buckets,
        // thread id 10 maps to bucket 2.
        hashBucket = (int) (l & crt.getId());
        AtomicReference<s_2>[] hbs;
        hbs = hashBuckets;
        return hbs[hashBucket];
    }
}
