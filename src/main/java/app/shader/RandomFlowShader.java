/*
 * Animates one wave on a RuntimeShader built from the flow_full_random source. update(elapsedTime)
 * drives it: while idle it counts delay down, and then startWave draws wavelengths, amplitudes and
 * duration from the public range fields and sends the per-wave uniforms. advanceWave then moves
 * uWavePos on each call until the duration is spent, turns uActive off and draws a new delay. The
 * range fields are read only when a wave starts, so edits apply to the next wave.
 */
package app.shader;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import loader.ShaderLoader;

public class RandomFlowShader extends RuntimeShader {
    public RandomFlowShader(Context context) {
        super(ShaderLoader.loadSource(context, R.raw.flow_full_random));
    }

    ///////////////////////////////////////////////////////////////////////
    ////////////////////    设置各属性随机范围    ///////////////////////////
    ///////////////////////////////////////////////////////////////////////
    public float startPos = 0.3f;
    /**
     * startPos and endPos are sent at each wave start and also bound the position in advanceWave.
     */
    public float endPos = 0.8f;
    /**
     * Range for the delay between waves; equal bounds give a fixed delay, since randomBetween
     * returns min when the bounds match.
     */
    public float minWavePos = 600f;
    public float maxWavePos = 600f;
    /**
     * startWave multiplies the drawn duration by the sum of the three wavelengths.
     */
    public float minDuration = 5000f;
    public float maxDuration = 5000f;
    public float minAmplitude = 12f;
    public float maxAmplitude = 30f;
    public float minWaveLength = 0.3f;
    public float maxWaveLength = 0.4f;
    public float minHighlightAmplitude = 12f;
    public float maxHighlightAmplitude = 30f;
    public float minHalfWaveLength = 0.3f;
    public float maxHalfWaveLength = 0.4f;

    /**
     * Starting at 0 lets the first update start a wave at once.
     */
    private float delay = 0f;

    private final WaveState wave = new WaveState();

    /**
     * 基础属性
     */

    public void setDiffusionControlPoints(float[] diffusionControlPoints) {
        // Needs at least four values: [0],[1] form uDifCP1 and [2],[3] form uDifCP2.
        RandomFlowFloat2Uniform.applyFloat2(this, "uDifCP1", diffusionControlPoints[0], diffusionControlPoints[1]);
        RandomFlowFloat2Uniform.applyFloat2(this, "uDifCP2", diffusionControlPoints[2], diffusionControlPoints[3]);
    }

    public void setHighlightControlPoints(float[] highlightControlPoints) {
        RandomFlowFloat2Uniform.applyFloat2(this, "uHlCP1", highlightControlPoints[0], highlightControlPoints[1]);
        RandomFlowFloat2Uniform.applyFloat2(this, "uHlCP2", highlightControlPoints[2], highlightControlPoints[3]);
    }

    public void setFlowWidth(float width) {
        RandomFlowFloatUniform.applyFloat(this, "uFlowWidth", width);
    }

    public void setDiffusionHeight(float height) {
        RandomFlowFloatUniform.applyFloat(this, "uDiffusionHeight", height);
    }
    public void setDiffusionEnabled(float enabled) {
        RandomFlowFloatUniform.applyFloat(this, "uDiffusionEnable", enabled);
    }

    public void setHighlightWaveAmplitude(float amplitude) {
        RandomFlowFloatUniform.applyFloat(this, "uHighlightWaveAmplitude", amplitude);
    }

    /**
     * 随机运动属性
     */
    private static class WaveState {
        /**
         * Index 0 and 2 use the ordinary wavelength and amplitude ranges, and index 1 uses the
         * half-wave and highlight ranges.
         */
        public float waveLength0;
        public float waveLength1;
        public float waveLength2;
        public float duration;
        public float amplitude0;
        public float amplitude1;
        public float amplitude2;

        public float elapsed;
        public boolean active;
        public float position;
    }

    private void setActive(float active) {
        RandomFlowFloatUniform.applyFloat(this, "uActive", active);
    }

    public void setAlpha(float alpha) {
        RandomFlowFloatUniform.applyFloat(this, "uAlpha", alpha);
    }

