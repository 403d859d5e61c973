/*
 * Holds one record's values in private fields, each read by its getter and written by its setter
 * without any check, so unset fields stay null, 0 or 0L. Given to EntityCodec, the String fields
 * are converted in place while the int and long ones are left as they are.
 */
package com.lj.jmad.model;

public class AppRecord {

    /**
     * Shares its class name with the JSON-backed com.lj.jmad.m.AppRecord but is a different type,
     * so code that uses both must qualify one of them.
     */
    private String name;
    /**
     * Text here, while getState of the m package's record returns an int; EntityCodec converts
     * this one.
     */
    private String state;
    private int latest;
    private String classify;
    private String require;
    private int flags;
    /**
     * A long here, unlike the text getInfo of the m package's record, so EntityCodec passes over
     * it.
     */
    private long info;
    private long timestamp;
    private int volumes;
    /**
     * Kept as text, not as an int, so it goes through EntityCodec's conversion with the other
     * String fields.
     */
    private String color;
    private int index;
    private String textColor;
    /**
     * The ext fields are all text except extTwelve, an int; EntityCodec converts each text one but
     * not extTwelve.
     */
    private String extOne;
    private String extTwo;
    private String extThree;
    private String extFour;
    private String extFive;
    private String extSix;
    private String extSeven;
    private String extEight;
    private String extNine;
    private String extTen;
    private String extEleven;
    /**
     * The one int among the ext fields; changing its type to String would bring it under
     * EntityCodec's conversion.
     */
    private int extTwelve;
    private String extThirteen;
    private String extFourteen;
    private String extFifteen;
    private String extSixteen;
    /**
     * favor and order start at 0 and change only through their setters.
     */
    private int favor;
    private int order;

    /**
     * Returns the field as it stands, so after EntityCodec.encode it gives the encoded text.
     */
    public String getName() {
        return name;
    }

    /**
     * Stores the reference as given, null included, with no trimming or check.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getInfo() {
        return info;
    }

    public void setInfo(long info) {
        this.info = info;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVolumes() {
        return volumes;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getExtOne() {
        return extOne;
    }

    public void setExtOne(String extOne) {
        this.extOne = extOne;
    }

    public String getExtTwo() {
        return extTwo;
    }

    public void setExtTwo(String extTwo) {
        this.extTwo = extTwo;
    }

    public String getExtThree() {
        return extThree;
    }

    public void setExtThree(String extThree) {
        this.extThree = extThree;
    }

    public String getExtFour() {
        return extFour;
    }

    public void setExtFour(String extFour) {
        this.extFour = extFour;
    }

    public String getExtFive() {
        return extFive;
    }

    public void setExtFive(String extFive) {
        this.extFive = extFive;
    }

    public String getExtSix() {
        return extSix;
    }

    public void setExtSix(String extSix) {
        this.extSix = extSix;
    }

    public String getExtSeven() {
        return extSeven;
    }

    public void setExtSeven(String extSeven) {
        this.extSeven = extSeven;
    }

    public String getExtEight() {
        return extEight;
    }

    public void setExtEight(String extEight) {
        this.extEight = extEight;
    }

    public String getExtNine() {
        return extNine;
    }

    public void setExtNine(String extNine) {
        this.extNine = extNine;
    }

    public String getExtTen() {
        return extTen;
    }

    public void setExtTen(String extTen) {
        this.extTen = extTen;
    }

    public String getExtEleven() {
        return extEleven;
    }

    public void setExtEleven(String extEleven) {
        this.extEleven = extEleven;
    }

    public int getExtTwelve() {
        return extTwelve;
    }

    public void setExtTwelve(int extTwelve) {
        this.extTwelve = extTwelve;
    }

    public String getExtThirteen() {
        return extThirteen;
    }

    public void setExtThirteen(String extThirteen) {
        this.extThirteen = extThirteen;
    }

    public String getExtFourteen() {
        return extFourteen;
    }

    public void setExtFourteen(String extFourteen) {
        this.extFourteen = extFourteen;
    }

    public String getExtFifteen() {
        return extFifteen;
    }

    public void setExtFifteen(String extFifteen) {
        this.extFifteen = extFifteen;
    }

    public String getExtSixteen() {
        return extSixteen;
    }

    public void setExtSixteen(String extSixteen) {
        this.extSixteen = extSixteen;
    }

    public int getFavor() {
        return favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
