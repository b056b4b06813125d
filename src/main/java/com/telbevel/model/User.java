/*
 * Profile record with getters only, but every field is public, so code may also assign the fields
 * directly. Nearly every value is a String, numeric ones included, and any field never filled is
 * null.
 */
package com.telbevel.model;

import java.util.List;

public class User {
    public String id;
    public String nickName;
    /**
     * age, height, weight and points are Strings, so sorting or comparing them as text puts 9
     * after 10.
     */
    public String age;
    public String gender;
    public String height;
    public String weight;
    public String area;
    public String blood;
    public String income;
    public String education;
    public String work;
    public String marriage;
    public String wantBaby;
    public String monologue;
    public String email;
    public String points;
    /**
     * The values from userType to isFollow are Strings too; test them with equals, since ==
     * compares references.
     */
    public String userType;
    public String isMonthly;
    public String dayNum;
    public String onlineState;
    public String isSayHello;
    public String isFollow;
    /**
     * image is a single Image, separate from the listImage list below, and either one may be null.
     */
    public Image image;
    public List<Image> listImage;
    /**
     * listHobby is a single String, not a list.
     */
    public String listHobby;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getArea() {
        return area;
    }

    public String getBlood() {
        return blood;
    }

    public String getIncome() {
        return income;
    }

    public String getEducation() {
        return education;
    }

    public String getWork() {
        return work;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getWantBaby() {
        return wantBaby;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getEmail() {
        return email;
    }

    public String getPoints() {
        return points;
    }

    public String getUserType() {
        return userType;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public String getIsSayHello() {
        return isSayHello;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public Image getImage() {
        return image;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public String getListHobby() {
        return listHobby;
    }
}
