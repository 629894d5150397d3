/*
 * Model of one stream with its company, genres and city. Its like flag changes by building a copy,
 * not by mutating. equals and hashCode use only the id, so a copy with a different like flag still
 * equals its origin, and two streams without ids are equal.
 */
package net.galravia.sdk.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class Stream implements Serializable {
    private Long id;
    private String company;
    private String description;
    private Integer type;

    @JsonDeserializerWithOptions.FieldRequired
    private String image_url;

    @JsonDeserializerWithOptions.FieldRequired
    private String site_url;

    private Boolean like;
    private ArrayList<Genre> genres;
    private City city;

    /**
     * Creates a new instance of Stream with updated {@code isLiked} flag.
     *
     * @param origin stream to be copied
     * @param isLiked flag for changing
     */
    public Stream(@NonNull Stream origin, boolean isLiked) {
        // Every field is copied except like, which takes isLiked instead.
        id = origin.id;
        company = origin.company;
        description = origin.description;
        image_url = origin.image_url;
        site_url = origin.site_url;
        type = origin.type;
        like = isLiked;
        // The copy gets its own genres list, so adding or removing genres in one stream's list
        // leaves the other's untouched. The Genre elements and the city object are still shared.
        if (origin.genres != null) {
            genres = new ArrayList<>();
            genres.addAll(origin.genres);
        }
        city = origin.city;
    }

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public String getCompany() {
        return company;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * The image and site URL getters never return null, unlike the other getters; absent values
     * come back as an empty string.
     */
    @NonNull
    public String getImageUrl() {
        return image_url == null ? "" : image_url;
    }

    @NonNull
    public String getSiteUrl() {
        return site_url == null ? "" : site_url;
    }

    @Nullable
    public Integer getType() {
        return type;

    }

    @Nullable
    public Boolean getLike() {
        return like;

    }

    @Nullable
    public List<Genre> getGenres() {
        return genres;
    }

    @Nullable
    public City getCity() {
        return city;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Stream)) return false;
        Stream that = (Stream) obj;
        // Ids are compared with equals because == on boxed Long compares references, which differ
        // for values outside the small cached range of -128 to 127.
        return (this.getId() == null ? that.getId() == null : this.getId().equals(that.getId()) );
    }

    @Override
    public int hashCode() {
        return (getId() != null ? getId().hashCode() : 0 );
    }
}
