/*
 * Ties one view's registration with the SensorAngleManager singleton to that view's attachment,
 * layout and window visibility, and switches a suppression flag on a descendant tagged "blurView".
 * enableSensor is the entry point: it keeps a weak reference to the view and the callback, then
 * either registers at once or waits for attach. The global-layout and window-visibility listeners
 * re-check visibility and register or unregister. mRegisterState makes repeated calls no-ops, and
 * each real change also updates blur suppression through updateMaterialUpdateSuppressed.
 */
package com.vivo.systemlighteffect.gyroscope;

import android.view.View;
import android.view.ViewTreeObserver;

import annotation.ClassMarker;
import util.LogUtils;
import util.ReflectUtils;

import java.lang.ref.WeakReference;

@ClassMarker
public final class SensorAngleHelper {
    private static final String TAG = "SensorAngleHelper";
    /**
     * Shared by the attach and tree-observer listeners so they register the callback last passed
     * to enableSensor.
     */
    private SensorAngleManager.AngleCallback mCallback;
    private boolean mEnableSensor = false;
    /**
     * When false, setMaterialUpdateSuppressed returns early and updateMaterialUpdateSuppressed
     * skips the GPU-frequency call.
     */
    private boolean mSuppressedBlurFlag = false;
    /**
     * Last suppression value applied to the blur view, so the reflective call runs only when the
     * value changes.
     */
    private boolean mSuppressedBlurState = false;
    /**
     * True while this helper has a callback registered with the manager; the register and
     * unregister helpers act only when it flips.
     */
    private boolean mRegisterState = false;
    /**
     * Set when enableSensor runs on a detached view; the attach listener reads it and clears it.
     */
    private boolean mAttachRegister = false;
    /**
     * Reused buffer for getLocationOnScreen, so layout passes do not allocate.
     */
    private final int[] mLoc = new int[2];
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
    private ViewTreeObserver.OnWindowVisibilityChangeListener mOnWindowVisibilityChangeListener = null;
    /**
     * Weak so the helper does not keep the view alive; cleared on detach and on disable.
     */
    private WeakReference<View> mViewRef;

    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
            LogUtils.debug(TAG, "onViewAttachedToWindow(): enableSensor=" + mEnableSensor + ", attachRegister=" +
                    mAttachRegister + ", " + v);
            // Acts only for a registration deferred by enableSensor; other attach events are
            // ignored.
            if (mEnableSensor && mAttachRegister) {
                mAttachRegister = false;
                removeViewListeners(v);
                addViewListeners(v);
                // Cleared so the following call really reaches the manager.
                mRegisterState = false;
                registerSensorAngleManager(v, mCallback);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (mEnableSensor) {
                LogUtils.debug(TAG, "onViewDetachedFromWindow(): unregisterCallback, " + v);
                unregisterSensorAngleManager(v, mCallback);
            }
            // Detach clears the reference and removes every listener, including this one. The
            // helper then stays inactive until enableSensor is called again.
            mViewRef = null;
            removeAttachListener(v);
            removeViewListeners(v);
        }
    };

    private void addAttachListener(final View view) {
        if (view == null) {
            return;
        }

        view.addOnAttachStateChangeListener(mAttachListener);
    }

    private void removeAttachListener(final View view) {
        if (view == null) {
            return;
        }

        view.removeOnAttachStateChangeListener(mAttachListener);
    }

    private void addViewListeners(final View view) {
        if (view == null) {
            return;
        }

        final ViewTreeObserver treeObserver = view.getViewTreeObserver();
        if (treeObserver.isAlive()) {
            // Created lazily; removeViewListeners nulls both fields, so each add uses fresh
            // instances.
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = createOnGlobalLayoutListener();
            }
            treeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);

            if (mOnWindowVisibilityChangeListener == null) {
                mOnWindowVisibilityChangeListener = createOnWindowVisibilityChangeListener();
            }
            treeObserver.addOnWindowVisibilityChangeListener(mOnWindowVisibilityChangeListener);
        }
    }

    private void removeViewListeners(final View view) {
        if (view == null) {
            return;
        }

        final ViewTreeObserver treeObserver = view.getViewTreeObserver();
        if (treeObserver.isAlive()) {
            if (mOnGlobalLayoutListener != null) {
                treeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                mOnGlobalLayoutListener = null;
            }
            if (mOnWindowVisibilityChangeListener != null) {
                treeObserver.removeOnWindowVisibilityChangeListener(mOnWindowVisibilityChangeListener);
                mOnWindowVisibilityChangeListener = null;
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener createOnGlobalLayoutListener() {
        return () -> {
            final View view = getRefValue(mViewRef);
            final boolean viewVisible = isViewVisible(view);
            if (SensorAngleUtils.logDebug) {
                LogUtils.debug(TAG, "OnGlobalLayoutChange: enableSensor=" + mEnableSensor + ", viewVisible=" +
                        viewVisible + ", " + view);
            }
            // Window visibility is not checked here; only the view's own visibility and position
            // are.
            if (mEnableSensor && viewVisible) {
                registerSensorAngleManager(view, mCallback);
            } else {
                unregisterSensorAngleManager(view, mCallback);
            }
        };
    }

    private ViewTreeObserver.OnWindowVisibilityChangeListener createOnWindowVisibilityChangeListener() {
        return visibility -> {
            final View view = getRefValue(mViewRef);
            final boolean windowVisible = visibility == View.VISIBLE;
            final boolean viewVisible = isViewVisible(view);
            if (SensorAngleUtils.logDebug) {
                LogUtils.debug(TAG, "OnWindowVisibilityChange: enableSensor=" + mEnableSensor +
                        ", windowVisible=" + windowVisible + ", viewVisible=" + viewVisible + ", " + view);
            }
            if (mEnableSensor && windowVisible && viewVisible) {
                registerSensorAngleManager(view, mCallback);
            } else {
                unregisterSensorAngleManager(view, mCallback);
            }
        };
    }

    public void enableSensor(View view, SensorAngleManager.AngleCallback callback, boolean enableSensor,
                             boolean suppressedBlurFlag) {
        mEnableSensor = enableSensor;
        // Runs before mSuppressedBlurFlag is updated because setMaterialUpdateSuppressed returns
        // early when the flag is false. For example, when the flag goes from true to false, the
        // blur view is unsuppressed while the old true value still holds, and only then is the
        // flag cleared.
        if ((mSuppressedBlurFlag && !suppressedBlurFlag) || !mEnableSensor) {
            SensorAngleManager.getInstance().setMaterialSuppressedGpuFreq(view, false);
            setMaterialUpdateSuppressed(view, false);
            mSuppressedBlurState = false;
        }
        mSuppressedBlurFlag = suppressedBlurFlag;

        if (enableSensor) {
            // mEnableSensor is already true at this point even though nothing gets registered.
            if (view == null || view.getContext() == null) {
                LogUtils.error(TAG, "enableSensor(): view or context is null, view=" + view);
                return;
            }
            mViewRef = new WeakReference<>(view);
            mCallback = callback;

            // Removing first stops a repeated enableSensor call from adding the attach listener
            // twice.
            removeAttachListener(view);
            addAttachListener(view);

            if (view.isAttachedToWindow()) {
                mAttachRegister = false;
                removeViewListeners(view);
                addViewListeners(view);
                mRegisterState = false;
                registerSensorAngleManager(view, mCallback);
            } else {
                // Registration is deferred until the view is attached.
                mAttachRegister = true;
            }
        } else {
            // Set to true so that unregisterSensorAngleManager calls the manager even if the
            // current state is unknown.
            mRegisterState = true;
            unregisterSensorAngleManager(view, callback);
            removeAttachListener(view);
            removeViewListeners(view);
            mViewRef = null;
            mCallback = null;
        }
    }

    /**
     * When the flag is on, the GPU-frequency setting is sent on every call. The blur view changes
     * only when the value differs, and the stored state advances only if a blur view was found, so
     * a missing blur view is tried again on the next call.
     */
    public void updateMaterialUpdateSuppressed(boolean blurSuppressed) {
        final View view = getRefValue(mViewRef);
        if (mSuppressedBlurFlag) {
            SensorAngleManager.getInstance().setMaterialSuppressedGpuFreq(view, blurSuppressed);
        }
        if (mSuppressedBlurState != blurSuppressed) {
            if (setMaterialUpdateSuppressed(view, blurSuppressed)) {
                mSuppressedBlurState = blurSuppressed;
            }
        }
    }

    private void registerSensorAngleManager(final View view, final SensorAngleManager.AngleCallback callback) {
        if (!mRegisterState) {
            SensorAngleManager.getInstance().registerCallback(view.getContext(), callback);
            // Registering suppresses blur updates; unregistering in the method below lifts the
            // suppression.
            updateMaterialUpdateSuppressed(true);
        }
        mRegisterState = true;
    }

    private void unregisterSensorAngleManager(final View view, final SensorAngleManager.AngleCallback callback) {
        if (mRegisterState) {
            // The weak reference may already be cleared, in which case a null context is passed.
            SensorAngleManager.getInstance().unregisterCallback(view != null ? view.getContext() : null, callback);
            updateMaterialUpdateSuppressed(false);
        }
        mRegisterState = false;
    }

    private boolean isViewVisible(final View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }

        // Visible unless the view lies entirely above the top of the screen.
        view.getLocationOnScreen(mLoc);
        // Example: with height 100, a top at y=-100 gives -100 >= -100, which is visible with the
        // bottom edge at 0. A top at y=-101 gives false.
        return mLoc[1] >= -view.getHeight();
    }

    private boolean setMaterialUpdateSuppressed(final View view, boolean suppressed) {
        if (!mSuppressedBlurFlag) {
            return false;
        }
        if (view == null) {
            return false;
        }

        // findViewWithTag searches the view and its descendants. The setter is called by
        // reflection and then the view is invalidated so it redraws.
        View blurView = view.findViewWithTag("blurView");
        if (blurView != null) {
            LogUtils.debug(TAG, "setMaterialUpdateSuppressed(): " + suppressed + ", blurView=" + blurView);
            ReflectUtils.invokeMethod(blurView, "setMaterialUpdateSuppressed", new Class[]{boolean.class}, new Object[]{suppressed});
            blurView.invalidate();
            return true;
        }
        return false;
    }

    /**
     * Null-safe for both a missing reference and a collected referent.
     */
    private <T> T getRefValue(WeakReference<T> weakRef) {
        return weakRef != null ? weakRef.get() : null;
    }
}
