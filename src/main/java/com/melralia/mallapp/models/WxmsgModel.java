/*
 * Read-only set of six string parameters: appid, partnerid, prepayid, noncestr, timestamp and
 * paysign. The timestamp is a string too, so no numeric conversion happens here.
 */
package com.melralia.mallapp.models;

public class WxmsgModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String paysign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaysign() {
        return paysign;
    }
}
