/*
 * Holds the fourth question screen. Its factory methods put the show, and in one variant the poll,
 * into the argument bundle. onCreateView only inflates the layout.
 */
package ua.calmenia.ui.content.questions.question4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.ui.content.FixNestedRxFragment;

public class QuestionFourFragment extends FixNestedRxFragment {

  /**
   * Bundle keys for the arguments; the two keys must stay distinct or one value would overwrite
   * the other.
   */
  private static final String BUNDLE_SHOW = "extra:show";
  private static final String BUNDLE_POLL = "extra:poll";

  public static QuestionFourFragment newInstance(Show show, Poll poll, boolean update) {
    QuestionFourFragment fragment = new QuestionFourFragment();
    Bundle args = new Bundle();
    args.putParcelable(BUNDLE_SHOW, show);
    args.putParcelable(BUNDLE_POLL, poll);
    fragment.setArguments(args);
    return fragment;
  }
  /**
   * Without a poll the bundle has no BUNDLE_POLL entry, so any reader of that key gets null.
   */
  public static QuestionFourFragment newInstance(Show show) {
    QuestionFourFragment fragment = new QuestionFourFragment();
    Bundle args = new Bundle();
    args.putParcelable(BUNDLE_SHOW, show);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_question_four, container, false);
  }

  /**
   * Callback pair for showing and hiding a badge.
   */
  public interface OnBadgeListener {
    void onShow();
    void onHide();
  }
}
