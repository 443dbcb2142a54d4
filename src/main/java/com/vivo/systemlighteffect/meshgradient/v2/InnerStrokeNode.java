/*
 * Stroke node whose paint draws with a FlowShader, translating stroke colour, alpha, rotation
 * offset and arc length into that shader's uniforms. The constructor fixes the three control-point
 * pairs once, while later calls from TrailInnerStrokeEffect update the rest.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.content.Context;
import android.graphics.Paint;

import stroke.StrokeNode;

class InnerStrokeNode extends StrokeNode {
    private final FlowShader flowShader;
    /**
     * Alpha taken from the last accepted colour, kept apart from the shader so the reset fade can
     * return to it; applyAlpha changes the shader only.
     */
    private float nodeAlpha = 0.5f;

    InnerStrokeNode(Context context, float[] colors) {
        super(new Paint());
        flowShader = new FlowShader(context);
        setColors(colors);
        flowShader.setVerticalIndentControlPoints(new float[]{1.0F, 0.7F, 1.0F, 0.7F});
        flowShader.setVerticalControlPoints(new float[]{1.0F, 1.0F, 1.0F, 1.0F});
        flowShader.setHorizontalControlPoints(new float[]{1.0F, 1.0F, 1.0F, 1.0F});
        getPaint().setShader(flowShader);
    }

    public float getNodeAlpha() {
        return nodeAlpha;
    }

    public void applyAlpha(float alpha) {
        flowShader.setAlpha(alpha);
    }

    public void setColors(float[] cs) {
        // The array must be RGBA with alpha at index 3, as toFloatColor produces; anything shorter
        // than four entries is ignored entirely.
        if (cs == null || cs.length < 4) {
            return;
        }
        setNodeAlpha(cs[3]);
        flowShader.setAlpha(cs[3]);
        flowShader.setColor(cs);
    }

    public void setNodeAlpha(float alpha) {
        nodeAlpha = alpha;
    }

    @Override
    public void applyFlowOffset(float offset) {
        flowShader.setOffset(offset);
    }

    /**
     * Turns a fraction of a turn into a window half a turn wide; an offset of 0.25 sets uPos to
     * (0.25, 0.75).
     */
    public void setOffset(float offset) {
        flowShader.setPosition(offset, offset + 0.5f);
    }

    public void setLength(float start, float end) {
        flowShader.setLength(start, end);
    }

    @Override
    public String getName() {
        return "InnerStrokeNode";
    }
}
