/*
 * Holds seven contact strings for a business card (name, mobile number, email, company,
 * designation, company address and website) and can travel in a Parcel between Android components.
 * Values are set once through a constructor and only read afterward, since no setters exist.
 */
package com.raltetor.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessCardModel implements Parcelable {

    private String name;
    private String mobileNumber;
    private String emailId;
    private String company;
    private String designation;
    private String companyAddress;
    private String companyWebsite;

    public BusinessCardModel(String name, String mobileNumber, String emailId, String company, String designation, String companyAddress, String companyWebsite) {
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.emailId = emailId;
        this.company = company;
        this.designation = designation;
        this.companyAddress = companyAddress;
        this.companyWebsite = companyWebsite;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order
     * silently shifts values into the wrong fields.
     */
    public BusinessCardModel(Parcel in) {
        name = in.readString();
        mobileNumber = in.readString();
        emailId = in.readString();
        company = in.readString();
        designation = in.readString();
        companyAddress = in.readString();
        companyWebsite = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<BusinessCardModel> CREATOR = new Creator<BusinessCardModel>() {
        @Override
        public BusinessCardModel createFromParcel(Parcel in) {
            return new BusinessCardModel(in);
        }

        @Override
        public BusinessCardModel[] newArray(int size) {
            return new BusinessCardModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getCompany() {
        return company;
    }

    public String getDesignation() {
        return designation;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null.
        dest.writeString(name);
        dest.writeString(mobileNumber);
        dest.writeString(emailId);
        dest.writeString(company);
        dest.writeString(designation);
        dest.writeString(companyAddress);
        dest.writeString(companyWebsite);
    }
}
