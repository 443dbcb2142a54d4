/*
 * Wraps the shadow_effect runtime shader with setters for intensity, size and RGB colour;
 * TrailInnerStrokeEffect uses intensity as the shadow's fade alpha.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import util.ShaderLoader;

class ShadowShader extends RuntimeShader {
    public ShadowShader(Context context) {
        super(ShaderLoader.loadShader(context, R.raw.shadow_effect));
    }

    public void setShadowIntensity(float intensity) {
        setFloatUniform("uShadowIntensity", intensity);
    }

    public void setShadowSize(float size) {
        setFloatUniform("uShadowSize", size);
    }

    public void setColor(float[] color) {
        if (color != null && color.length >= 3) {
            setFloatUniform("uColor", color[0], color[1], color[2]);
        }
    }
}
