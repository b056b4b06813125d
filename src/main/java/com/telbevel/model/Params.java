/*
 * An id and a name with getters; isCheck is a public flag with no accessors.
 */
package com.telbevel.model;

public class Params {
    public String id;
    public String name;
    public boolean isCheck;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
