/*
 * Represents one answer option of a poll or question, filled by Gson from the JSON keys named in
 * the annotations and passed between Android components as a Parcelable. Sorting a list of options
 * uses compareTo, which puts the highest votePercent first. Two options count as equal when their
 * id matches, whatever their other fields hold. hashCode follows the same id, so hashed
 * collections agree with equals.
 */
package ua.calmenia.api.models.questions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Poll_options implements Comparable<Poll_options>, Parcelable {
	@SerializedName("id")
	private int id;
	@SerializedName("value")
	private String value;
	@SerializedName("points")
	private int points;
	@SerializedName("rightAnswer")
	private boolean rightAnswer;
	@SerializedName("name")
	private String name;
	@SerializedName("mainPhoto")
	private String mainPhoto;
	@SerializedName("votePercent")
	private int votePercent;
	@SerializedName("sharePhoto")
	private String sharePhoto;
	@SerializedName("value_text")
	private String value_text;
	@SerializedName("mobile1")
	private String mobile1;
	@SerializedName("mobile2")
	private String mobile2;
	@SerializedName("artist_id")
	private int artist_id;
	/**
	 * Has no annotation, so Gson matches it to a JSON key spelled exactly status.
	 */
	private String status;
	@SerializedName("sms_number")
	private String sms_number;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public boolean getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(boolean rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMainPhoto() {
		return mainPhoto;
	}

	public void setMainPhoto(String mainPhoto) {
		this.mainPhoto = mainPhoto;
	}

	public String getSharePhoto() {
		return sharePhoto;
	}

	public void setSharePhoto(String sharePhoto) {
		this.sharePhoto = sharePhoto;
	}

	public int getVotePercent() {
		return votePercent;
	}

	public void setVotePercent(int votePercent) {
		this.votePercent = votePercent;
	}

	public String getMobile2() {
		return mobile2;
	}

	public void setMobile2(String mobile2) {
		this.mobile2 = mobile2;
	}

	public String getMobile1() {
		return mobile1;
	}

	public void setMobile1(String mobile1) {
		this.mobile1 = mobile1;
	}

	public int getArtist_id() {
		return artist_id;
	}

	public void setArtist_id(int artist_id) {
		this.artist_id = artist_id;
	}

	/**
	 * Returns the same field as getRightAnswer.
	 */
	public boolean isRightAnswer() {
		return rightAnswer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSmsNumber() {
		return sms_number;
	}

	public void setSmsNumber(String sms_number) {
		this.sms_number = sms_number;
	}

	public void setValue_text(String value_text) {
		this.value_text = value_text;
	}

	public String getValue_text () {
		return value_text;
	}

	@Override
	public int compareTo(Poll_options t) {
		// Subtracts this option's percentage from the other's to sort in descending order:
		// comparing a 30 option against a 70 one gives 40, which is positive, so the 30 option
		// goes after the 70 one.
		return t.getVotePercent() - votePercent;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the wire format, so the Parcel constructor must read the same fields
		// in this exact sequence, or values land in the wrong fields.
		dest.writeInt(this.id);
		dest.writeString(this.value);
		dest.writeInt(this.points);
		// The boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte(rightAnswer ? (byte) 1 : (byte) 0);
		dest.writeString(this.name);
		dest.writeString(this.mainPhoto);
		dest.writeInt(this.votePercent);
		dest.writeString(this.sharePhoto);
		dest.writeString(this.value_text);
		dest.writeString(this.mobile1);
		dest.writeString(this.mobile2);
		dest.writeInt(this.artist_id);
		dest.writeString(this.status);
		dest.writeString(this.sms_number);
	}

	public Poll_options() {
	}

	Poll_options(Parcel in) {
		// Mirrors writeToParcel step by step, and any nonzero byte becomes true for rightAnswer.
		this.id = in.readInt();
		this.value = in.readString();
		this.points = in.readInt();
		this.rightAnswer = in.readByte() != 0;
		this.name = in.readString();
		this.mainPhoto = in.readString();
		this.votePercent = in.readInt();
		this.sharePhoto = in.readString();
		this.value_text = in.readString();
		this.mobile1 = in.readString();
		this.mobile2 = in.readString();
		this.artist_id = in.readInt();
		this.status = in.readString();
		this.sms_number = in.readString();
	}

	/**
	 * Android finds this static field by name to rebuild options from a Parcel and to allocate
	 * arrays of them.
	 */
	public static final Parcelable.Creator<Poll_options> CREATOR = new Parcelable.Creator<Poll_options>() {
		public Poll_options createFromParcel(Parcel source) {
			return new Poll_options(source);
		}

		public Poll_options[] newArray(int size) {
			return new Poll_options[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Poll_options that = (Poll_options) o;

		// Only id decides equality, so two options with the same id but different text or votes
		// are equal.
		if (id != that.id) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Uses id directly, so equal options always produce the same hash.
		return id;
	}
}
