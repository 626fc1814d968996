/*
 * Plain data holder for one video with read-only getters. This class has no setters, and the
 * no-argument constructor leaves the strings null and date at 0 until something else fills them.
 */
package net.talrolor;

/**
 * One video of the video page, as the intent's JSON and the related-videos search carry it.
 */
public class Video {
    private String id;
    private String title;
    /** Milliseconds since the epoch. */
    private long date;
    private String relatedQuery;

    public Video() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getRelatedQuery() {
        return relatedQuery;
    }
}
