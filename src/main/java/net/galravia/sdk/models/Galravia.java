/*
 * Model of one item with nested Item content, sub-items and categories. Its getters turn absent
 * numbers into 0 and an absent site URL into an empty string. equals and hashCode compare only the
 * id.
 */
package net.galravia.sdk.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class Galravia implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private Long id;

    /**
     * This is the same cpm_path key that GcmListenerService reads from a push message; here it is
     * exposed as getPayloadId.
     */
    private String cpm_path;

    @JsonDeserializerWithOptions.FieldRequired
    private Integer galravia_type;

    @JsonDeserializerWithOptions.FieldRequired
    private Integer count_subitems;

    @JsonDeserializerWithOptions.FieldRequired
    private Long owner;

    @JsonDeserializerWithOptions.FieldRequired
    private String site_url;

    private String share_url;

    private Item item;

    private ArrayList<Galravia> subItems;

    private ArrayList<Category> categories;

    private String category_title;
    
    public long getId() {
        return id == null ? 0 : id;
    }

    @Nullable
    public String getPayloadId() {
        return cpm_path;
    }

    /**
     * A missing type or type 0 counts as a usual offer and type 2 as a survey. Any other value,
     * for example 1, is neither.
     */
    public boolean isUsualOffer() {
        return galravia_type == null || galravia_type == 0;
    }

    public boolean isSurvey() {
        return galravia_type != null && galravia_type == 2;
    }

    /**
     * Unlike the two checks above, this only maps a null type to 0 and does not classify it.
     */
    public int getRawGalraviaType() {
        return galravia_type == null ? 0 : galravia_type;
    }

    public int getCountSubItems() {
        return count_subitems == null ? 0 : count_subitems;
    }

    public long getOwner() {
        return owner == null ? 0 : owner;
    }

    @NonNull
    public String getSiteUrl() {
        return site_url == null ? "" : site_url;
    }

    @Nullable
    public String getShareUrl() {
        return share_url;
    }

    @Nullable
    public Item getItem() {
        return item;
    }

    @Nullable
    public List<Galravia> getSubItems() {
        return subItems;
    }

    @Nullable
    public List<Category> getCategories() {
        return categories;
    }

    @Nullable
    public String getCategoryTitle() {
        return category_title;
    }

    /**
     * Two items whose ids are both null compare equal, because getId maps each to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Galravia)) return false;
        return getId() == ((Galravia) obj).getId();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same getId value as equals, so equal items hash alike.
        return Long.valueOf(getId()).hashCode();
    }
}
