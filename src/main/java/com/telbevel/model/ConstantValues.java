package com.telbevel.model;

public class ConstantValues {
    public static final String[] images = {};
}
