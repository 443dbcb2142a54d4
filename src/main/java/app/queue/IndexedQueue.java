/*
 * Adds to the basic queue contract a lookup that takes an int and returns an int.
 */
package app.queue;

public interface IndexedQueue extends SimpleQueue {
    int indexOf(int i);
}
