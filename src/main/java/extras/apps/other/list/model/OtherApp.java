/*
 * Immutable value holder: the constructor sets the four strings once and the getters only read
 * them back. There are no checks, so null or empty values pass straight through to whatever
 * displays them.
 */
package extras.apps.other.list.model;

/**
 * One entry of the other-apps list: the app's package (for its store page), its title, a short
 * description and the address of its icon.
 */
public class OtherApp {

    private final String packageName;
    private final String title;
    private final String content;
    private final String imageUrl;

    public OtherApp(String packageName, String title, String content, String imageUrl) {
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
