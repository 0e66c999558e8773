/*
 * One form field of a design template with display text, type, key, value, layout id and limit;
 * pushToOrdersDb turns each instance's key and value into one entry of the order's form map.
 */
package com.raltetor.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class DesignTemplateModel implements Parcelable {
    public String text;
    public String type;
    public String key;
    public String value;
    public int layoutId;
    public int limit;

    public DesignTemplateModel() {

    }

    /**
     * Reads text, type, key and value in the order writeToParcel writes them.
     */
    public DesignTemplateModel(Parcel in) {
        text = in.readString();
        type = in.readString();
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<DesignTemplateModel> CREATOR = new Creator<DesignTemplateModel>() {
        @Override
        public DesignTemplateModel createFromParcel(Parcel in) {
            return new DesignTemplateModel(in);
        }

        @Override
        public DesignTemplateModel[] newArray(int size) {
            return new DesignTemplateModel[size];
        }
    };

    /**
     * Key for the form map; two templates sharing a key collapse into one entry.
     */
    public String getKey() {
        return key;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLimit() {
        return limit;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value set here is what reaches the order record when the template list is pushed.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(value);
    }
}
