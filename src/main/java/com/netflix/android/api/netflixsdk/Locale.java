package com.netflix.android.api.netflixsdk;

/**
 * The player's app language: language (which may carry a script suffix such as "zh-Hant"), country
 * and script; each part may be null.
 */
public final class Locale {

    public final String language;
    public final String country;
    public final String script;

    public Locale(String language, String country, String script) {
        this.language = language;
        this.country = country;
        this.script = script;
    }

    @Override
    public String toString() {
        return "Locale{language=" + language + ", country=" + country + ", script=" + script + "}";
    }
}
