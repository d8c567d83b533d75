/*
 * One home-page ad from home/ads. The constructor leaves type at 0 and url at null, so an entry
 * built locally has no link. There is no getter for id.
 */
package com.melralia.mallapp.networks.responses;

public class HomeAdResponse {
    private int id;
    private int type;
    private String name;
    private String content;
    private String image_path;
    private String url;

    public HomeAdResponse(int id, String name, String content, String image_path) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.image_path = image_path;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }
}
