/*
 * Turns scroll positions into blur fractions for a top view and a bottom view and passes them to a
 * BlurProgressListener. Each path measures how far an edge lies inside a window of width progress,
 * computes (progress - y) / progress rounded to two decimals, and uses a fixed value outside the
 * window. When the ROM check made at class load is true, every fraction is snapped to 0 or 1
 * before the callback. applyBlur is applyBlurWithDirection with isReverse false; applyScrollBlur
 * is a separate calculation from a raw offset and a bottom distance.
 */
package app.blur;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;

public abstract class ScrollBlurUtils {
    /**
     * Evaluated once when the class loads, so every call in the process sees the same result.
     */
    private static final boolean isOldRom = VRomVersionUtils.isRomLessThanOS5_0(VRomVersionUtils.getCurrentRomVersion());

    public static void applyBlur(Float startScroll, Float endScroll, float distance, float progress, float startAlpha, float endAlpha, BlurProgressListener listener) {
        applyBlurWithDirection(false, startScroll, endScroll, distance, progress, startAlpha, endAlpha, listener);
    }

    public static void applyBlurWithDirection(boolean isReverse, Float startScroll, Float endScroll, float distance, float progress, float startAlpha, float endAlpha, BlurProgressListener listener) {
        float bottomAlpha;
        float topAlpha;
        // A distance of 0 or less updates only the top blur and returns; a positive distance
        // updates only the bottom blur.
        if (distance <= 0.0f) {
            if (startAlpha <= 1.0f) {
                // startScroll is unboxed here, so it must be non-null. Example: startScroll 10,
                // distance -8, progress 6 gives scrollY 2 and ratio (6 - 2) / 6, which rounds to
                // 0.67.
                float scrollY = startScroll - Math.abs(distance);
                if (isReverse) {
                    // Because distance is at most 0 on this path, startScroll + distance equals
                    // startScroll - |distance|, so both branches give the same scrollY.
                    scrollY = startScroll + distance;
                }
                if (0.0f <= scrollY && scrollY <= progress) {
                    double ratio = (progress - scrollY) / progress;
                    topAlpha = (float) (Math.round(ratio * 100.0) / 100.0);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("BaseScrollBlur", "Slide to the top, the spacing is between 0 and 6dp, blur percentage:" + ratio);
                    }
                } else if (scrollY < 0.0f) {
                    topAlpha = 1.0f;
                } else {
                    topAlpha = 0.0f;
                }
                if (listener != null) {
                    if (isOldRom) {
                        // Any partial fraction becomes 0, so only fully reached blur is shown.
                        topAlpha = topAlpha < 1.0f ? 0.0f : 1.0f;
                    }
                    listener.onTopBlurChanged(topAlpha);
                }
            }
            return;
        }
        // An endAlpha of 1 or more is passed through unchanged; otherwise the bottom edge position
        // is measured.
        if (!(endAlpha >= 1.0f)) {
            // Example: endScroll 20, distance 16, progress 6 gives bottomScrollY 4 and a fraction
            // of (6 - 4) / 6, about 0.33. In reverse mode distance is ignored and endScroll alone
            // is used.
            float bottomScrollY = endScroll - distance;
            if (isReverse) {
                bottomScrollY = endScroll;
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("BaseScrollBlur", "bottomScrollY=" + bottomScrollY + ", scrollY=" + distance);
            }
            if (0.0f <= bottomScrollY && bottomScrollY <= progress) {
                bottomAlpha = (float) (Math.round((progress - bottomScrollY) / progress * 100.0) / 100.0);
            } else if (bottomScrollY < 0.0f) {
                bottomAlpha = 1.0f;
            } else {
                // Past the window the fallback is endAlpha rather than 0, unlike the top path.
                bottomAlpha = endAlpha;
            }
        } else {
            bottomAlpha = endAlpha;
        }
        if (listener != null) {
            if (isOldRom) {
                bottomAlpha = bottomAlpha < 1.0f ? 0.0f : 1.0f;
            }
            listener.onBottomBlurChanged(bottomAlpha);
        }
    }

    public static void applyScrollBlur(float scrollY, int bottomDistance, float progress, float startAlpha, float endAlpha, BlurProgressListener listener) {
        float topAlpha;
        float bottomAlpha;
        // A scrollY of 0 or less handles the top view. startAlpha shifts the position by
        // startAlpha * progress; for example, scrollY -3, startAlpha 0.5 and progress 6 give 3 + 3
        // = 6 and a fraction of 1.0.
        if (scrollY <= 0.0f) {
            if (startAlpha <= 1.0f) {
                // This overwrites the parameter, so the scrollY == 0 check below sees the adjusted
                // value, which stays 0 for example when both the original scrollY and startAlpha
                // are 0.
                scrollY = Math.abs(scrollY) + startAlpha * progress;
                topAlpha = (float) (Math.round(Math.min(Math.abs(scrollY), progress) / progress * 100.0) / 100.0);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("BaseScrollBlur", "顶部view模糊百分比：" + topAlpha);
                }
                if (listener != null) {
                    if (isOldRom) {
                        topAlpha = topAlpha < 1.0f ? 0.0f : 1.0f;
                    }
                    listener.onTopBlurChanged(topAlpha);
                }
            }
            // Clears the bottom blur at the top of the content, but only when a bottom distance
            // exists.
            if (bottomDistance > 0 && scrollY == 0.0f && listener != null) {
                listener.onBottomBlurChanged(0.0f);
            }
            return;
        }
        if (bottomDistance > 0) {
            // Example: bottomDistance 100 and progress 6. scrollY 96 gives 10, above the window,
            // so the fraction is 0. scrollY 102 gives 4, so the fraction is 0.33. scrollY 110
            // gives -4, so the fraction is 1.0. A bottomDistance of 0 or less sends no bottom
            // update.
            float bottomScrollY = bottomDistance - scrollY + progress;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("BaseScrollBlur", "bottomDistance =" + bottomDistance + ", scrollY=" + scrollY + ", bottomScrollY =  " + bottomScrollY + ", mCriticalValue = " + progress);
            }
            if (0.0f <= bottomScrollY && bottomScrollY <= progress) {
                float percent = (float) (Math.round((progress - bottomScrollY) / progress * 100.0) / 100.0);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("BaseScrollBlur", "底部view模糊百分比：" + percent);
                }
                bottomAlpha = percent;
            } else if (bottomScrollY < 0.0f) {
                bottomAlpha = 1.0f;
            } else {
                bottomAlpha = 0.0f;
            }
            if (listener != null) {
                if (isOldRom) {
                    bottomAlpha = bottomAlpha < 1.0f ? 0.0f : 1.0f;
                }
                listener.onBottomBlurChanged(bottomAlpha);
            }
        }
    }
}
