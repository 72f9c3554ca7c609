/*
 * Gson model for one country record, exposing public fields alongside getters and setters.
 */
package com.belritia.messenger18.rest.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryCodeJSON {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("alpha-2")
    public String alpha2;
    @Expose
    @SerializedName("country-code")
    public String countryCode;

    public CountryCodeJSON() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlpha2(String alpha2) {
        this.alpha2 = alpha2;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
