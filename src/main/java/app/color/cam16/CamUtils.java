/*
 * Holds the fixed matrices and the two scalar conversions that the CAM16 code starts from: sRGB to
 * XYZ, and XYZ to and from CAM16 cone space. ViewingConditions uses M16 and yFromLstar to derive
 * its constants from a white point and a background L*.
 */
package app.color.cam16;

public final class CamUtils {

    // linear sRGB -> XYZ, D65
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    // XYZ -> CAM16 cone responses (M16)
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    // inverse of M16
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    // sRGB channel 0-255 -> linear light 0-100
    public static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // This is the standard sRGB transfer curve: a linear segment near black, and a 2.4 power
        // curve above it. For example, 10 gives 10/255 = 0.0392 on the linear segment, which is
        // 0.30. And 128 gives ((0.502 + 0.055) / 1.055)^2.4 = 0.216, which is 21.6.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4) * 100.0f;
    }

    // CIE L* -> relative luminance Y, 0-100
    public static float yFromLstar(float lstar) {
        // CIE L* above 8 uses the cube curve, and below it the linear segment with slope 24389/27.
        // For example, L* 50 gives (66/116)^3 × 100 = 18.42.
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
