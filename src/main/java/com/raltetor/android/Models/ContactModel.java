/*
 * Carries a device contact (id, name, thumbnail photo URI, phone-number and email lists) plus a
 * mutable checked flag for selection, and can be passed through a Parcel. The two lists can be
 * replaced through setters and are returned by reference, so a caller that edits a returned list
 * changes the model itself.
 */
package com.raltetor.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactModel implements Parcelable {
    private String name;
    private String id;
    private String thumbNailPhotoUri;
    private ArrayList<String> numberList, emailList;
    private boolean checked;

    /**
     * checked is left false here; only the Parcel constructor or setChecked change it.
     */
    public ContactModel(String id, String name, String thumbNailPhotoUri, ArrayList<String> numberList, ArrayList<String> emailList) {
        this.id = id;
        this.name = name;
        this.thumbNailPhotoUri = thumbNailPhotoUri;
        this.numberList = numberList;
        this.emailList = emailList;
    }

    /**
     * Fields are read in writeToParcel's order; fresh lists are created because readStringList
     * fills the list it is given rather than returning one.
     */
    public ContactModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        thumbNailPhotoUri = in.readString();
        numberList = new ArrayList<>();
        in.readStringList(numberList);
        emailList = new ArrayList<>();
        in.readStringList(emailList);
        // The flag travels as an int; any nonzero value reads as true.
        checked = in.readInt() != 0;
    }

    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    public ArrayList<String> getEmailList() {
        return emailList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getNumberList() {
        return numberList;
    }

    public String getThumbNailPhotoUri() {
        return thumbNailPhotoUri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEmailList(ArrayList<String> emailList) {
        this.emailList = emailList;
    }

    public void setNumberList(ArrayList<String> numberList) {
        this.numberList = numberList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(thumbNailPhotoUri);
        dest.writeStringList(numberList);
        dest.writeStringList(emailList);
        dest.writeInt(checked ? 1 : 0);
    }
}
