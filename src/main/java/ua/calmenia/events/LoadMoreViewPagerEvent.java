package ua.calmenia.events;

import java.util.List;

import ua.calmenia.api.models.news.News;

public class LoadMoreViewPagerEvent {

    /**
     * The caller's list itself, so later changes to that list show through this event.
     */
    private final List<News> news;

    public LoadMoreViewPagerEvent(List<News> news) {
        this.news = news;
    }

    public List<News> getNews() {
        return news;
    }
}
