/*
 * A bean of private fields whose getters and setters pass values through unchanged, except that
 * classify and font can only be written and paddingA and paddingB can only be read.
 */
package com.lj.jmad.model;

public class Chapter {

    private String key;
    private String name;
    private String classify;
    private String font;
    private String sum;
    private String addedAt;
    private String modified;
    private int order;
    private String file;
    private String encoding;
    private String leaf;
    /**
     * encrypted and state are ints, so EntityCodec leaves them as they are while it converts text
     * fields such as sum and modified.
     */
    private int encrypted;
    private int state;
    /**
     * With no setter and no assignment in this class, these two stay null unless reflection writes
     * them, as EntityCodec does to every String field it converts.
     */
    private String paddingA;
    private String paddingB;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * classify has no getter, so its value can be read back only through reflection, such as
     * EntityCodec's walk over the fields.
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(String addedAt) {
        this.addedAt = addedAt;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    public int getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPaddingA() {
        return paddingA;
    }

    public String getPaddingB() {
        return paddingB;
    }
}
