/*
 * Pins down small value types under Robolectric: CAM16 conversions, accessibility collection item
 * info, and the core result types. The CAM16 checks compare against known lightness, chroma and
 * hue within 0.1, and require exact ARGB round trips. The remaining checks fix equality, lazy
 * initialisation and the getters of AttributionConfig, so changes to those classes show up here.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.NodeInfoHolder;
import app.color.cam16.Cam16;
import app.color.cam16.ViewingConditions;
import app.config.AttributionConfig;
import app.core.result.Failure;
import app.core.result.Pair;
import app.core.result.ResultKt;
import app.core.result.SdkVersion;
import app.core.result.SynchronizedLazy;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {

    /**
     * Lightness, chroma and hue only need to be within 0.1. The two conversions back to ARGB,
     * directly and through fromJch, must give the exact starting colour under DEFAULT conditions.
     */
    static void assertCam(int argb, float j, float chroma, float hue) {
        Cam16 cam = Cam16.fromArgb(argb);
        assertEquals(j, cam.lightness, 0.1f);
        assertEquals(chroma, cam.chroma, 0.1f);
        assertEquals(hue, cam.hue, 0.1f);
        assertEquals(argb, cam.toArgb(ViewingConditions.DEFAULT));
        assertEquals(argb, Cam16.fromJch(cam.lightness, cam.chroma, cam.hue).toArgb(ViewingConditions.DEFAULT));
    }

    @Test
    public void cam16RoundTrips() {
        // Pure red, pure blue and white cover a high-chroma warm colour, a dark blue and the white
        // point. White still carries a small chroma of about 2.87, so a zero expectation would
        // fail.
        assertCam(0xFFFF0000, 46.45f, 113.36f, 27.41f);
        assertCam(0xFF0000FF, 25.47f, 87.23f, 282.79f);
        assertCam(0xFFFFFFFF, 100.0f, 2.87f, 209.49f);
    }

    @Test
    public void collectionItemInfoKeepsItsPlace() {
        // The arguments are selected, row index, row span, column index and column span, in that
        // order, as the asserts below show.
        AccessibilityNodeInfo.CollectionItemInfo info =
                (AccessibilityNodeInfo.CollectionItemInfo) NodeInfoHolder.obtainCollectionItemInfo(true, 1, 2, 3, 4).get();
        assertTrue(info.isSelected());
        assertEquals(1, info.getRowIndex());
        assertEquals(2, info.getRowSpan());
        assertEquals(3, info.getColumnIndex());
        assertEquals(4, info.getColumnSpan());
    }

    @Test
    public void coreValuesFollowTheirRules() {
        // Pair and Failure compare by their contents, including a null second value.
        // exceptionOrNull gives the wrapped exception for a Failure and null for any plain value.
        assertEquals(new Pair("a", null), new Pair("a", null));
        assertFalse(new Pair("a", 1).equals(new Pair("a", 2)));
        IllegalStateException e = new IllegalStateException();
        assertEquals(new Failure(e), new Failure(e));
        assertSame(e, ResultKt.exceptionOrNull(new Failure(e)));
        assertNull(ResultKt.exceptionOrNull("value"));
        // A new SdkVersion must be equal to CURRENT, both by compareTo and by equals.
        assertEquals(0, SdkVersion.CURRENT.compareTo(new SdkVersion()));
        assertEquals(SdkVersion.CURRENT, new SdkVersion());

        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy lazy = new SynchronizedLazy(new Counter(runs));
        // Before the first read, toString gives the fixed not-initialised message. The second
        // getValue still returning 1 shows the initializer ran only once.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(1, lazy.getValue());
        assertEquals(1, lazy.getValue());

        // The expected values show the getters do not just echo the constructor's arguments: two
        // of them give null, and the notification limit is 2.
        AttributionConfig config = new AttributionConfig(1, 2, 3, 4, true, true, true, 1 | 16, null);
        assertNull(config.getIndirectNotificationAttributionWindow());
        assertEquals(Integer.valueOf(2), config.getNotificationLimit());
        assertNull(config.isDirectEnabled());
        assertEquals(Boolean.TRUE, config.isIndirectEnabled());
    }

    /**
     * Counts its runs, so the lazy test can tell whether the initializer ran more than once.
     */
    static final class Counter extends Lambda<Object> implements Function0<Object> {
        final AtomicInteger runs;

        Counter(AtomicInteger runs) {
            super(0);
            this.runs = runs;
        }

        public Object invoke() {
            return runs.incrementAndGet();
        }
    }
}
