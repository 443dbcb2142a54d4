// Stand-in for the vendor ROM's feature-flag class (part of that ROM's framework, served by no registry). On the
// ROM the system's own class is found first; this one answers for every other system: no feature is supported.
package android.util;

public final class FtFeature {

    private FtFeature() {
    }

    public static boolean isFeatureSupport(String feature) {
        return false;
    }

    public static String getFeatureAttribute(String feature, String attribute, String defaultValue) {
        return defaultValue;
    }
}
