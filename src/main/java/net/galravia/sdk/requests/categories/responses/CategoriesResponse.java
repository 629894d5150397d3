/*
 * Wraps a parsed category reply whose list sits under data.items. getCategories unwraps that
 * nested list and returns a new empty list when either level is missing, so callers never receive
 * null.
 */
package net.galravia.sdk.requests.categories.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Category;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class CategoriesResponse extends BasicResponse implements Serializable {
    @JsonDeserializerWithOptions.FieldRequired
    private CategoryItems data;

    @NonNull
    public List<Category> getCategories() {
        // Returns the stored list itself, not a copy, so changes made by a caller also change this
        // response's data.
        return (data != null && data.items != null) ? data.items : new ArrayList<>();
    }

    private static class CategoryItems implements Serializable {
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Category> items;
    }
}
