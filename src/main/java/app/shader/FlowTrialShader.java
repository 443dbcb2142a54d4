/*
 * Builds a RuntimeShader from the flow_trial2 source read by ShaderLoader and exposes setters for
 * its uniforms; each setter works on its own.
 */
package app.shader;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import loader.ShaderLoader;

public class FlowTrialShader extends RuntimeShader {
    public FlowTrialShader(Context context) {
        super(ShaderLoader.loadSource(context, R.raw.flow_trial2));
    }

    public void setHorControlPoints(float[] horControlPoints) {
        // The array needs at least four values: [0],[1] go to uHorCP1 and [2],[3] go to uHorCP2. A
        // shorter array throws ArrayIndexOutOfBoundsException before the second pair is sent.
        FlowTrialFloat2Uniform.applyFloat2(this, "uHorCP1", horControlPoints[0], horControlPoints[1]);
        FlowTrialFloat2Uniform.applyFloat2(this, "uHorCP2", horControlPoints[2], horControlPoints[3]);
    }

    public void setVerControlPoints(float[] verControlPoints) {
        // Same four-value layout as setHorControlPoints, for uVerCP1 and uVerCP2.
        FlowTrialFloat2Uniform.applyFloat2(this, "uVerCP1", verControlPoints[0], verControlPoints[1]);
        FlowTrialFloat2Uniform.applyFloat2(this, "uVerCP2", verControlPoints[2], verControlPoints[3]);
    }

    public void setVerIndentControlPoints(float[] verIndentControlPoints) {
        // Same four-value layout, for uVerIndentCP1 and uVerIndentCP2.
        FlowTrialFloat2Uniform.applyFloat2(this, "uVerIndentCP1", verIndentControlPoints[0], verIndentControlPoints[1]);
        FlowTrialFloat2Uniform.applyFloat2(this, "uVerIndentCP2", verIndentControlPoints[2], verIndentControlPoints[3]);
    }

    public void setAlpha(float alpha) {
        FlowTrialFloatUniform.applyFloat(this, "uAlpha", alpha);
    }

    public void setPosition(float pos) {
        FlowTrialFloatUniform.applyFloat(this, "uPos", pos);
    }

    public void setLength(float length) {
        FlowTrialFloatUniform.applyFloat(this, "uLength", length);
    }
}
