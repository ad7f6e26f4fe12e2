/*
 * Holds a pair set once by the constructor; GroupedListAdapter's child rows show only the display
 * name, and the file path is kept for whatever handles the tap.
 */
package localstrings;

/**
 * One child row of the chapter list: the asset path of a PDF and the name shown for it.
 */
public class ChildItem {

    private final String filePath;
    private final String displayName;

    public ChildItem(String filePath, String displayName) {
        this.filePath = filePath;
        this.displayName = displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDisplayName() {
        return displayName;
    }
}
