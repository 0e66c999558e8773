/*
 * Holds one card template: its listing data (name, front and back image URLs, price, free or paid
 * type, discount, sku, a count), the on-screen state (checked, flipped), and the buyer's order
 * details. It passes between Android components as a Parcelable. writeToParcel flattens a fixed
 * subset of fields, and the Parcel constructor reads them back in the same order. The other two
 * constructors build either a full listing entry or a bare selectable item. Order details are set
 * one by one through setters after construction.
 */
package com.raltetor.android.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplatesModel implements Parcelable {

    private String name;
    private boolean checked;
    private String price;
    private String type;
    /**
     * Integer resource id. Among the plain constructors only the three-argument one sets it; the
     * listing constructor leaves it 0. It does survive a parcel round trip.
     */
    private int resource_id;
    private String url;
    private String backUrl;
    /**
     * Front/back display toggle. Only setFlipped changes it, and it is carried through the parcel.
     */
    private boolean flipped;
    private String discount;
    /**
     * Count supplied by the listing constructor. It has no setter, so it changes only by building
     * a new object or reading one from a parcel.
     */
    private int rv_count;

    /**
     * Exact, case-sensitive labels, so a type of "free" in lower case matches neither constant.
     */
    public static final String TYPE_FREE = "Free";
    public static final String TYPE_PAID = "Paid";

    //payment information
    private boolean purchased;
    /**
     * These order fields, purchased and firebase_token_id are not written by writeToParcel, so a
     * copy rebuilt through CREATOR has them null or false even if the source had them set.
     */
    private String order_name;
    private String order_mobile;
    private String order_company;
    private String order_email;
    private String ordered;
    private String receiver_email;
    private String order_date;
    private String order_designation;
    private String order_company_address;
    private String order_company_website;
    private String sku;
    private String firebase_token_id;

    public TemplatesModel(){}

    /**
     * Reads values in exactly the sequence writeToParcel writes them, because a Parcel holds no
     * field names. Swapping two reads, for example url before name, would put each string into the
     * other field without any error. Booleans travel as ints, and any nonzero value reads as true.
     */
    public TemplatesModel(Parcel pc){
        this.name = pc.readString();
        this.url = pc.readString();
        this.checked = (pc.readInt()!=0);
        this.price = pc.readString();
        this.type = pc.readString();
        this.resource_id = pc.readInt();

        this.backUrl = pc.readString();
        this.flipped = (pc.readInt()!=0);
        this.discount = pc.readString();
        // ordered is the only order-related value that crosses a parcel; sku does not, so it comes
        // back null.
        this.ordered = pc.readString();
        this.rv_count = pc.readInt();
    }

    /**
     * Listing constructor. checked and flipped start false and resource_id starts 0; order fields
     * stay null until their setters run.
     */
    public TemplatesModel(String name, String url, String price, String type,String backUrl,String discount, String ordered,String sku, int rv_count){
        this.name = name;
        this.url = url;
        this.price = price;
        this.type = type;
        this.backUrl = backUrl;
        this.discount = discount;
        this.ordered = ordered;
        this.sku = sku;
        this.rv_count = rv_count;
    }

    /**
     * Minimal item that carries only a type, a selection flag and a resource id. name, url, price
     * and the other strings stay null.
     */
    public TemplatesModel(String type,boolean checked, int res_id){
        this.type = type;
        this.checked = checked;
        this.resource_id = res_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public int getResource_id() {
        return resource_id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getOrdered() {
        return ordered;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls of
     * the requested size for unparceling arrays.
     */
    public static final Parcelable.Creator<TemplatesModel> CREATOR = new Creator<TemplatesModel>(){

        @Override
        public TemplatesModel createFromParcel(Parcel source) {
            return new TemplatesModel(source);
        }

        @Override
        public TemplatesModel[] newArray(int size) {
            return new TemplatesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor,
        // or every later read shifts onto the wrong value.
        dest.writeString(name);
        dest.writeString(url);
        // Encodes the boolean as 1 or 0, which the constructor turns back with a nonzero test.
        dest.writeInt(checked?1:0);
        dest.writeString(price);
        dest.writeString(type);
        dest.writeInt(resource_id);

        dest.writeString(backUrl);
        dest.writeInt(flipped?1:0);
        dest.writeString(discount);
        dest.writeString(ordered);
        dest.writeInt(rv_count);
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_mobile() {
        return order_mobile;
    }

    public void setOrder_mobile(String order_mobile) {
        this.order_mobile = order_mobile;
    }

    public String getOrder_company() {
        return order_company;
    }

    public void setOrder_company(String order_company) {
        this.order_company = order_company;
    }

    public String getOrder_email() {
        return order_email;
    }

    public void setOrder_email(String order_email) {
        this.order_email = order_email;
    }

    public int getRv_count() {
        return rv_count;
    }

    /**
     * The token is only ever set here; no constructor or parcel read fills it.
     */
    public void setFirebase_token_id(String firebase_token_id) {
        this.firebase_token_id = firebase_token_id;
    }

    public String getReceiver_email() {
        return receiver_email;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public String getFirebase_token_id() {
        return firebase_token_id;
    }

    public String getSku() {
        return sku;
    }

    public String getOrder_designation() {
        return order_designation;
    }

    public void setOrder_designation(String order_designation) {
        this.order_designation = order_designation;
    }

    public String getOrder_company_address() {
        return order_company_address;
    }

    public void setOrder_company_address(String order_company_address) {
        this.order_company_address = order_company_address;
    }

    public String getOrder_company_website() {
        return order_company_website;
    }

    public void setOrder_company_website(String order_company_website) {
        this.order_company_website = order_company_website;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

}
