/*
 * Lets a heap element record which MinHeap holds it and its slot there.
 */
package scheduling;

public interface HeapNode {
    void setIndex(int index);
    void setHeap(MinHeap<?> heap);
    MinHeap<?> getHeap();
    int getIndex();
}
