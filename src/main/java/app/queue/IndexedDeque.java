/*
 * Combines the indexed queue contract with the Capability interface and declares no methods of its
 * own.
 */
package app.queue;

import core.Capability;

public interface IndexedDeque extends IndexedQueue, Capability {}
