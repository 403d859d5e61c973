/*
 * A plain bean whose private fields each have a getter and a setter that pass the value through
 * unchanged; numbers start at 0 and text at null. Only its five String fields, key, target, cover,
 * alterCover and name, would be converted by EntityCodec.
 */
package com.lj.jmad.model;

public class Book {

    private String key;
    private int source;
    private String target;
    private String cover;
    private String alterCover;
    /**
     * The one long field; EntityCodec leaves it untouched, like the int fields.
     */
    private long purchaseTime;
    private int price;
    private String name;
    private int size;
    /**
     * chapters and chapterTotal are separate ints with no link kept between them, so setting one
     * never changes the other.
     */
    private int chapters;
    private int status;
    private int chapterTotal;
    private int times;

    public String getKey() {
        return key;
    }

    /**
     * Any text, null included, is stored as given.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlterCover() {
        return alterCover;
    }

    public void setAlterCover(String alterCover) {
        this.alterCover = alterCover;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
