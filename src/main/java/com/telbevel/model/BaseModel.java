package com.telbevel.model;

/**
 * 用来接收服务器结果的模型
 */
 public class BaseModel<T> {
    /**
     * Fields are public with no accessors; T sets the type of results.
     */
    public boolean error;//表示是否成功 true表示成功,fales表示失败
    public T results;// 服务器返回的实体
}
