package app.color.cam16;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

// Color in the CAM16 appearance model
public final class Cam16 {

    /**
     * a* and b* place M* = ln(1 + 0.0228·M) / 0.0228 at the hue angle, where M is flRoot × chroma;
     * 43.85965 is 1/0.0228.
     */
    public final float aStar;
    public final float bStar;
    public final float chroma;
    /**
     * Degrees, kept in [0, 360) by fromArgb; fromJch stores whatever it is given.
     */
    public final float hue;
    /**
     * J* = 1.7·J / (1 + 0.007·J); for J = 50 this is 85 / 1.35 ≈ 62.96.
     */
    public final float jStar;
    public final float lightness;

    public Cam16(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        super();
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16 fromArgb(int argbColor) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Alpha is ignored; only the red, green and blue channels are linearized.
        float r = CamUtils.linearized(Color.red(argbColor));
        float g = CamUtils.linearized(Color.green(argbColor));
        float b = CamUtils.linearized(Color.blue(argbColor));

        // linear sRGB -> XYZ
        float[][] mA = CamUtils.SRGB_TO_XYZ;
        float[] row = mA[0];
        float x = row[0] * r + row[1] * g + row[2] * b;
        float[] row1 = mA[1];
        float y = row1[0] * r + row1[1] * g + row1[2] * b;
        float[] row2 = mA[2];
        float z = r * row2[0] + g * row2[1] + b * row2[2];

        // XYZ -> cone responses
        float[][] mB = CamUtils.XYZ_TO_CAM16RGB;
        float[] rowB = mB[0];
        float rC = rowB[0] * x + rowB[1] * y + rowB[2] * z;
        float[] rowB1 = mB[1];
        float gC = rowB1[0] * x + rowB1[1] * y + rowB1[2] * z;
        float[] rowB2 = mB[2];
        float bC = x * rowB2[0] + y * rowB2[1] + z * rowB2[2];

        float[] rgbD = viewingConditions.rgbD;
        float flRoot = viewingConditions.flRoot;
        float c = viewingConditions.c;
        float aw = viewingConditions.aw;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = viewingConditions.fl;

        // Absolute values feed the power so negative responses do not give NaN; the sign is
        // restored on the next lines.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);

        // Since rAF / (rAF + 27.13) is below 1, each compressed response stays below 400 in
        // magnitude.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // Opponent red-green (a) and yellow-blue (bb) axes; u and p2 are the achromatic sums used
        // for t and J.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
        float bb = (float) (rA + gA - bA * 2.0) / 9.0f;

        float gA20 = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + gA20)) / 20.0f;
        float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;

        // atan2 yields −180 to 180 degrees, so a negative angle such as −90 is shifted to 270.
        float hue = (float) Math.atan2(bb, a) * 180.0f / (float) Math.PI;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = (float) Math.PI * hue / 180.0f;

        float j = (float) Math.pow(p2 * viewingConditions.nbb / aw, viewingConditions.z * c) * 100.0f;

        // Shifting hues below 20.14 by 360 does not change this cosine, which repeats every 360
        // degrees.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * Math.PI / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb
                * (float) Math.sqrt(bb * bb + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales with the square root of J/100, so J = 0 gives zero chroma for any finite
        // alpha.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);

        float mStar = (float) Math.log(flRoot * chroma * 0.0228f + 1.0f) * 43.85965f;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), aStar, bStar);
    }

    public static Cam16 fromJch(float jCam16, float cCam16, float hCam16) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Uses the same M and M* formulas as fromArgb, so both factories agree for equal J, C and
        // h.
        float m = viewingConditions.flRoot * cCam16;
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        // Hue is not normalized here; 400 stays in the hue field, while a* and b* match 40
        // degrees.
        double hRad = (float) Math.PI * hCam16 / 180.0f;
        float aStar = mStar * (float) Math.cos(hRad);
        float bStar = mStar * (float) Math.sin(hRad);
        return new Cam16(hCam16, cCam16, jCam16, 1.7f * jCam16 / (0.007f * jCam16 + 1.0f), aStar, bStar);
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float t;
        // Zero chroma or zero J forces t to 0, which avoids dividing by sqrt(0); gamma, a and b
        // then become 0, giving a neutral color.
        if (chroma != 0.0 && lightness != 0.0) {
            t = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            t = 0.0f;
        }

        // The exponent 1.1111… is 1/0.9, undoing the t^0.9 step of fromArgb.
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hRad = hue * (float) Math.PI / 180.0f;
        float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25f;
        // Inverts the J formula: ac = aw × (J/100)^(1/(c·z)).
        float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;

        float sinHue = (float) Math.sin(hRad);
        float cosHue = (float) Math.cos(hRad);
        float gamma = (0.305f + p2) * 23.0f * alpha / (alpha * 108.0f * sinHue + (11.0f * alpha * cosHue + p1 * 23.0f));
        float a = cosHue * gamma;
        float b = gamma * sinHue;
        float p2Scaled = p2 * 460.0f;
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;

        // Inverse of the compression; max(0, …) gives 0 when a response exceeds 400 in magnitude,
        // where the ratio would turn negative.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flScale = 100.0f / viewingConditions.fl;
        // 2.3809… is 1/0.42, undoing the forward exponent, and flScale undoes the fl/100 scaling.
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);

        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD reverses chromatic adaptation before the XYZ matrix.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];

        // cone responses -> XYZ
        float[][] matrix = CamUtils.CAM16RGB_TO_XYZ;
        float[] row = matrix[0];
        float x = row[0] * rF + row[1] * gF + row[2] * bF;
        float[] row1 = matrix[1];
        float y = row1[0] * rF + row1[1] * gF + row1[2] * bF;
        float[] row2 = matrix[2];
        float z = rF * row2[0] + gF * row2[1] + bF * row2[2];
        return ColorUtils.XYZToColor(x, y, z);
    }
}