    private float randomBetween(float min, float max) {
        // Math.random is in [0, 1), so results lie in [min, max); min 12, max 30 and a draw of 0.5
        // give 21.
        return (float) (min + (max - min) * Math.random());
    }

    private void setEndPos(float pos) {
        RandomFlowFloatUniform.applyFloat(this, "uEndPos", pos);
    }

    private void setWaveLength(int index, float length) {
        RandomFlowFloatUniform.applyFloat(this, "uWaveLength" + index, length);
    }

    private void setAmplitude(int index, float amplitude) {
        RandomFlowFloatUniform.applyFloat(this, "uAmplitude" + index, amplitude);
    }

    private void setWavePos(float pos) {
        RandomFlowFloatUniform.applyFloat(this, "uWavePos", pos);
    }

    private void setStartPos(float pos) {
        RandomFlowFloatUniform.applyFloat(this, "uStartPos", pos);
    }

    private void startWave(WaveState wave) {
        wave.active = true;
        wave.elapsed = 0f;
        
        wave.waveLength0 = randomBetween(minWaveLength, maxWaveLength);
        wave.waveLength1 = randomBetween(minHalfWaveLength, maxHalfWaveLength);
        wave.waveLength2 = randomBetween(minWaveLength, maxWaveLength);
        // A drawn duration of 5000 with wavelengths 0.35, 0.3 and 0.4 gives 5000 * 1.05 = 5250.
        wave.duration = randomBetween(minDuration, maxDuration) * (wave.waveLength0 + wave.waveLength1 + wave.waveLength2);
        wave.amplitude0 = randomBetween(minAmplitude, maxAmplitude);
        wave.amplitude1 = randomBetween(minHighlightAmplitude, maxHighlightAmplitude);
        wave.amplitude2 = randomBetween(minAmplitude, maxAmplitude);

        // Amplitudes are not sent here; advanceWave sends them on each call.
        setStartPos(startPos);
        setEndPos(endPos);
        setActive(1f);
        // Mode 2 picks a random direction for each wave; otherwise mode itself is sent, so the
        // initial 1 sends 1.
        if (mode == 2) {
            setClockWise(Math.random() > 0.5 ? 1f : 0f);
        } else {
            setClockWise(mode);
        }

        setWaveLength(0, wave.waveLength0);
        setWaveLength(1, wave.waveLength1);
        setWaveLength(2, wave.waveLength2);
    }

    private void setClockWise(float clockWise) {
        RandomFlowFloatUniform.applyFloat(this, "uClockWise", clockWise);
    }

    private int mode = 1;
    private void advanceWave(WaveState wave, float elapsedTime) {
        if (!wave.active) {
            return;
        }

        // Time is added after this check, so the call that crosses duration still sends progress 1
        // and the wave ends on the next call. A duration of 0 ends the wave with no position ever
        // sent.
        if (wave.elapsed < wave.duration) {
            wave.elapsed += elapsedTime;
            float progress = Math.min(1f, wave.elapsed / wave.duration);
            // The wave travels past endPos by its total wavelength: with 0.3, 0.8 and a total of
            // 1.05, progress 0.5 gives 0.3 + 1.55 * 0.5 = 1.075.
            wave.position = startPos + (endPos + wave.waveLength0 + wave.waveLength1 + wave.waveLength2 - startPos) * progress;

            setWavePos(wave.position);
            setAmplitude(0, wave.amplitude0);
            setAmplitude(1, wave.amplitude1);
            setAmplitude(2, wave.amplitude2);
        } else {
            wave.active = false;
            delay = randomBetween(minWavePos, maxWavePos);

            setActive(0f);
        }
    }

    /**
     * elapsedTime must share units with the duration and delay ranges. A wave started here
     * advances in the same call. The call that drops delay to 0 or below starts the wave only on
     * the next call.
     */
    public void update(float elapsedTime) {
        if (!wave.active) {
            if (delay <= 0f) {
                startWave(wave);
            } else {
                delay -= elapsedTime;
            }
        }

        advanceWave(wave, elapsedTime);
    }
}
