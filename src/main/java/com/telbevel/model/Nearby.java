/*
 * A YuanFen entry plus a distance, kept as a String.
 */
package com.telbevel.model;

public class Nearby extends YuanFen {
    public String distance;

    public String getDistance() {
        return distance;
    }
}
