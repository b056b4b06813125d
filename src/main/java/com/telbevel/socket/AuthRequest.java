/*
 * Holds a type and a uid in a map and serializes them with fastjson into one JSON object that is
 * sent over the socket.
 */
package com.telbevel.socket;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest implements Request {
    private Map<String,String> map = new HashMap<>();

    public AuthRequest(String type,String uid) {
        map.put("type",type);
        map.put("uid",uid);
    }

    @Override
    public String getData() {
        return JSON.toJSONString(map);
    }
}
