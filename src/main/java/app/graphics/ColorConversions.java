package app.graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorConversions {

    // XYZ (0-100) -> opaque sRGB colour, each channel rounded and clamped
    public static int xyzToArgb(float x, float y, float z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
