/*
 * Holds the File that UsbStorageProvider.findFile resolves, for UsbEntryOutputStream to open.
 */
package net.talrolor;

import java.io.File;

/**
 * A file on the USB drive (the folder that stands in for it).
 */
public class UsbFileEntry {
    final File file;

    public UsbFileEntry(File file) {
        this.file = file;
    }
}
