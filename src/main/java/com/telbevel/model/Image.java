/*
 * Image record with an id, a full URL and a thumbnail URL; only imageUrl has a setter. Being
 * Serializable lets instances go into a Bundle.
 */
package com.telbevel.model;

import java.io.Serializable;

public class Image implements Serializable {
    public String id;
    public String imageUrl;
    public String thumbnailUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
