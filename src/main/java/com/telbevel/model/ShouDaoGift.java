/*
 * Pairs a giftid with gifCounts, both Strings with getters only.
 */
package com.telbevel.model;

public class ShouDaoGift {
    public String giftid;
    public String gifCounts;

    public String getGiftid() {
        return giftid;
    }

    public String getGifCounts() {
        return gifCounts;
    }
}
