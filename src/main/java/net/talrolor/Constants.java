/*
 * Holds the string constants shared across the app: network schemes and encoding, fragment tags
 * and argument keys, preference keys, document and root names, ad placement and event names,
 * user-facing messages and log lines. It has only static final fields and a private constructor,
 * so other classes read the values directly and never create an instance. Values used as
 * preference keys or bundle argument keys are looked up by exact text, so changing one makes
 * earlier saved or passed data unreadable under the new key.
 */
package net.talrolor;

/**
 * Keys, tags, messages and names the app shares.
 */
public final class Constants {
    /**
     * Private so the class cannot be instantiated; it only groups the fields.
     */
    private Constants() {
    }

    /**
     * Scheme names used to tell FTP from SFTP connections.
     */
    public static final String SCHEME_FTP = "ftp";
    public static final String SCHEME_SFTP = "sftp";
    public static final String FTP_ENCODING = "UTF-8";
    /**
     * Message text for a file that has no name.
     */
    public static final String MSG_NULL_FILE_NAME = "file name is null";
    public static final String EVENT_FULL_AD = "show_full_ad";
    public static final String AD_PLACEMENT_START = "start_full";

    // Fragment tags and arguments
    public static final String HOME_TAG = "home";
    /**
     * Tags identify fragments in the fragment manager, so each must be unique among fragments
     * shown together.
     */
    public static final String PICK_TAG = "pick";
    public static final String SAVE_TAG = "save";
    public static final String MOVE_TAG = "move";
    public static final String CONNECTION_TAG = "NetworkConnection";
    /**
     * Bundle keys for fragment arguments; writer and reader must use the same key.
     */
    public static final String ARG_DEFAULT = "default_name";
    public static final String ARG_TEXT = "text";
    public static final String ARG_MOVE = "move";
    public static final String ARG_DOCS = "docs";
    /**
     * Ends with a space, so text joined after it stays separated.
     */
    public static final String MOVE_TITLE = "Paste ";

    // Preference keys
    public static final String PREF_ACTION_1 = "pref_action_1";
    public static final String PREF_ACTION_2 = "pref_action_2";
    public static final String PREF_ACTION_3 = "pref_action_3";
    public static final String PREF_ACTION_4 = "pref_action_4";
    public static final String PREF_ACTION_5 = "pref_action_5";
    /**
     * Appearance preference keys; their values persist across launches.
     */
    public static final String THEME_PREFERENCE_KEY = "theme";
    public static final String FONT_PREFERENCE_KEY = "font";
    public static final String NAVIGATION_BAR_COLOR_PREFERENCE_KEY = "navigation_bar_color";
    /**
     * Preference key under which the PIN is kept.
     */
    public static final String PIN_KEY = "pin";
    /** The picked theme colour; the copy/move bar reads the same preference. */
    public static final String COLOR_KEY = "theme_color";

    // Documents and roots
    /** Document-id prefix of the primary storage root: PATH_PREFIX + "DCIM/Camera". */
    public static final String PATH_PREFIX = "primary:";
    /** The folder of files lying directly in storage: the storage root's own document. */
    public static final String ROOT_FOLDER = "";
    /** The type group the home screen lists (MimeIcons.getTypeGroup). */
    public static final String LISTED_GROUP = "image";
    /** The path of the shortcut root opened by a special action. */
    public static final String SPECIAL_ROOT = "special";
    /**
     * Marks a saved connection as a server entry.
     */
    public static final String CONNECTION_TYPE = "server";
    public static final String ANONYMOUS_USER_NAME = "anonymous";
    /**
     * Headings for the groups of roots in the roots list.
     */
    public static final String TYPE_MAIN = "Library";
    public static final String TYPE_FOLDER = "Folders";
    public static final String TYPE_OTHER = "Storage";
    public static final String TYPE_EXTRA = "Extras";
    public static final String TYPE_SHORTCUT = "Shortcuts";

    // Ads and events
    public static final String AD_PLACEMENT = "recents_native";
    /**
     * Ad placement names; each names one spot where an ad is shown.
     */
    public static final String AD_RECENTS = "recents_header";
    public static final String AD_SHORTCUT = "shortcut_native";
    public static final String ANALYZE_AD_UNIT_ID = "analyze_native";
    public static final String EVENT_SPECIAL_ROOT = "open_special_root";

    // Messages
    public static final String MSG_LEGACY_VERSION = "Legacy stack version is no longer supported";
    /**
     * Ends with a space so the unknown version number can be appended.
     */
    public static final String MSG_UNKNOWN_VERSION = "Unknown stack version ";
    /**
     * Ends with a space so the missing root's name can be appended.
     */
    public static final String MSG_HEADER_NOT_FOUND = "Root not found: ";
    public static final String ERROR_MESSAGE = "Unable to open the file";
    public static final String OUT_OF_MEMORY_MESSAGE = "The file is too large to open";
    public static final String FTP_ERROR_MESSAGE = "The FTP server could not be started";
    public static final String ERROR_VIEW_NOT_CREATED = "Content view not yet created";
    /**
     * List-fragment error texts, raised when the content view lacks a suitable list.
     */
    public static final String ERROR_NO_LIST = "Your content must have a ListView whose id attribute is 'android.R.id.list'";
    public static final String ERROR_NOT_A_LIST = "Content has view with id attribute 'android.R.id.list' that is not a ListView class";
    public static final String ERROR_NO_PROGRESS = "Can't be used with a custom content view";

    // Log lines
    public static final String LOG_GROUPING = "grouping recent files";
    public static final String LOG_LOADING = "loading home";
    public static final String LOG_RESTART = "restarting loader";
    public static final String LOG_LISTENERS_SET = "listeners set";
    public static final String LOG_REFRESH = "refreshing";
    public static final String LOG_LOAD_FINISHED = "load finished";
    public static final String LOG_NOT_FOUND = "document not found";
    public static final String LOG_NO_SHORTCUTS = "no shortcuts";
    public static final String LOG_AD_LOADED = "ad loaded";
}
