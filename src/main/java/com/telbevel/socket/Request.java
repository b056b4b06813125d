/*
 * Contract for a request that renders itself as a single string payload.
 */
package com.telbevel.socket;

/**
 * 用户请求参数
 */

public interface Request {

     String getData();
}
