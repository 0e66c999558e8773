/*
 * Keeps the app's settings as typed key-value pairs in one private preferences file, with a getter
 * and setter per key. Getters return a built-in default while a key has never been written, so
 * every getter works before any setter has run. The update-dialog defaults are read from string
 * resources through the stored context, so that context must stay usable for as long as the object
 * is. The setters open an editor, put a single value and apply it; increasePdfSelected is the one
 * read-then-write step.
 */
package com.raltetor.android.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltetor.android.R;

/**
 * Wraps the single preferences file "RalteTor". Every setter commits with apply(), which updates
 * memory at once and writes to disk in the background, so a getter called right after a setter
 * already sees the new value.
 */
public class SharedPreference {

    /**
     * Name of the file that holds every key below; a second instance built from any context in
     * this app reads and writes the same data.
     */
    private static final String PREF_NAME = "RalteTor";

    /**
     * These strings are the keys actually on disk; changing one makes values saved under the old
     * string unreachable, and the getter then falls back to its default.
     */
    private final String    CARD_NAME                    = "CardName";

    /**
     * The mobile number is saved under the key "CardNumber", so code reading the raw file must use
     * that string.
     */
    private final String    CARD_MOBILE_NUMBER           = "CardNumber";

    private final String CARD_EMAIL = "CardEmail";

    private final String CARD_COMPANY = "CardCompany";

    private final String CARD_DESIGNATION = "CardDesignation";

    private final String CARD_COMPANY_ADDRESS = "CardCompanyAddress";

    private final String    CARD_COMPANY_WEBSITE         = "CardCompanyWebsite";

    private final String    UPDATE_AVAILABLE             = "updateAvailable";

    private final String UPDATE_TITLE = "updateTitle";

    private final String UPDATE_MESSAGE = "updateMessage";

    private final String UPDATE_POSITIVE_BUTTON_TEXT = "updatePositiveButtonText";

    private final String UPDATE_NEGATIVE_BUTTON_TEXT = "updateNegativeButtonText";

    private final String    UPDATE_IS_FORCE_UPDATE       = "updateIsForceUpdate";

    /**
     * Holds a count of seconds, because getUpdateLaterPressedTime multiplies it by 1000 before
     * subtracting it from a millisecond clock.
     */
    private final String UPDATE_MESSAGE_SHOWING_DELAY = "updateMessageDelay";

    /**
     * Holds a millisecond timestamp, the same unit as System.currentTimeMillis used in its
     * getter's default.
     */
    private final String UPDATE_LATER_PRESSED_TIME = "updateLaterPressedTime";

    private final String    PDF_SELECTED                 = "pdfSelected";

    private final String APP_PACKAGE_NAME = "appPackageName";

    private final String TEMPLATE_FILE_PATH = "template_file_path";

    private final String AFFILIATE_SCREEN_SHOW = "affiliate_screen_show";

    private final String AFFILIATE_SCREEN_SHOW_TRACK = "affiliate_screen_show_track";

    private final String OTHER_APPS_URL = "otherApps";

    private final String OTHER_APPS_JSON = "otherAppsJSON";

    private final String EMAIL_TO_SEND_B_CARD = "email_to_send_b_card";

    private final String    SHOW_PAID_CARD_DIALOG        = "show_paid_card_dialog";

    private final String REWARD_VIDEO_COUNT = "reward_video_count";

    private final String LAST_VIDEO_WATCH_TIME = "last_video_watch_time";

    private final String REWARD_VIDEO_DIFFERENCE_TIME = "reward_video_difference_time";

    private final String PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted";

    private final String DESIGN_DETAILS_NOTE = "design_details_note";

    private final String DESIGN_DETAILS_COMMUNICATING_EMAIL = "design_details_communicating_email";

    /**
     * Used only to resolve string resources for the update-dialog defaults and, in the
     * constructor, to open the preferences file.
     */
    private Context _context;
    // Shared Preferences
    private SharedPreferences pref;

    /**
     * Key for the premium flag, declared apart from the other keys but used the same way by
     * isPremiumUser and setPremiumUser.
     */
    private String PREMIUM_USER = "premium_user";

