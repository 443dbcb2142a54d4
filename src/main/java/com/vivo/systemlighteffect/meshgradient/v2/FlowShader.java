/*
 * Wraps an AGSL runtime shader loaded from the flow_effect raw resource and exposes setters that
 * write values into its named uniforms. InnerStrokeNode uses it as the shader of its paint and
 * calls these setters as colour, alpha, rotation and length change. The three control-point
 * setters each read four floats as two (x, y) pairs.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import util.ShaderLoader;

class FlowShader extends RuntimeShader {
    public FlowShader(Context context) {
        super(ShaderLoader.loadShader(context, R.raw.flow_effect));
    }

    /**
     * Reads points[0..3] as two pairs; an array of only two floats sets the first uniform and then
     * throws ArrayIndexOutOfBoundsException on points[2].
     */
    public void setVerticalIndentControlPoints(float[] points) {
        setFloatUniform("uVerIndentCP1", points[0], points[1]);
        setFloatUniform("uVerIndentCP2", points[2], points[3]);
    }

    public void setVerticalControlPoints(float[] points) {
        setFloatUniform("uVerCP1", points[0], points[1]);
        setFloatUniform("uVerCP2", points[2], points[3]);
    }

    public void setHorizontalControlPoints(float[] points) {
        setFloatUniform("uHorCP1", points[0], points[1]);
        setFloatUniform("uHorCP2", points[2], points[3]);
    }

    public void setLength(float start, float end) {
        setFloatUniform("uLength", start, end);
    }

    public void setOffset(float offset) {
        setFloatUniform("uOffset", offset);
    }

    public void setPosition(float start, float end) {
        setFloatUniform("uPos", start, end);
    }

    public void setAlpha(float alpha) {
        setFloatUniform("uAlpha", alpha);
    }

    public void setColor(float[] color) {
        // Only the first three entries are sent as RGB, so the RGBA arrays built by
        // TrailInnerStrokeEffect fit here; a null or shorter array leaves uColor unchanged.
        if (color != null && color.length >= 3) {
            setFloatUniform("uColor", color[0], color[1], color[2]);
        }
    }
}
