/*
 * Collects string keys and labels used across the app: shared-preference keys, analytics event
 * names, field labels, sort and storage labels, request codes, and remote resource locations.
 * Every member is a compile-time constant, so callers share one spelling of each key. Some values
 * repeat across groups, which matters wherever constants are compared by value.
 */
package com.raltetor.android.Utilities;

public class Constants {

    /*
    Contants used for shared preference keys
     */
    public static final String NEW_VERSION_NUMBER = "new_version_number";
    public static final String REWARD_VIDEO_DIFFERENCE_TIME = "reward_video_difference_time";
    public static final String REWARD_VIDEO_SEEN = "reward_video_seen";
    /**
     * Keys for the stored update prompt: title, message, force flag, button texts and the delay
     * before showing it.
     */
    public static final String UPDATE_TITLE = "update_title";
    public static final String UPDATE_MESSAGE = "update_message";
    public static final String UPDATE_IS_FORCE_UPDATE = "update_is_forceful";
    public static final String UPDATE_POSITIVE_BUTTON_TEXT = "update_positive_button_text";
    public static final String UPDATE_NEGATIVE_BUTTON_TEXT = "update_negative_button_text";
    public static final String UPDATE_MESSAGE_SHOWING_DELAY = "update_message_showing_delay";
    public static final String TYPE = "type";
    public static final String DESIGN_DETAILS_NOTE = "design_details_note";
    /**
     * Keys for a user-written document: its content, id, date and title, plus the delete and edit
     * markers.
     */
    public static final String CUSTOM_DOCUMENT = "custom_document";
    public static final String CUSTOM_DOCUMENT_CONTENT = "custom_document_content";
    public static final String CUSTOM_DOCUMENT_DELETE = "custom_document_delete";
    public static final String CUSTOM_DOCUMENT_EDIT = "custom_document_edit";
    public static final String CUSTOM_DOCUMENT_ID = "custom_document_id";
    public static final String CUSTOM_DOCUMENT_DATE = "custom_document_date";
    public static final String CUSTOM_DOCUMENT_TITLE = "custom_document_title";

    /**
     * Keys under which file paths and a package name are stored.
     */
    public static final String TEMPLATE_FILE_PATH = "template_file_path";
    public static final String OTHER_APPS_PATH = "other_apps_file_path";
    public static final String APP_PACKAGE_NAME = "app_package_name";
    public static final String AFFILIATE_SCREE_SHOW_COUNT = "affiliate_screen_show_count";


    /*
    Event name constants
     */

    public static final String BUSINESS_CARD = "business_card";
    /**
     * Names for business card, contact and PDF screens, plus a key for passing a file path.
     */
    public static final String CONTACT_PAGE = "contact";
    public static final String PDF_PAGE = "pdf";
    public static final String FILE_PATH = "file_path";
    /**
     * Display-style labels for business card fields. BC_NAME and FILTER_NAME are both "Name", so a
     * value comparison cannot tell which group a "Name" came from.
     */
    public static final String BC_CARD_TITLE = "Title";
    public static final String BC_CARD_PRICE = "Price";
    public static final String BC_NAME = "Name";
    public static final String BC_COMPANY = "Company";
    public static final String BC_EMAIL = "Email";
    public static final String BC_PHONE = "Phone";
    public static final String BC_DESIGNATION = "Designation";

    /**
     * Sort option labels. FILTER_DATE_ADDED contains a space, so it has to match the shown text
     * exactly.
     */
    public static final String FILTER_NAME  = "Name";
    public static final String FILTER_SIZE  = "Size";
    public static final String FILTER_DATE_ADDED  = "Date Added";

    /**
     * Storage location labels, compared as plain text.
     */
    public static final String INTERNAL_STORAGES = "Internal Storage";
    public static final String EXTERNAL_STORAGES = "External Storage";
    public static final String AVAILABLE_STORAGES = "Available Storage";

    /**
     * Request code 1. BILLING_ERROR_ACKNOWLEDGE also uses 1, so the two must not be handled by the
     * same code path; OTHER_APPS_JSON_RESPONSE uses 2.
     */
    public static final int TEMPLATES_RESPONSE = 1;

    /**
     * Share-button events, one per share target, with the target spelled inside the event text.
     */
    public static final String EMAIL = "Email share pressed";
    public static final String GOOGLEPLUS = "Google + share pressed";
    public static final String FACEBOOK = "Facebook share pressed";
    public static final String TWITTER = "Twitter share pressed";
    public static final String WHATSAPP = "Whatsapp share pressed";
    public static final String OTHER = "Other share pressed";

    /*
        Web pages visited event
    */
    public static final String WEB_URL_VISITED = "Web Url";

