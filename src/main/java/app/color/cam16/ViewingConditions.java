/*
 * Precomputes the CAM16 values that depend only on the viewing setup. The white point passes
 * through M16 to get its cone responses. Surround and adapting luminance then set the degree of
 * adaptation, the luminance factor fl and the surround factors. The background's relative
 * luminance n sets z and nbb, and the adapted white gives aw. All fields are final, so one
 * instance such as DEFAULT can be shared by every colour conversion.
 */
package app.color.cam16;

// The conditions a colour is seen under, with CAM16's values derived from them
public final class ViewingConditions {

    // sRGB screens: D65 white, 200/pi cd/m2 at L* 50 grey, L* 50 background, average surround
    public static final ViewingConditions DEFAULT = new ViewingConditions(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * CamUtils.yFromLstar(50.0f) / 100.0), 50.0f, 2.0f, false);

    public final float aw;
    public final float c;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    /**
     * The white point is XYZ with Y at index 1. Surround runs from 0 to 2, and the code maps it to
     * a factor f of 0.8 to 1.0.
     */
    public ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround,
            boolean discountingIlluminant) {
        float[][] m = CamUtils.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = whitePoint[0] * m[i][0] + whitePoint[1] * m[i][1] + whitePoint[2] * m[i][2];
        }
        // For DEFAULT, surround 2 gives f = 1.0 and c = 0.59 + 0.1 × 0.1 × 10 = 0.69. Surround 1
        // gives f = 0.9 and c = 0.59, and surround 0 gives f = 0.8 and c = 0.525.
        float f = 0.8f + surround / 10.0f;
        this.c = f >= 0.9f ? 0.59f + 0.1f * (f - 0.9f) * 10.0f : 0.525f + 0.065f * (f - 0.8f) * 10.0f;
        // Clamping keeps the degree of adaptation in [0, 1]. For DEFAULT, the adapting luminance
        // is about 11.73, which gives d = 1 − e^(−53.7/92)/3.6 ≈ 0.845.
        float d = discountingIlluminant ? 1.0f
                : f * (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) / 3.6f);
        d = Math.max(0.0f, Math.min(1.0f, d));
        this.nc = f;
        // k^4 is tiny for ordinary luminances, so fl comes almost entirely from the cube-root
        // term. For DEFAULT, 0.1 × cbrt(58.6) ≈ 0.388.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        this.fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        this.flRoot = (float) Math.pow(fl, 0.25);
        // n is the background's luminance relative to the white's Y. For DEFAULT it is 18.42/100 =
        // 0.184, which gives z ≈ 1.91 and nbb ≈ 1.017.
        this.n = CamUtils.yFromLstar(backgroundLstar) / whitePoint[1];
        this.z = 1.48f + (float) Math.sqrt(n);
        this.nbb = 0.725f / (float) Math.pow(n, 0.2);
        this.ncb = nbb;
        this.rgbD = new float[3];
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            // rgbD scales each white channel towards 100 by the degree d. The adapted white's
            // compressed responses rgbA then give aw, the achromatic response of white.
            rgbD[i] = d * (100.0f / rgbW[i]) + 1.0f - d;
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        this.aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    }
}
