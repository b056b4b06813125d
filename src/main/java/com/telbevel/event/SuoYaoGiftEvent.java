/*
 * Plain holder of two public strings, both set by the constructor and left mutable.
 */
package com.telbevel.event;

public class SuoYaoGiftEvent {
    public String uid;
    public String content;

    public SuoYaoGiftEvent(String uid, String content) {
        this.uid = uid;
        this.content = content;
    }
}
