/*
 * Opens a FileOutputStream on the entry's file in overwrite mode, so writing starts at offset zero
 * and drops the old content.
 */
package net.talrolor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a USB file from its start, replacing what it held.
 */
public class UsbEntryOutputStream extends FileOutputStream {
    public UsbEntryOutputStream(UsbFileEntry entry) throws FileNotFoundException {
        super(entry.file);
    }
}
