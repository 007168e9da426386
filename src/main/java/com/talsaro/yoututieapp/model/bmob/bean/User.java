/*
 * The app's user account. It extends BmobUser, so Bmob's sign-up and login carry these extra
 * columns: nickname and photo, an Integer totalMoney, type, age, car details and identity fields.
 * deviceType and channelId have setters only, so they can be written but not read back through
 * this class.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobUser;

public class User extends BmobUser {

    private String nickname;
    private String photo;
    /**
     * Integer, so null when the row has no value; check before unboxing.
     */
    private Integer totalMoney;
    private Integer type;
    private Integer age;
    private Integer deviceType;
    private String channelId;
    private String carString;
    /**
     * A link to a brand row, while carString is separate text; setting one does not change the
     * other.
     */
    private Car car;
    private String carNumber;
    private String idnumber;
    /**
     * Upper-case field name, so the stored column is VIN and the accessors are getVIN and setVIN.
     */
    private String VIN;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCarString() {
        return carString;
    }

    public void setCarString(String carString) {
        this.carString = carString;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
