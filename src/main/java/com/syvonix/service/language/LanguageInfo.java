/*
 * Plain mutable holder for a language code, a country code and whether they follow the system
 * locale.
 */
package com.syvonix.service.language;

public class LanguageInfo {
    public boolean followSystem;
    public String language;
    public String country;

    public LanguageInfo(boolean followSystem, String language, String country) {
        this.followSystem = followSystem;
        this.language = language;
        this.country = country;
    }
}
