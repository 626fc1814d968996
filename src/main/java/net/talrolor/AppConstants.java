/*
 * Shared keys of the video page: the base address that a video id is appended to for embedding,
 * and the extra that carries the video.
 */
package net.talrolor;

/**
 * Constants of the video page.
 */
public final class AppConstants {
    private AppConstants() {
    }

    public static final String EMBED_URL = "https://www.youtube.com/embed/";
    public static final String EXTRA_VIDEO = "extra_video";
}
