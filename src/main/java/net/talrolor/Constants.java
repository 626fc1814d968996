package net.talrolor;

public final class Constants {
    private Constants() {
    }

    public static final String SCHEME_FTP = "ftp";
    public static final String SCHEME_SFTP = "sftp";
    public static final String FTP_ENCODING = "UTF-8";
    public static final String MSG_NULL_FILE_NAME = "file name is null";
    public static final String EVENT_FULL_AD = "show_full_ad";
    public static final String AD_PLACEMENT_START = "start_full";
}
