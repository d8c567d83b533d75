/*
 * Lists returned by the version endpoint: hots and pay_codes, both lists of Strings read as
 * received.
 */
package com.melralia.mallapp.networks.responses;

import java.util.List;

public class VersionResponst {
    private List<String> hots;
    private List<String> pay_codes;

    public List<String> getHots() {
        return hots;
    }

    public List<String> getPay_codes() {
        return pay_codes;
    }
}
