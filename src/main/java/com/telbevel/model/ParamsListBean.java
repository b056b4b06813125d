/*
 * Holds ten lists of Params, one per category, and extends nothing, so it has no isSucceed or msg
 * fields. Nine of the lists have a getter, a setter and a place in toString; all ten are public
 * and can be read or replaced directly.
 */
package com.telbevel.model;

import java.util.List;

public class ParamsListBean {
    /**
     * This list has no getter or setter here and is not printed by toString, so it is reached as a
     * public field; its capitalized name also differs from the rest.
     */
    public List<Params> FollowUserInfo;
    public List<Params> areaList;
    public List<Params> bloodList;
    public List<Params> educationList;
    public List<Params> incomeList;
    public List<Params> interestList;
    public List<Params> marriageList;
    public List<Params> starList;
    public List<Params> wantBabyList;
    public List<Params> workList;

    public List<Params> getAreaList() {
        return areaList;
    }

    /**
     * Setters store the caller's list itself, not a copy, so later edits to that list change what
     * this bean holds.
     */
    public void setAreaList(List<Params> areaList) {
        this.areaList = areaList;
    }

    public List<Params> getBloodList() {
        return bloodList;
    }

    public void setBloodList(List<Params> bloodList) {
        this.bloodList = bloodList;
    }

    public List<Params> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<Params> educationList) {
        this.educationList = educationList;
    }

    public List<Params> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<Params> incomeList) {
        this.incomeList = incomeList;
    }

    public List<Params> getInterestList() {
        return interestList;
    }

    public void setInterestList(List<Params> interestList) {
        this.interestList = interestList;
    }

    public List<Params> getMarriageList() {
        return marriageList;
    }

    public void setMarriageList(List<Params> marriageList) {
        this.marriageList = marriageList;
    }

    public List<Params> getStarList() {
        return starList;
    }

    public void setStarList(List<Params> starList) {
        this.starList = starList;
    }

    public List<Params> getWantBabyList() {
        return wantBabyList;
    }

    public void setWantBabyList(List<Params> wantBabyList) {
        this.wantBabyList = wantBabyList;
    }

    public List<Params> getWorkList() {
        return workList;
    }

    public void setWorkList(List<Params> workList) {
        this.workList = workList;
    }



    @Override
    public String toString() {
        // Each list prints through its own toString; a list never set prints as null, for example
        // areaList=null.
        return "ParamsListBean{" +
                "areaList=" + areaList +
                ", bloodList=" + bloodList +
                ", educationList=" + educationList +
                ", incomeList=" + incomeList +
                ", interestList=" + interestList +
                ", marriageList=" + marriageList +
                ", starList=" + starList +
                ", wantBabyList=" + wantBabyList +
                ", workList=" + workList +
                '}';
    }
}
