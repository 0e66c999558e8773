/*
 * Describes a design entry (text, SKU, type, price fields, image list, several int counters, and
 * active, checked and purchased flags) and moves it between components as a Parcel. Fields are
 * public and also have getters, while setters exist for only some of them.
 * FirebaseDB.pushToOrdersDb reads description, name, formCommunicatingMail, priceText, purchased,
 * sku and type from it when building an order record.
 */
package com.raltetor.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DesignModel implements Parcelable {
    public boolean active;
    public boolean checked;
    public String description;
    public int discounted_value;
    public String firebase_token_id;
    public String formCommunicatingMail;
    public ArrayList<String> images;
    public String name;
    public int ordered_by;
    public String order_date;
    public int orientation;
    public String priceText;
    public int price;
    public boolean purchased;
    public int rv_count;
    public int sequence;
    public String sku;
    public String type;

    /**
     * Leaves every field at its Java default: false, 0 or null.
     */
    public DesignModel() {

    }

    /**
     * Reads fifteen values in exactly writeToParcel's order; a new field must be inserted at the
     * same position in both methods.
     */
    public DesignModel(Parcel in) {
        description = in.readString();
        name = in.readString();
        orientation = in.readInt();
        sku = in.readString();
        type = in.readString();
        // Booleans travel as ints, with any nonzero value read as true.
        active = in.readInt() != 0;
        checked = in.readInt() != 0;
        discounted_value = in.readInt();
        ordered_by = in.readInt();
        price = in.readInt();
        sequence = in.readInt();
        // images gets a new list since readStringList fills the list passed in.
        images = new ArrayList<>();
        in.readStringList(images);
        purchased = in.readInt() != 0;
        rv_count = in.readInt();
        priceText = in.readString();
    }

    /**
     * Android rebuilds DesignModel objects, and arrays of them, from a Parcel through this static
     * CREATOR.
     */
    public static final Creator<DesignModel> CREATOR = new Creator<DesignModel>() {
        @Override
        public DesignModel createFromParcel(Parcel in) {
            return new DesignModel(in);
        }

        @Override
        public DesignModel[] newArray(int size) {
            return new DesignModel[size];
        }
    };

    public boolean isActive() {
        return active;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscounted_value() {
        return discounted_value;
    }

    public String getFirebase_token_id() {
        return firebase_token_id;
    }

    public void setFirebase_token_id(String firebase_token_id) {
        this.firebase_token_id = firebase_token_id;
    }

    public String getFormCommunicatingMail() {
        return formCommunicatingMail;
    }

    public void setFormCommunicatingMail(String formCommunicatingMail) {
        this.formCommunicatingMail = formCommunicatingMail;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getOrdered_by() {
        return ordered_by;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPrice() {
        return price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPriceText() {
        return priceText;
    }

    /**
     * This flag is what pushToOrdersDb later copies into the order's purchased field.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public int getRv_count() {
        return rv_count;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSku() {
        return sku;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(name);
        dest.writeInt(orientation);
        dest.writeString(sku);
        dest.writeString(type);
        // Booleans are written as 1 or 0 to pair with the != 0 checks on reading.
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(discounted_value);
        dest.writeInt(ordered_by);
        dest.writeInt(price);
        dest.writeInt(sequence);
        dest.writeStringList(images);
        dest.writeInt(purchased ? 1 : 0);
        dest.writeInt(rv_count);
        dest.writeString(priceText);
    }

    @Override
    public String toString() {
        // Joins four fields with single spaces: name Card, description Blue, sku s1 and
        // orientation 2 give Card Blue s1 2, and a null field prints as null.
        return name + " " + description + " " + sku + " " + orientation;
    }
}
