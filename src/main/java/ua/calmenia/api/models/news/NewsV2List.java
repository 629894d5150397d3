package ua.calmenia.api.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsV2List {

    @SerializedName("lastsyncdate")
    private long lastsyncdate;
    /**
     * When the key is absent, the list stays empty instead of null.
     */
    @SerializedName("newsList")
    private List<News> newsList = new ArrayList<News>();

    public long getLastsyncdate() {
        return lastsyncdate;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public List<News> getNewsList() {
        return newsList;
    }
}
