/*
 * Static hooks around Kotlin Continuation objects. passThroughCompletion hands back its argument
 * unchanged, and the two frame checks have no body, so calling them changes nothing.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public abstract class CoroutineIntrinsicsKt {
    public static final Continuation passThroughCompletion(final Continuation completion) {
        return completion;
    }

    // Intentionally empty hook.
    public static final void checkFrameSuspended(Continuation frame) {
    }

    // Intentionally empty hook.
    public static final void checkFrameResumed(Continuation frame) {
    }
}
