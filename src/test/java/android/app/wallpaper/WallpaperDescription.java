/*
 * Test host shim: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the SDK 35
 * host lacks, so WallpaperManager could not load. An empty class is all that the shadow needs.
 */
package android.app.wallpaper;

/**
 * Final, with only the implicit constructor, so the name resolves but the class carries no state.
 */
public final class WallpaperDescription {
}
