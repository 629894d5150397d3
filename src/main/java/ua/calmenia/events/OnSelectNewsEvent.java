/*
 * Wraps one News object, stored as given and returned unchanged by getNews.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.news.News;

public class OnSelectNewsEvent {

    News news;

    public OnSelectNewsEvent(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }
}
