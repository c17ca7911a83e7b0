/*
 * Holds one ranking page as a list of Anchor entries, each with a nickname, a head image and a
 * score.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** One page of an anchor ranking: the ranked anchors. */
public class RankingAnchorBean implements Serializable {
    private List<Anchor> data;

    public List<Anchor> getData() {
        return data;
    }

    public static class Anchor implements Serializable {
        private String nickname;
        private String headimage;
        /**
         * The score stays a string, so sorting or comparing by it needs parsing first.
         */
        private String score;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getScore() {
            return score;
        }
    }
}
