package com.garrilix.common.model.callshow;

import java.util.ArrayList;
import java.util.List;

/** A page of a category's ringtones (api/sound/list, api/sound/search), and the hot words (api/sound/hot). */
public class SoundTypeListBean {
    public static class Result {
        public Data data = new Data();

        public static class Data {
            public String retcode = "";
            public int total;
            public List<Data_2> data = new ArrayList<>();

            /** One ringtone: audiourl plays it and is its file to set, ringUl its colour-ring page; play/pause are the screen's state. */
            public static class Data_2 {
                public String id = "";
                public String title = "";
                public String singer = "";
                public String duration = "";
                public String listencount = "0";
                public String imgurl = "";
                public String audiourl = "";
                public String ringUl = "";
                private transient boolean play;
                private transient boolean pause;

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public boolean isPause() {
                    return pause;
                }

                public void setPause(boolean pause) {
                    this.pause = pause;
                }
            }
        }
    }

    /** The hot search words: result.data.data. */
    public static class HotResult {
        public HotData data = new HotData();

        public static class HotData {
            public List<String> data = new ArrayList<>();
        }
    }
}
