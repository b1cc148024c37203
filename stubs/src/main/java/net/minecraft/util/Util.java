/* Stand-in for Minecraft's Util: only the clock the mod reads. */
package net.minecraft.util;

public final class Util {
    private Util() {}

    /** Milliseconds from a monotonic clock. */
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
