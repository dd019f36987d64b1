package com.raltalia.pay.moudle.model;

/**
 * A training video as the list shows it, made from a Vfvideo. The course list gives no length, so
 * it stays 0.
 */
public class Video {
    private String id;
    private String videoUrl;
    private String imageUrl;
    private String title;
    private long length;

    public Video(String id, String videoUrl, String imageUrl, String title) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public long getLength() {
        return length;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
