/*
 * Reads the LiWuBean that PlatInfoXml stores as JSON text and exposes its entries either as
 * parallel lists of price, title and image or as lookups by id. getLiWu parses the stored text
 * again on every call, so each accessor parses it many times and always sees the current stored
 * value.
 */
package com.telbevel.utils;

import com.alibaba.fastjson.JSON;
import com.telbevel.model.LiWuBean;
import com.telbevel.xml.PlatInfoXml;

import java.util.ArrayList;
import java.util.List;

public class LiWuUtils {
    public static LiWuBean getLiWu(){

        // fastjson returns null for null or empty text, and the list builders check for that case.
        return JSON.parseObject(PlatInfoXml.getLiWu(),LiWuBean.class);
    }
    public static List<String> getLiWuPriceList(){
        List<String> list=new ArrayList<>();
        if (getLiWu()!=null&&getLiWu().getLists()!=null){
            for (int i = 0; i < getLiWu().getLists().size(); i++) {
                // Entries keep their stored order, so index i of the price, title and image lists
                // all describe the same entry.
                list.add(getLiWu().getLists().get(i).getPrice());
            }
        }
        return list;
    }
    public static String getLiWuName(String id){
        // Needs parsed data that has a non-null list. The first entry whose id equals the argument
        // wins, and an unknown id returns null.
        for (int i = 0; i < getLiWu().getLists().size(); i++) {
            if (getLiWu().getLists().get(i).getId().equals(id)){
                return getLiWu().getLists().get(i).getTitle();
            }
        }
        return null;
    }
    public static String getLiWuUrl(String id){
        for (int i = 0; i < getLiWu().getLists().size(); i++) {
            if (getLiWu().getLists().get(i).getId().equals(id)){
                return getLiWu().getLists().get(i).getImg();
            }
        }
        return null;
    }
    public  static List<String >getLiWuTitleList(){
        List<String> list=new ArrayList<>();
        if (getLiWu()!=null&&getLiWu().getLists()!=null){
            for (int i = 0; i < getLiWu().getLists().size(); i++) {
                list.add(getLiWu().getLists().get(i).getTitle());
            }
        }
        return list;
    }
    public  static List<String >getLiWuImageList(){
        List<String> list=new ArrayList<>();
        if (getLiWu()!=null&&getLiWu().getLists()!=null){
            for (int i = 0; i < getLiWu().getLists().size(); i++) {
                list.add(getLiWu().getLists().get(i).getImg());
            }
        }
        return list;
    }
}
