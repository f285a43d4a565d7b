/*
 * Turns a mode name and a JSON array of timed lines into a lyrics mode and a list of lines sorted
 * by time, reading the time and words keys through Gson. The constructor swallows bad input. An
 * unknown or null mode leaves NONE, and JSON that is null or fails to parse leaves an empty list,
 * so getLineData never returns null.
 */
package jp.co.zennedor.lyrimokit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

/**
 * A wrapped class of lyricsdata.
 */
class LyricsData {
    private LyrimoLyricsMode lyricsMode = LyrimoLyricsMode.NONE;
    private List<LyricsLine> lineData;

    public static class LyricsLine {
        @SerializedName("time")
        private float time;

        @SerializedName("words")
        private String words;

        public float getTime() {
            return time;
        }

        public String getWords() {
            return words;
        }

        public void setTime(float time) {
            this.time = time;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }

    public LyricsData(String mode, String rawData) {
        try {
            // toUpperCase lets the name match the enum constant regardless of case.
            lyricsMode = LyrimoLyricsMode.valueOf(mode.toUpperCase());
        } catch (Exception e) {;}
        Type t = new TypeToken<List<LyricsLine>>(){}.getType();
        Gson gson = new Gson();
        try {
            lineData = gson.fromJson(rawData, t);
            if (lineData != null && !lineData.isEmpty()) {
                // Sorts ascending by time; Collections.sort is stable, so lines with equal times
                // keep their JSON order. Times 3.5, 1.0 and 2.0 come out as 1.0, 2.0 and 3.5.
                Collections.sort(lineData, new Comparator<LyricsLine>() {
                    @Override
                    public int compare(LyricsLine lhs, LyricsLine rhs) {
                        if (lhs.getTime() > rhs.getTime()) {
                            return 1;
                        } else if (lhs.getTime() == rhs.getTime()){
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        } catch (Exception e) {;}
        if (lineData == null) lineData = new ArrayList<LyricsLine>();
    }

    public List<LyricsLine> getLineData() {
        return lineData;
    }

    public LyrimoLyricsMode getLyricsMode() {
        return lyricsMode;
    }
}
