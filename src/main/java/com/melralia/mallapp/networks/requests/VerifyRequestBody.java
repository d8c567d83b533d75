/*
 * Identity-verification data used in both directions. verify posts the three card image strings,
 * and getVerified returns them together with the server's status. The constructor never sets
 * status, so a body built locally always carries 0.
 */
package com.melralia.mallapp.networks.requests;

public class VerifyRequestBody {
    private String card_positive;
    private String card_negative;
    private String card_handheld;
    // the review state at the server: 0 nothing sent, 1 in review, 2 refused, 3 passed
    private int status;

    public VerifyRequestBody(String card_positive, String card_negative, String card_handheld) {
        this.card_positive = card_positive;
        this.card_negative = card_negative;
        this.card_handheld = card_handheld;
    }

    public String getCard_positive() {
        return card_positive;
    }

    public String getCard_negative() {
        return card_negative;
    }

    public String getCard_handheld() {
        return card_handheld;
    }

    public int getStatus() {
        return status;
    }
}
