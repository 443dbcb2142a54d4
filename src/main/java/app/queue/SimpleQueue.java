/*
 * Minimal queue contract: offer adds, poll removes, and clear and isEmpty complete it.
 */
package app.queue;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
