package com.ixvavel.sixninexiu.game;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A game of the game center as the server lists it; two are equal when their game ids are.
 */
public class Version implements Serializable {
    private String gameId;
    private String name;
    private String icon;
    private String url;
    /** The game's current version; a newer one than last seen shows the red point. */
    private String version;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && TextUtils.equals(gameId, ((Version) o).gameId);
    }

    @Override
    public int hashCode() {
        return gameId == null ? 0 : gameId.hashCode();
    }
}
