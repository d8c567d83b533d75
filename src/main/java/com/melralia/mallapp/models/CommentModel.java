/*
 * Comment with its merchant, its content and its creation time, which is kept as a string.
 */
package com.melralia.mallapp.models;

public class CommentModel {
    private MerchantModel merchant;
    private String create_time;
    private String content;

    public MerchantModel getMerchant() {
        return merchant;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
