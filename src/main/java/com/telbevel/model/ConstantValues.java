/*
 * Five gift image URLs on Url.BASE: index 0 is gift1.png and index 4 is gift5.png.
 */
package com.telbevel.model;

import com.telbevel.xml.Url;

public class ConstantValues {
    public static final String[] images = {Url.BASE + "/files/gift1.png", Url.BASE + "/files/gift2.png",
            Url.BASE + "/files/gift3.png", Url.BASE + "/files/gift4.png", Url.BASE + "/files/gift5.png"};
}
