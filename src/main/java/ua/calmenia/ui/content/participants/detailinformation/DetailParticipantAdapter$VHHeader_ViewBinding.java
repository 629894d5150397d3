/*
 * Looks up the seven views of the adapter's header row by resource id, stores them in the VHHeader
 * fields, and clears those fields again on unbind. The adapter's onBindViewHolder relies on every
 * one of them being set, since it calls methods on each one directly.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ua.calmenia.R;
import ua.calmenia.ui.views.GradientCircleImageView;

public class DetailParticipantAdapter$VHHeader_ViewBinding<T extends DetailParticipantAdapter.VHHeader> implements Unbinder {
  protected T target;

  public DetailParticipantAdapter$VHHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // that names the field.
    target.image = finder.findRequiredViewAsType(source, R.id.banner_logo, "field 'image'", ImageView.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.nameParticipantHeader = finder.findRequiredViewAsType(source, R.id.text_participant_detail_name, "field 'nameParticipantHeader'", TextView.class);
    target.ageParticipantHeader = finder.findRequiredViewAsType(source, R.id.text_participant_age, "field 'ageParticipantHeader'", TextView.class);
    target.moreInformationParticipantHeader = finder.findRequiredViewAsType(source, R.id.text_participant_more_information, "field 'moreInformationParticipantHeader'", TextView.class);
    // The avatar view is looked up as a GradientCircleImageView, the type the adapter needs to
    // call setGradientDraw.
    target.imageParticipantHeader = finder.findRequiredViewAsType(source, R.id.image, "field 'imageParticipantHeader'", GradientCircleImageView.class);
    target.hotlineBackdropImageView = finder.findRequiredViewAsType(source, R.id.hotline_backdrop, "field 'hotlineBackdropImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; after the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.mainLayout = null;
    target.nameParticipantHeader = null;
    target.ageParticipantHeader = null;
    target.moreInformationParticipantHeader = null;
    target.imageParticipantHeader = null;
    target.hotlineBackdropImageView = null;

    this.target = null;
  }
}
