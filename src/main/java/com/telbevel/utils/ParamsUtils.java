/*
 * Turns the ParamsListBean that PlatInfoXml stores as JSON text into picker data. For area, blood,
 * education, income, interest, marriage, star, want baby and work it offers three things: the list
 * of names, a name lookup by id and an id lookup by name. Ids are compared as text made by
 * appending "" to getId(). Height, weight and age come from fixed ranges instead of stored data.
 * getParamsList parses the stored text again on each call, including every loop test and every
 * element access.
 */
package com.telbevel.utils;

import com.alibaba.fastjson.JSON;
import com.telbevel.model.ParamsListBean;
import com.telbevel.xml.PlatInfoXml;
import com.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ParamsUtils {
    public static ParamsListBean getParamsList(){

        // Returns null when the stored text is null or empty. The name-list builders check for
        // this; the lookups need stored data to be present.
        return JSON.parseObject(PlatInfoXml.getParams(),ParamsListBean.class);
    }
       /*
       地区
        */

    public static List<String> getAreaList(){
        // Names keep their stored order, so the index a picker reports matches the same index in
        // the bean's area list.
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            for (int i = 0; i < getParamsList().getAreaList().size(); i++) {
                list.add(getParamsList().getAreaList().get(i).getName());
            }
        }
        return list;
    }
    public static String getAreaValue(String id){

        for (int i = 0; i <getParamsList().getAreaList().size() ; i++) {
            // getId()+"" turns the id into text, so an id of 3 matches "3" but not "03". A null id
            // matches nothing and the method returns null.
            if (id!=null && id.equals(getParamsList().getAreaList().get(i).getId()+"")){
                return getParamsList().getAreaList().get(i).getName();
            }
        }
        return null;
    }
    public static String getAreaCode(String value){

        for (int i = 0; i <getParamsList().getAreaList().size() ; i++) {
            // Reverse of getAreaValue: the first entry whose name equals value gives its id as
            // text. For example, a name stored with id 12 returns "12", and a duplicate name
            // resolves to the earliest entry.
            if (value!=null && value.equals(getParamsList().getAreaList().get(i).getName())){
                return getParamsList().getAreaList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    血型
     */
    public static List<String> getBloodList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            // Needs the parsed bean to carry a blood list whenever the bean itself is present,
            // because size() is called on it directly.
            for (int i = 0; i < getParamsList().getBloodList().size(); i++) {
                list.add(getParamsList().getBloodList().get(i).getName());
            }
        }
        return list;
    }
    public static String getBloodValue(String id){

        for (int i = 0; i <getParamsList().getBloodList().size() ; i++) {
            // The id text must match exactly, including case and whitespace, because String.equals
            // does no trimming.
            if (id!=null && id.equals(getParamsList().getBloodList().get(i).getId()+"")){
                return getParamsList().getBloodList().get(i).getName();
            }
        }
        return null;
    }
    public static String getBloodCode(String value){

        for (int i = 0; i <getParamsList().getBloodList().size() ; i++) {
            // Match is on the exact stored name, so a name shown to the user must come from
            // getBloodList to be found.
            if (value!=null && value.equals(getParamsList().getBloodList().get(i).getName())){
                return getParamsList().getBloodList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    学历
     */
    public static List<String> getEducationList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            // An empty stored list gives an empty result, the same as a missing bean, so a caller
            // cannot tell the two cases apart.
            for (int i = 0; i < getParamsList().getEducationList().size(); i++) {
                list.add(getParamsList().getEducationList().get(i).getName());
            }
        }
        return list;
    }
    public static String getEducationValue(String id){

        for (int i = 0; i <getParamsList().getEducationList().size() ; i++) {
            // A failed lookup returns null rather than an empty string, so the caller must check
            // before displaying the result.
            if (id!=null && id.equals(getParamsList().getEducationList().get(i).getId()+"")){
                return getParamsList().getEducationList().get(i).getName();
            }
        }
        return null;
    }
    public static String getEducationCode(String value){

        for (int i = 0; i <getParamsList().getEducationList().size() ; i++) {
            if (value!=null && value.equals(getParamsList().getEducationList().get(i).getName())){
                return getParamsList().getEducationList().get(i).getId()+"";
            }
        }
        return null;
    }
     /*
    收入
     */
    public static List<String> getIncomeList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            // Each pass calls getParamsList twice, once in the loop test and once in the body, and
            // each call parses the stored JSON.
            for (int i = 0; i < getParamsList().getIncomeList().size(); i++) {
                list.add(getParamsList().getIncomeList().get(i).getName());
            }
        }
        return list;
    }
    public static String getIncomeValue(String id){

        for (int i = 0; i <getParamsList().getIncomeList().size() ; i++) {
            if (id!=null && id.equals(getParamsList().getIncomeList().get(i).getId()+"")){
                return getParamsList().getIncomeList().get(i).getName();
            }
        }
        return null;
    }
    public static String getIncomeCode(String value){

        for (int i = 0; i <getParamsList().getIncomeList().size() ; i++) {
            // A name taken from getIncomeList maps back to the id of the first entry with that
            // name.
            if (value!=null &&value.equals(getParamsList().getIncomeList().get(i).getName())){
                return getParamsList().getIncomeList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    爱好
     */
    public static List<String> getInterestList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            // Names are the display text, and the matching Code method turns a chosen name back
            // into its id.
            for (int i = 0; i < getParamsList().getInterestList().size(); i++) {
                list.add(getParamsList().getInterestList().get(i).getName());
            }
        }
        return list;
    }
    public static String getInterestValue(String id){

        for (int i = 0; i <getParamsList().getInterestList().size() ; i++) {
            if (id!=null && id.equals(getParamsList().getInterestList().get(i).getId()+"")){
                return getParamsList().getInterestList().get(i).getName();
            }
        }
        return null;
    }
    public static String getInterestCode(String value){

        for (int i = 0; i <getParamsList().getInterestList().size() ; i++) {
            // Logs the searched value with each name compared, one line per entry checked, until a
            // match is found or the list ends.
            LogUtil.e("TAG",value+"code"+getParamsList().getInterestList().get(i).getName());
            if (value!=null && value.equals(getParamsList().getInterestList().get(i).getName())){
                return getParamsList().getInterestList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    婚姻
     */
    public static List<String> getMarriageList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            for (int i = 0; i < getParamsList().getMarriageList().size(); i++) {
                // Same shape as the other lists; a bean without a marriage list fails on size()
                // instead of returning empty.
                list.add(getParamsList().getMarriageList().get(i).getName());
            }
        }
        return list;
    }
    public static String getMarriageValue(String id){

        for (int i = 0; i <getParamsList().getMarriageList().size() ; i++) {
            // Returns the first matching name, so entries that share an id resolve to the earliest
            // one.
            if (id!=null && id.equals(getParamsList().getMarriageList().get(i).getId()+"")){
                return getParamsList().getMarriageList().get(i).getName();
            }
        }
        return null;
    }
    public static String getMarriageCode(String value){

        for (int i = 0; i <getParamsList().getMarriageList().size() ; i++) {
            if (value!=null && value.equals(getParamsList().getMarriageList().get(i).getName())){
                return getParamsList().getMarriageList().get(i).getId()+"";
            }
        }
        return null;
    }
     /*
    星座
     */
    public static List<String> getStarList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            // An empty list is returned, never null, when there is no parsed bean.
            for (int i = 0; i < getParamsList().getStarList().size(); i++) {
                list.add(getParamsList().getStarList().get(i).getName());
            }
        }
        return list;
    }
    public static String getStarValue(String id){

        for (int i = 0; i <getParamsList().getStarList().size() ; i++) {
            if (id!=null && id.equals(getParamsList().getStarList().get(i).getId()+"")){
                return getParamsList().getStarList().get(i).getName();
            }
        }
        return null;
    }
    public static String getStarCode(String value){

        for (int i = 0; i <getParamsList().getStarList().size() ; i++) {
            if (value!=null && value.equals(getParamsList().getStarList().get(i).getName())){
                // The id is converted to text on return, so a numeric id of 7 comes back as "7".
                return getParamsList().getStarList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    是否想要孩子
     */
    public static List<String> getWantBabyList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            for (int i = 0; i < getParamsList().getWantBabyList().size(); i++) {
                // Builds the want-baby names in stored order for index-based selection.
                list.add(getParamsList().getWantBabyList().get(i).getName());
            }
        }
        return list;
    }
    public static String getWantBabyValue(String id){

        for (int i = 0; i <getParamsList().getWantBabyList().size() ; i++) {
            if (id!=null && id.equals(getParamsList().getWantBabyList().get(i).getId()+"")){
                return getParamsList().getWantBabyList().get(i).getName();
            }
        }
        return null;
    }
    public static String getWantBabyCode(String value){

        for (int i = 0; i <getParamsList().getWantBabyList().size() ; i++) {
            // A null value skips every comparison and the method falls through to return null.
            if (value!=null && value.equals(getParamsList().getWantBabyList().get(i).getName())){
                return getParamsList().getWantBabyList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    工作
     */
    public static List<String> getWorkList(){
        List<String> list=new ArrayList<>();
        if (getParamsList()!=null){
            for (int i = 0; i < getParamsList().getWorkList().size(); i++) {
                // The work entries follow the same name-list, Value and Code pattern as the
                // categories above.
                list.add(getParamsList().getWorkList().get(i).getName());
            }
        }
        return list;
    }
    public static String getWorkValue(String id){

        for (int i = 0; i <getParamsList().getWorkList().size() ; i++) {
            if (id!=null && id.equals(getParamsList().getWorkList().get(i).getId()+"")){
                return getParamsList().getWorkList().get(i).getName();
            }
        }
        return null;
    }
    public static String getWorkCode(String value){

        for (int i = 0; i <getParamsList().getWorkList().size() ; i++) {
            // Only an exact name match counts; a partial or differently cased name returns null.
            if (value!=null && value.equals(getParamsList().getWorkList().get(i).getName())){
                return getParamsList().getWorkList().get(i).getId()+"";
            }
        }
        return null;
    }
    /*
    身高
     */
    public static List<String> getHeightList(){
        List<String> list=new ArrayList<>();
        // Sixty entries from 150cm to 209cm. 150+i is added as an int before "cm" is appended, so
        // i=0 gives "150cm" and i=59 gives "209cm".
        for (int i = 0; i < 60; i++) {
            list.add(150+i+"cm");
        }
        return list;
    }
    /*
     体重
     */
    public static List<String> getWeightList(){
        List<String> list=new ArrayList<>();
        // Sixty entries from 40kg to 99kg, built the same way: the int sum comes first, then the
        // unit.
        for (int i = 0; i < 60; i++) {
            list.add(40+i+"kg");
        }
        return list;
    }
    /*
    年龄
     */
    public static List<String> getAgeList(){
        List<String> list=new ArrayList<>();
        // Fifty ages as bare numbers, "18" through "67"; the trailing "" only turns the sum into
        // text.
        for (int i = 0; i < 50; i++) {
            list.add(18+i+"");
        }
        return list;
    }
}