    // Constructor
    public SharedPreference(Context context){
        this._context = context;
        // Only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False until setShowPaidCardDialog(true) has been stored.
     */
    public boolean IsShowPaidCardDialog(){
        return pref.getBoolean(SHOW_PAID_CARD_DIALOG,false);
    }

    public int getAffiliateScreenShowCount(){
        // Defaults to 3; the setter refuses zero and negatives, so the value read here stays above
        // zero.
        return pref.getInt(AFFILIATE_SCREEN_SHOW, 3);
    }

    public int getAffiliateScreenShowCountTrack(){
        // Starts at 0 and, unlike the count above, accepts any int from its setter without a
        // check.
        return pref.getInt(AFFILIATE_SCREEN_SHOW_TRACK, 0);
    }

    public String getAppPackageName(){
        // Defaults to this app's own package string until another value is stored.
        return pref.getString(APP_PACKAGE_NAME, "com.raltetor.android");
    }

    public String getCardCompany(){
        // The card getters return an empty string rather than null when nothing is saved, so
        // callers can test with isEmpty() or display the result directly.
        return pref.getString(CARD_COMPANY,"");
    }

    public String getCardCompanyAddress(){
        return pref.getString(CARD_COMPANY_ADDRESS,"");
    }

    public String getCardCompanyWebsite(){
        return pref.getString(CARD_COMPANY_WEBSITE,"");
    }

    public String getCardDesignation(){
        return pref.getString(CARD_DESIGNATION,"");
    }

    public String getCardEmail(){
        return pref.getString(CARD_EMAIL,"");
    }

    public String getCardMobileNumber(){
        return pref.getString(CARD_MOBILE_NUMBER,"");
    }

    public String getCardName(){
        return pref.getString(CARD_NAME,"");
    }

    public String getDesignCommunicatingEmail(){
        // Unlike the card fields this defaults to null, so callers must null-check before use.
        return pref.getString(DESIGN_DETAILS_COMMUNICATING_EMAIL,null);
    }

    public String getDesignDetailsNote(){
        // Also defaults to null when no note has been saved.
        return pref.getString(DESIGN_DETAILS_NOTE,null);
    }

    public String getEmailToSendBCard(){
        return pref.getString(EMAIL_TO_SEND_B_CARD,"");
    }

    /**
     * Unboxed getLong result wrapped in a Long; 0 means no watch time has been stored yet.
     */
    public Long getLastVideoWatchTime(){
        return pref.getLong(LAST_VIDEO_WATCH_TIME,0);
    }

    public String getOtherAppsJson(){
        // Until setOtherAppsJson stores another string, returns a built-in JSON object whose
        // "result" array holds entries with package, name, description and image_url fields.
        return pref.getString(OTHER_APPS_JSON,"{\"result\": [{\"package\":\"com.aark.apps.eblog\",\"name\":\"Keen - Technology blogs\",\"description\":\"Read and learn about the best technological solutions in computer science domain.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/App%20icon%20images%2Fkeen_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.aark.apps.investmentgyaan\",\"name\":\"Investment Gyaan\",\"description\":\"Get aquainted with the SIP, SWP, STP, Bitcoin, Ethereum.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/App%20icon%20images%2Fig_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.aark.apps.resthit\",\"name\":\"REST Hit - API client\",\"description\":\"Make HTTP/HTTPS request(s) (POST, PUT, DELETE, PATCH) right from your mobile phone.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/App%20icon%20images%2Frest_hit_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.raltetor.android\",\"name\":\"RalteTor\",\"description\":\"Print photos, PDFs, business cards and more on any WiFi printer with RalteTor\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/App%20icon%20images%2Fprinteasy_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"}]}");
    }

    public String getOtherAppsUrl(){
        // Default download location, replaced once setOtherAppsUrl stores a value.
        return pref.getString(OTHER_APPS_URL, "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/other_app_json_07_Nov_2018.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
    }

    public int getPdfSelected(){
        return pref.getInt(PDF_SELECTED, 0);
    }

    public int getRewardVideoCount(){
        // Zero until setRewardVideoCount has stored a count.
        return pref.getInt(REWARD_VIDEO_COUNT,0);
    }

    public Long getRewardVideoDifferenceTime(){
        // Defaults to 60 when nothing is stored; returned boxed, like getLastVideoWatchTime.
        return pref.getLong(REWARD_VIDEO_DIFFERENCE_TIME,60);
    }

    public String getTemplateFilePath(){
        return pref.getString(TEMPLATE_FILE_PATH,"https://firebasestorage.googleapis.com/v0/b/YOUR_TEMPLATE_BUCKET/o/test.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
    }

    public boolean getUpdateAvailable(){
        return pref.getBoolean(UPDATE_AVAILABLE, false);
    }

    public boolean getUpdateIsForceful(){
        return pref.getBoolean(UPDATE_IS_FORCE_UPDATE, false);
    }

    public Long getUpdateLaterPressedTime(){
        // When no time is stored, the default is now minus one full showing delay. With the
        // default delay of 86400 seconds it is currentTimeMillis() minus 86,400,000 ms, so the
        // stored-nothing case looks as if the delay had already elapsed. The default is recomputed
        // on every call.
        return pref.getLong(UPDATE_LATER_PRESSED_TIME, System.currentTimeMillis() - 1000 * getUpdateMessageShowingDelay());
    }

    public String getUpdateMessage(){
        // The fallback text is looked up from resources on each call, so a stored value always
        // wins over the resource.
        return pref.getString(UPDATE_MESSAGE, _context.getString(R.string.update_message));
    }

    public long getUpdateMessageShowingDelay(){
        // Default is 24 × 60 × 60 = 86400 seconds, one day.
        return pref.getLong(UPDATE_MESSAGE_SHOWING_DELAY, 24L * 60L * 60L);
    }

    public String getUpdateNegativeButtonText(){
        return pref.getString(UPDATE_NEGATIVE_BUTTON_TEXT, _context.getString(R.string.update_negative_buuton_text));
    }

    public String getUpdatePositiveButtonText(){
        return pref.getString(UPDATE_POSITIVE_BUTTON_TEXT, _context.getString(R.string.update_positive_buuton_text));
    }

    public String getUpdateTitle(){
        return pref.getString(UPDATE_TITLE, _context.getString(R.string.update_title));
    }

    public void increasePdfSelected(){
        // Reads the stored count and saves it plus one in a single apply; from the default, the
        // first call turns 0 into 1 and the next 1 into 2.
        SharedPreferences.Editor ed = pref.edit();
        int pdfCount = pref.getInt(PDF_SELECTED, 0);
        ed.putInt(PDF_SELECTED, ++pdfCount);
        ed.apply();
    }

    public boolean isPremiumUser(){
        return pref.getBoolean(PREMIUM_USER, false);
    }

    public boolean isPrivacyPolicyAccepted(){
        return pref.getBoolean(PRIVACY_POLICY_ACCEPTED,false);
    }

    /**
     * Values of zero or below are ignored without any signal; for example
     * setAffiliateScreenShowCount(0) leaves the stored value, or the default 3, in place.
     */
    public void setAffiliateScreenShowCount(int screenShowCount){
        if(screenShowCount > 0) {
            SharedPreferences.Editor ed = pref.edit();
            ed.putInt(AFFILIATE_SCREEN_SHOW, screenShowCount);
            ed.apply();
        }
    }

    public void setAffiliateScreenShowCountTrack(int screenShowCountTrack){
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt(AFFILIATE_SCREEN_SHOW_TRACK, screenShowCountTrack);
        ed.apply();
    }

    public void setAppPackageName(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(APP_PACKAGE_NAME, value);
        ed.apply();
    }

    public void setCardCompany(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_COMPANY, value);
        ed.apply();
    }

    public void setCardCompanyAddress(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_COMPANY_ADDRESS, value);
        ed.apply();
    }

    public void setCardCompanyWebsite(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_COMPANY_WEBSITE, value);
        ed.apply();
    }

    public void setCardDesignation(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_DESIGNATION, value);
        ed.apply();
    }

    public void setCardEmail(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_EMAIL, value);
        ed.apply();
    }

    public void setCardMobileNumber(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_MOBILE_NUMBER, value);
        ed.apply();
    }

    public void setCardName(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(CARD_NAME, value);
        ed.apply();
    }

    public void setDesignCommunicatingEmail(String value){
        // A null value here removes the key under the Editor contract, after which the getter
        // returns its null default again.
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(DESIGN_DETAILS_COMMUNICATING_EMAIL,value);
        ed.apply();
    }

    public void setDesignDetailsNote(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(DESIGN_DETAILS_NOTE,value);
        ed.apply();
    }

    public void setEmailToSendBCard(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(EMAIL_TO_SEND_B_CARD, value);
        ed.apply();
    }

    /**
     * The getter returns 0 for a key never written, so callers can treat 0 as never watched.
     */
    public void setLastVideoWatchTime(long time){
        SharedPreferences.Editor ed = pref.edit();
        ed.putLong(LAST_VIDEO_WATCH_TIME,time);
        ed.apply();
    }

    public void setOtherAppsJson(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(OTHER_APPS_JSON, value);
        ed.apply();
    }

    public void setOtherAppsUrl(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(OTHER_APPS_URL, value);
        ed.apply();
    }

    /**
     * Overwrites the counter outright, unlike increasePdfSelected, which adds one to the stored
     * value.
     */
    public void setPdfSelected(int count){
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt(PDF_SELECTED, count);
        ed.apply();
    }

    public void setPremiumUser(boolean isPremium){
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(PREMIUM_USER, isPremium);
        ed.apply();
    }

    public void setPrivacyPolicyAccepted(boolean value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(PRIVACY_POLICY_ACCEPTED,value);
        ed.apply();
    }

    /**
     * Replaces the count outright; no increment helper exists for this key.
     */
    public void setRewardVideoCount(int count){
        SharedPreferences.Editor ed = pref.edit();
        ed.putInt(REWARD_VIDEO_COUNT, count);
        ed.apply();
    }

    /**
     * Whatever is stored here replaces the default of 60 returned by getRewardVideoDifferenceTime.
     */
    public void setRewardVideoDifferenceTime(long time){
        SharedPreferences.Editor ed = pref.edit();
        ed.putLong(REWARD_VIDEO_DIFFERENCE_TIME,time);
        ed.apply();
    }

    public void setShowPaidCardDialog(boolean isShow){
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(SHOW_PAID_CARD_DIALOG, isShow);
        ed.apply();
    }

    public void setTemplateFilePath(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(TEMPLATE_FILE_PATH, value);
        ed.apply();
    }


    public void setUpdateAvailable(boolean available){
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(UPDATE_AVAILABLE, available);
        ed.apply();
    }

    public void setUpdateIsForceful(boolean isForceful){
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(UPDATE_IS_FORCE_UPDATE, isForceful);
        ed.apply();
    }

    /**
     * Pass milliseconds since the epoch, the unit the getter's default is built in, so saved and
     * default times compare alike.
     */
    public void setUpdateLaterPressedTime(long timeToSet){
        SharedPreferences.Editor ed = pref.edit();
        ed.putLong(UPDATE_LATER_PRESSED_TIME,timeToSet);
        ed.apply();
    }

    public void setUpdateMessage(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(UPDATE_MESSAGE, value);
        ed.apply();
    }

    /**
     * Pass seconds, not milliseconds; getUpdateLaterPressedTime scales this by 1000, so passing
     * 3600 gives a one-hour default offset.
     */
    public void setUpdateMessageShowingDelay(long delayTime){
        SharedPreferences.Editor ed = pref.edit();
        ed.putLong(UPDATE_MESSAGE_SHOWING_DELAY, delayTime);
        ed.apply();
    }

    /**
     * Once stored, this text replaces the resource default in getUpdateNegativeButtonText.
     */
    public void setUpdateNegativeButtonText(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(UPDATE_NEGATIVE_BUTTON_TEXT, value);
        ed.apply();
    }

    public void setUpdatePositiveButtonText(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(UPDATE_POSITIVE_BUTTON_TEXT, value);
        ed.apply();
    }

    /**
     * A stored title replaces the resource string returned by getUpdateTitle.
     */
    public void setUpdateTitle(String value){
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(UPDATE_TITLE, value);
        ed.apply();
    }
}
