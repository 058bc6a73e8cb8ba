/*
 * Event holding the chosen CountryCodeInfo, set by the constructor; a null passed in comes back as
 * null from getCountryCodeInfo.
 */
package com.jaldavio.EventBus;

import lptv.bean.CountryCodeInfo;

/**
 * 选中了手机号的国家/地区区号。
 */
public class EventSelectPrefix {
    CountryCodeInfo countryCodeInfo;

    public EventSelectPrefix(CountryCodeInfo countryCodeInfo) {
        this.countryCodeInfo = countryCodeInfo;
    }

    public CountryCodeInfo getCountryCodeInfo() {
        return countryCodeInfo;
    }
}
