/*
 * Wraps a JSON object and reads each field on demand with opt calls, so a missing key yields an
 * empty string, or 0 for getState, instead of an exception.
 */
package com.lj.jmad.m;

import org.json.JSONObject;

/**
 * An ad record as the server sends it: one JSON object whose keys are the field names.
 */
public class AppRecord {

    private final JSONObject json;

    /**
     * The reference is kept as is, so later changes to the passed object show through every
     * getter.
     */
    public AppRecord(JSONObject json) {
        this.json = json;
    }

    /**
     * optInt turns text that parses as a number into it, so "state":"2" gives 2, and gives 0 for
     * text that does not parse.
     */
    public int getState() {
        return json.optInt("state");
    }

    /**
     * Numbers come back as text, so "id":7 gives "7", which the equals in CacheStore.findItem then
     * matches against the id "7".
     */
    public String getId() {
        return json.optString("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getSubtitle() {
        return json.optString("subtitle");
    }

    public String getInfo() {
        return json.optString("info");
    }

    public String getExtra() {
        return json.optString("extra");
    }

    public String getIconUrl() {
        return json.optString("iconUrl");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getAuthor() {
        return json.optString("author");
    }

    public String getDate() {
        return json.optString("date");
    }

    public String getCount() {
        return json.optString("count");
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getLeftImageUrl() {
        return json.optString("leftImageUrl");
    }

    public String getRightImageUrl() {
        return json.optString("rightImageUrl");
    }

    public String getFirstRelatedId() {
        return json.optString("firstRelatedId");
    }

    public String getSecondRelatedId() {
        return json.optString("secondRelatedId");
    }

    public String getThirdRelatedId() {
        return json.optString("thirdRelatedId");
    }

    public String getFourthRelatedId() {
        return json.optString("fourthRelatedId");
    }

    public String getShortName() {
        return json.optString("shortName");
    }

    public String getIntro() {
        return json.optString("intro");
    }
}
