package com.netflix.android.api.netflixsdk;

/**
 * The current player's profile as the game sees it.
 */
public final class NetflixProfile {

    public final String gamerProfileId;
    public final String playerId;
    public final String gamerAccessToken;
    public final String ucid;
    public final Locale locale;

    public NetflixProfile(String gamerProfileId, String playerId, String gamerAccessToken, String ucid,
                          Locale locale) {
        this.gamerProfileId = gamerProfileId;
        this.playerId = playerId;
        this.gamerAccessToken = gamerAccessToken;
        this.ucid = ucid;
        this.locale = locale;
    }

    /**
     * The access token is left out, so the text can be logged.
     */
    @Override
    public String toString() {
        return "NetflixProfile{gamerProfileId=" + gamerProfileId + ", playerId=" + playerId
                + ", ucid=" + ucid + ", locale=" + locale + "}";
    }
}
