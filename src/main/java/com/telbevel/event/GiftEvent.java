/*
 * Plain holder of three public strings, all set by the constructor and left mutable afterwards.
 */
package com.telbevel.event;

public class GiftEvent {
    public String geshu;
    public String id;
    public String nickName;

    public GiftEvent(String geshu, String id, String nickName) {
        this.geshu = geshu;
        this.id = id;
        this.nickName = nickName;
    }
}
