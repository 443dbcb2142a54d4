/*
 * Renders a wipe from one bitmap to another on a single canvas layer, driven by the progress
 * field. The constructor compiles an AGSL RuntimeShader, puts it in a Paint and passes a
 * TransitionDrawer built on that Paint to addLayer. On each onDraw the drawer reads the outer
 * progress, bitmaps and bitmap shaders. It draws srcBitmap at progress 0 or below and dstBitmap at
 * 1 or above. Otherwise it binds both BitmapShaders and the uniforms to the runtime shader and
 * fills the canvas with it. That middle case needs srcBitmap, dstBitmap and both bitmap shaders
 * set first, because it reads all four without null checks.
 */
package com.vivo.systemlighteffect.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RuntimeShader;

import render.EffectRenderer;

public class TextTransitionEffect extends effect.BaseEffect {

    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    private BitmapShader srcBitmapShader;
    private BitmapShader dstBitmapShader;
    private RuntimeShader transitionShader;
    private float progress = 0;
    private final TransitionDrawer transitionDrawer;

    public TextTransitionEffect(Context context) {
        super(context);

        // The shader scales fragCoord to uv in 0..1 and shifts each row's sample by
        // sin(progress*PI)*0.1*(uv.y+0.1), which is largest at progress 0.5. a1 fades the source
        // out over the band from progress-0.2 to progress, and a2 fades the destination in over a
        // band 0.3 lower. Example at progress 0.6 for a row at uv.y 0.1: the shift takes y to
        // about 0.081, both smoothsteps give 0, a1 and a2 are 1, and the row is pure destination.
        String shaders = "" +
                "uniform shader uInputSrc;\n" +
                "uniform shader uInputDst;\n" +

                "uniform vec2 uBitmapSizeSrc;\n" +
                "uniform vec2 uBitmapSizeDst;\n" +
                "uniform float uAnimaValue;\n" +

                "uniform vec2 uResolution;\n\n" +

                "const float PI = 3.1415926535897932384626433832795;\n\n" +

                "vec4 textureSrc(float2 uv) {\n" +
                "    return uInputSrc.eval(uv*uBitmapSizeSrc.xy).rgba;\n" +
                "}\n\n" +

                "vec4 textureDst(float2 uv) {\n" +
                "    return uInputDst.eval(uv*uBitmapSizeDst.xy).rgba;\n" +
                "}\n\n" +

                "half4 main(in float2 fragCoord) {\n" +
                "    vec2 uv = fragCoord.xy / uResolution.xy;\n" +
                "    uv.y -= sin(uAnimaValue*PI) * 0.1 * (uv.y + 0.1);\n" +
                "    float a1 = 1. - smoothstep(uAnimaValue - 0.2, uAnimaValue, uv.y);\n" +
                "    float a2 = 1. - smoothstep(uAnimaValue - 0.5, uAnimaValue - 0.3, uv.y);\n" +
                "    // return textureSrc(uv) * (1.0 - uAnimaValue)  + textureDst(uv) * uAnimaValue;\n" +
                "    return textureSrc(uv) * (1.0 - a1)  + textureDst(uv) * a2;\n" +
                "}";
        Paint paint = new Paint();
        // The shader is kept in a field so onDraw can set its inputs and uniforms on every frame.
        paint.setShader(transitionShader = new RuntimeShader(shaders));

        transitionDrawer = new TransitionDrawer(paint);
        addLayer(transitionDrawer);
    }

    /**
     * Inner and not static, so it reads the effect's progress, bitmaps and shaders directly.
     */
    class TransitionDrawer extends EffectRenderer.Layer {

        public TransitionDrawer(Paint paint) {
            super(paint);
        }

        @Override
        public void onDraw(Canvas c) {
            Paint p = new Paint();
            long du = System.currentTimeMillis();
            int drawSwitch = 0;
            if (progress <= 0) {
                p.setColor(0x8000ff00);
                if (srcBitmap != null) {
                    c.drawBitmap(srcBitmap, 0, 0, null);
                    drawSwitch = 1;
                }
            } else if (!(progress >= 1)) {
                transitionShader.setInputShader("uInputSrc", srcBitmapShader);
                transitionShader.setInputShader("uInputDst", dstBitmapShader);
                transitionShader.setFloatUniform("uAnimaValue", progress);
                // The shader multiplies uv in 0..1 by these sizes to get pixel coordinates, so
                // each bitmap is stretched over the whole canvas.
                transitionShader.setFloatUniform("uBitmapSizeSrc", srcBitmap.getWidth(), srcBitmap.getHeight());
                transitionShader.setFloatUniform("uBitmapSizeDst", dstBitmap.getWidth(), dstBitmap.getHeight());
                transitionShader.setFloatUniform("uResolution", c.getWidth(), c.getHeight());

                float width = c.getWidth();
                float height = c.getHeight();
                p = new Paint();
                p.setShader(transitionShader);
                c.drawRect(0, 0, width, height, p);
                // drawSwitch records the branch for the log: 0 means nothing was drawn, 1 the
                // source, 2 the destination and 3 the shader.
                drawSwitch = 3;
            } else {
                p.setColor(0x800000ff);
                if (dstBitmap != null) {
                    c.drawBitmap(dstBitmap, 0, 0, null);
                    drawSwitch = 2;
                }
            }
            // Logs the milliseconds since du was taken, the layer size and the branch taken.
            logging.LogUtils.d("TextTransitionEffect", "onDraw: du=" + (System.currentTimeMillis() - du) + ", w=" + getWidth() + ", h=" + getHeight() + ", drawSwitch=" + drawSwitch);
        }

    }
}
