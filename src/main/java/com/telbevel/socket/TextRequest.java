/*
 * Builds a request whose getData is the fastjson text of a map that holds type under "type" and
 * userId under "uid".
 */
package com.telbevel.socket;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class TextRequest implements Request{
    private Map<String, String> map = new HashMap<>();

    public TextRequest(String type,String userId) {
        map.put("type",type);
        map.put("uid",userId);
    }

    @Override
    public String getData() {
        return JSON.toJSONString(map);
    }
}
