/*
 * Wraps the gradient_effect runtime shader with setters for its resolution, two-value alpha, RGB
 * colour and rotation uniforms, which TrailInnerStrokeEffect fills from the content size and the
 * sensor angle.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import util.ShaderLoader;

class GradientShader extends RuntimeShader {
    public GradientShader(Context context) {
        super(ShaderLoader.loadShader(context, R.raw.gradient_effect));
    }

    public void setResolution(float width, float height) {
        setFloatUniform("u_resolution", width, height);
    }

    public void setGradientAlpha(float start, float end) {
        setFloatUniform("u_gradientAlpha", start, end);
    }

    public void setGradientColor(float[] color) {
        // Alpha in index 3 is ignored here, and a null or short array leaves the colour unchanged.
        if (color != null && color.length >= 3) {
            setFloatUniform("u_gradientColor", color[0], color[1], color[2]);
        }
    }

    public void setRotateAngle(float angle) {
        setFloatUniform("u_rotateAngle", angle);
    }
}
