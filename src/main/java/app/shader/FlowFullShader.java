/*
 * Wraps the flow_full raw shader in a ShaderBase; its one setter writes uAlpha through
 * FlowFullFloatUniform.
 */
package app.shader;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import effect.ShaderBase;

public class FlowFullShader extends ShaderBase {
    public FlowFullShader(Context context) {
        super(context, R.raw.flow_full);
    }

    /**
     * 设置流光的透明度
     * @param alpha 透明度
     */
    public void setAlpha(float alpha) {
        FlowFullFloatUniform.applyFloat(this, "uAlpha", alpha);
    }
}