    /**
     * PREMIUM_CARD_YES_PRESSED uses its own name as its value, while PAID_CARD_DIALOG is a
     * lower-case key.
     */
    public static final String CUSTOM_NOTE_SAVED = "Custom Note Saved";
    public static final String PREMIUM_CARD_YES_PRESSED = "PREMIUM_CARD_YES_PRESSED";
    public static final String PAID_CARD_DIALOG = "show_paid_card_dialog";

    /*
    Logged events
     */
    public static final String BUSINESS_CARD_ACTIVITY_OPENED = "BUSINESS CARD ACTIVITY OPENED";
    /**
     * Event texts written in upper case with spaces, except the UPDATE_ entries, which use
     * underscores.
     */
    public static final String BUSINESS_CARD_CLEARED = "BUSINESS CARD CLEARED";
    public static final String BUSINESS_CARD_RELOADED = "BUSINESS CARD RELOADED";
    public static final String BUSINESS_CARD_FETCHED_FROM_SERVER = "BUSINESS CARD FETCHED FROM SERVER";
    public static final String BUSINESS_CARD_SELECTED = "BUSINESS CARD SELECTED";
    public static final String BUSINESS_CARD_SAVED = "BUSINESS CARD SAVED";
    public static final String BUSINESS_CARD_API_REQUEST = "BUSINESS CARD API REQUEST";
    public static final String CONTACTS_PAGE_OPENED = "CONTACT PAGE OPENED";
    public static final String CONTACTS_PRINT_BUTTON_PRESSED = "CONTACT PRINT BUTTON CLICKED";
    public static final String NUMBER_OF_CONTACTS_SELECTED = "NUMBER OF CONTACTS SELECTED TO PRINT";
    public static final String UPDATE_DIALOG_SHOWN = "UPDATE_DIALOG_SHOWN_TO_USER";
    public static final String UPDATE_POSITIVE_BUTTON_PRESSED = "UPDATE_POSITIVE_BUTTON_PRESSED";
    public static final String UPDATE_NEGATIVE_BUTTON_PRESSED = "UPDATE_NEGATIVE_BUTTON_PRESSED";

    /*
        Other Apps constants
     */
    public static final String OTHER_APPS_JSON =  "{\"result\": [{\"package\":\"com.example.apps.eblog\",\"name\":\"Keen - Technology blogs\",\"description\":\"Read and learn about the best technological solutions in computer science domain.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/your-apps-project-id.appspot.com/o/App%20icon%20images%2Fkeen_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.example.apps.investmentgyaan\",\"name\":\"Investment Gyaan\",\"description\":\"Get aquainted with the SIP, SWP, STP, Bitcoin, Ethereum.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/your-apps-project-id.appspot.com/o/App%20icon%20images%2Fig_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.example.apps.resthit\",\"name\":\"REST Hit - API client\",\"description\":\"Make HTTP/HTTPS request(s) (POST, PUT, DELETE, PATCH) right from your mobile phone.\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/your-apps-project-id.appspot.com/o/App%20icon%20images%2Frest_hit_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"},{\"package\":\"com.raltetor.android\",\"name\":\"RalteTor\",\"description\":\"Print photos, PDFs, business cards and more on any WiFi printer with RalteTor\",\"image_url\":\"https://firebasestorage.googleapis.com/v0/b/your-apps-project-id.appspot.com/o/App%20icon%20images%2Fprinteasy_app_icon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN\"}]}";
    /**
     * The embedded OTHER_APPS_JSON above is one object with a "result" array of four entries, each
     * having package, name, description and image_url keys. This request code 2 stays distinct
     * from TEMPLATES_RESPONSE's 1.
     */
    public static final int OTHER_APPS_JSON_RESPONSE = 2;
    /**
     * PrivacyPolicyDialog opens this address from the clickable phrase in its message.
     */
    public static final String privacy_policy_url = "https://policy.example/privacy_policy.html";

    /**
     * Remote JSON locations for the template list and the other-apps list.
     */
    public static final String TEMPLATE_FILE_PATH_STORAGE = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/test.json?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    public static final String OTHER_APPS_URL = "https://firebasestorage.googleapis.com/v0/b/your-apps-project-id.appspot.com/o/other_app_json_07_Nov_2018.json?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.raltetor.android";
    /**
     * HTTP endpoint that receives business card order data.
     */
    public static final String SEND_BUSINESS_CARD_DATA_API = "https://us-central1-your-project-id.cloudfunctions.net/placeOrder";

    /**
     * Shares the value 1 with TEMPLATES_RESPONSE.
     */
    public static final int BILLING_ERROR_ACKNOWLEDGE = 1;

}
