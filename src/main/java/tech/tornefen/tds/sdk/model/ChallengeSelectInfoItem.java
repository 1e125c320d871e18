package tech.tornefen.tds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a select challenge: name is the value sent back to the ACS, value the text shown.
 */
public class ChallengeSelectInfoItem implements Parcelable {
    public final String name;
    public final String value;

    public ChallengeSelectInfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    protected ChallengeSelectInfoItem(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChallengeSelectInfoItem> CREATOR = new Creator<ChallengeSelectInfoItem>() {
        @Override
        public ChallengeSelectInfoItem createFromParcel(Parcel in) {
            return new ChallengeSelectInfoItem(in);
        }

        @Override
        public ChallengeSelectInfoItem[] newArray(int size) {
            return new ChallengeSelectInfoItem[size];
        }
    };
}
