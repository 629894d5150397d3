/*
 * Shows participants as rows of name and picture in a RecyclerView and reports taps by list
 * position. The adapter reads the list passed in, so the caller refills that list and notifies the
 * adapter. Each bind picks one of four image addresses by member status and connection speed and
 * loads it with Glide, greying the name for inactive members. Taps go through a per-row listener
 * to the callback, if one is set.
 */
package ua.calmenia.ui.content.participants;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import ua.calmenia.R;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The constructor replaces this with its argument, so the adapter shares the caller's list
   * rather than copying it.
   */
  private ArrayList<Participants> mParticipants = new ArrayList<>();
  private ParticipantsAdapterCallBack mParticipantsCallBack;
  RequestManager glide;

  public ParticipantsAdapter(RequestManager glide, ArrayList<Participants> participants) {
    this.mParticipants = participants;
    this.glide = glide;
  }

  public void setParticipantsAdapterCallback(ParticipantsAdapterCallBack participantsCallBack) {
    this.mParticipantsCallBack = participantsCallBack;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participants, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder vh = (ViewHolder) holder;
    Participants participant = mParticipants.get(position);

    // The name is parsed as HTML, so tags in it render as styled text.
    vh.name.setText(Html.fromHtml(participant.getName()));

    // The status is compared exactly with INACTIVE, and any other value takes the active branch.
    // getMember_status must not return null here.
    if (participant.getMember_status().equals("INACTIVE")) {
      // A fast connection selects the first image address, otherwise the second. The second
      // argument is the same in every case, for example participants_42 for id 42.
      if (Connectivity.isConnectedFast(vh.mobile1.getContext())) {
        glide.load(new GlideUrlWithToken(participant.getMobile1_inactive(), "participants_" + participant.getId()))
            .into(vh.mobile1);
      } else {
        glide.load(new GlideUrlWithToken(participant.getMobile2_inactive(), "participants_" + participant.getId()))
            .into(vh.mobile1);
      }
      vh.name.setTextColor(ContextCompat.getColor(vh.name.getContext(), R.color.black_50));
    } else {
      if (Connectivity.isConnectedFast(vh.mobile1.getContext())) {
        glide.load(new GlideUrlWithToken(participant.getMobile1(), "participants_" + participant.getId())).into(vh.mobile1);
      } else {
        glide.load(new GlideUrlWithToken(participant.getMobile2(), "participants_" + participant.getId())).into(vh.mobile1);
      }
      vh.name.setTextColor(ContextCompat.getColor(vh.name.getContext(), R.color.black));
    }
    // A new listener is created on each bind and captures this position, so rebound rows get fresh
    // positions.
    vh.layout_participant.setOnClickListener(new ItemClickListener(position));
  }

  @Override
  public int getItemCount() {
    return mParticipants.size();
  }

  /**
   * Holds the position from bind time and forwards it to the callback. With no callback set, taps
   * do nothing.
   */
  class ItemClickListener implements View.OnClickListener {
    int position = 0;

    public ItemClickListener(int post) {
      this.position = post;
    }

    @Override
    public void onClick(View v) {
      if (mParticipantsCallBack != null) {
        mParticipantsCallBack.onItemClick(position);
      }
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_participant)
    TextView name;
    @BindView(R.id.layout_participant_item)
    LinearLayout layout_participant;
    @BindView(R.id.image_participant)
    ImageView mobile1;

    public ViewHolder(View v) {
      super(v);
      // Fills the three annotated fields from the row view through ButterKnife.
      ButterKnife.bind(this, v);
    }
  }
}
