package com.elrefen.commonswear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.Asset;

/**
 * A call as the phone hands it to the watch: who, their avatar asset and the call's state.
 */
public class Call implements Parcelable {
  public static final Creator<Call> CREATOR = new Creator<Call>() {
    @Override public Call createFromParcel(Parcel in) {
      return new Call(in);
    }

    @Override public Call[] newArray(int size) {
      return new Call[size];
    }
  };

  public enum State { INCOMING, OUTGOING, ACTIVE, ENDED }

  private final String jid;
  private final String name;
  private final Asset avatar;
  private final State state;

  public Call(String jid, String name, Asset avatar, State state) {
    this.jid = jid;
    this.name = name;
    this.avatar = avatar;
    this.state = state;
  }

  /**
   * Reads the fields in the order writeToParcel writes them, so change both together.
   */
  private Call(Parcel in) {
    jid = in.readString();
    name = in.readString();
    avatar = in.readParcelable(Asset.class.getClassLoader());
    // The state travels by its name; valueOf throws if the name is not a constant.
    state = State.valueOf(in.readString());
  }

  public String getJid() {
    return jid;
  }

  public String getName() {
    return name;
  }

  public Asset getAvatar() {
    return avatar;
  }

  public State getState() {
    return state;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * state must not be null here. avatar may be null, as MessageManager passes null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(jid);
    dest.writeString(name);
    dest.writeParcelable(avatar, 0);
    dest.writeString(state.name());
  }
}
