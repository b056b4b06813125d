/*
 * Carries one public string field, url, with no accessors or other behavior.
 */
package com.telbevel.model;

public class Benefit {
    public String url;// 表示用来拼凑图片的url地址
}
