package app.coroutine;

import k6.a_2;

public abstract class CoroutineIntrinsicsKt {
    /**
     * Returns the given completion itself without wrapping it.
     */
    public static final a_2 passThroughCompletion(final a_2 completion) {
        return completion;
    }

    // Intentionally empty hook.
    public static final void checkFrameSuspended(a_2 frame) {
    }

    // Intentionally empty hook.
    public static final void checkFrameResumed(a_2 frame) {
    }
}
