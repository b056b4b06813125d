/*
 * Holds a gift's id, title, price and image, all as strings in public fields with getters;
 * toString lists every field.
 */
package com.view;

public class LiWu {
    public String id;
    public String title;
    public String price;
    public String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "LiWu{id=" + id + ", title=" + title + ", price=" + price + ", img=" + img + '}';
    }
}
