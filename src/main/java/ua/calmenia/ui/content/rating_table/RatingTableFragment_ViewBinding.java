/*
 * Finds the fragment's views in the source, assigns them to its bound fields, and attaches
 * debounced click listeners that call the fragment's rules and page navigation methods. Each
 * clicked view is also stored in a private field so that unbind can remove its listener and drop
 * the reference. unbind clears target last, so calling it a second time throws
 * IllegalStateException.
 */
package ua.calmenia.ui.content.rating_table;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import lib.wvp.WrappingViewPager;

import ua.calmenia.R;

public class RatingTableFragment_ViewBinding<T extends RatingTableFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these fields holds one view that has a click listener, so unbind can remove that
     * listener.
     */
    private View view2131296312;

    private View view2131296728;

    private View view2131296781;

    private View view2131296501;

    private View view2131296601;

    public RatingTableFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A required lookup throws when the view is missing from the layout, instead of leaving
        // the field null.
        target.ratingTablePointsTextView = finder.findRequiredViewAsType(source, R.id.rating_table_points, "field 'ratingTablePointsTextView'", TextView.class);
        // The all_rating view serves both as a bound field and as a click target, so it is looked
        // up once and then cast.
        view = finder.findRequiredView(source, R.id.all_rating, "field 'allRatingTextView' and method 'showAllRatting'");
        target.allRatingTextView = finder.castView(view, R.id.all_rating, "field 'allRatingTextView'", TextView.class);
        view2131296312 = view;
        // A debounced listener ignores a click that arrives right after another before it has been
        // handled, so a double tap does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAllRatting();
            }
        });
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.recycler_tab_layout, "field 'mTabLayout'", RecyclerTabLayout.class);
        target.viewpager = finder.findRequiredViewAsType(source, R.id.ratting_viewpager, "field 'viewpager'", WrappingViewPager.class);
        target.adContentView = finder.findRequiredViewAsType(source, R.id.adsContentView, "field 'adContentView'", ConstraintLayout.class);
        // Navigation buttons are looked up only to attach listeners and are not assigned to fields
        // on the fragment.
        view = finder.findRequiredView(source, R.id.next_page, "method 'onNextPage'");
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextPage();
            }
        });
        view = finder.findRequiredView(source, R.id.previos_page, "method 'onPrevPage'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrevPage();
            }
        });
        view = finder.findRequiredView(source, R.id.first_page, "method 'onFirsthPage'");
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirsthPage();
            }
        });
        view = finder.findRequiredView(source, R.id.last_page, "method 'onLastPage'");
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLastPage();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the fragment's references to views in its layout.
        target.ratingTablePointsTextView = null;
        target.allRatingTextView = null;
        target.mTabLayout = null;
        target.viewpager = null;
        target.adContentView = null;

        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;

        // Clearing target last is what makes a second unbind call fail.
        this.target = null;
    }
}
