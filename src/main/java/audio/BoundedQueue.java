/*
 * Wraps a ConcurrentLinkedQueue and delegates every Queue method to it. offer is the only method
 * that caps the size, and it does so by dropping the oldest element before inserting.
 */
package audio;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BoundedQueue implements Queue {

    // 使用线程安全的ConcurrentLinkedQueue
    public Queue queue = new ConcurrentLinkedQueue<>();
    /**
     * The maximum size, enforced by offer alone; add and addAll append without any size check.
     */
    public int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(Object o) {
        return queue.add(o);
    }

    @Override
    public boolean addAll(Collection c) {
        return queue.addAll(c);
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean contains(Object o) {
        return queue.contains(o);
    }

    @Override
    public boolean containsAll(Collection c) {
        return queue.containsAll(c);
    }

    @Override
    public Object element() {
        return queue.element();
    }

    @Override
    public boolean isEmpty() {
        return queue.size() == 0;
    }

    @Override
    public Iterator iterator() {
        return queue.iterator();
    }

    @Override
    public boolean offer(Object o) {
        // When full, the head is evicted before inserting: capacity 3 holding a, b, c, then
        // offer(d), drops a and leaves b, c, d. A capacity of 0 or less polls on every offer, so
        // the queue keeps just the newest element.
        if (queue.size() >= capacity) {
            queue.poll();
        }
        return queue.offer(o);
    }

    @Override
    public Object peek() {
        return queue.peek();
    }

    @Override
    public Object poll() {
        return queue.poll();
    }

    @Override
    public Object remove() {
        return queue.remove();
    }

    @Override
    public boolean removeAll(Collection c) {
        return queue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection c) {
        return queue.retainAll(c);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public Object[] toArray() {
        return queue.toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return queue.toArray(a);
    }

    @Override
    public boolean remove(Object o) {
        return queue.remove(o);
    }
}
