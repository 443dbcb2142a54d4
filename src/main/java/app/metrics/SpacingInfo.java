/*
 * Holds a spacing range as a min, mid and max value with a step count and step mode; the
 * four-argument constructor sets the step mode to 0, and the public fields have no validation.
 */
package app.metrics;

/**
 * 间隔
 */
public class SpacingInfo {
    public float minValue;
    public float midValue;
    public float maxValue;
    public int stepCount;
    public int stepMode;

    public SpacingInfo(float minValue, float midValue, float maxValue, int stepCount, int stepMode) {
        this.minValue = minValue;
        this.midValue = midValue;
        this.maxValue = maxValue;
        this.stepCount = stepCount;
        this.stepMode = stepMode;
    }

    public SpacingInfo(float minValue, float midValue, float maxValue, int stepCount) {
        this.minValue = minValue;
        this.midValue = midValue;
        this.maxValue = maxValue;
        this.stepCount = stepCount;
        this.stepMode = 0;
    }
}
