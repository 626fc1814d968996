/*
 * Serves external storage through the DocumentsProvider API, mapping each document id to a File
 * below the storage folder and back with getFile and getDocumentId. Queries fill MatrixCursors
 * through addRow, and recents and search walk folders with listTree. Create, copy and move choose
 * a free name with buildUniqueFile, and every failure surfaces as FileNotFoundException.
 */
package net.talrolor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import com.deedy.file.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import roots.model.info.RootInfo;

/**
 * The app's documents provider over external storage: one root (ROOT_ID) plus a shortcut root for
 * each standard folder present. A document's id is Constants.PATH_PREFIX plus its path below the
 * storage folder. Roots and documents carry the app's own absolute "path" column.
 */
public class StorageProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.deedy.file.manager.externalstorage.documents";
    public static final String ROOT_ID = "primary";
    public static final String COLUMN_PATH = "path";
    private static final int MAX_RECENTS = 64;
    /**
     * Shortcut root ids are these names lowercased: "dcim", "download", "music", "movies",
     * "documents"; querySearchDocuments maps ids back through this same list.
     */
    private static final String[] SHORTCUT_FOLDERS = {Environment.DIRECTORY_DCIM,
            Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOCUMENTS};

    /**
     * Used when the caller passes no projection; COLUMN_PATH is read back by
     * StorageInfo.fromCursor as "path".
     */
    private static final String[] ROOT_PROJECTION = {Root.COLUMN_ROOT_ID, Root.COLUMN_FLAGS,
            Root.COLUMN_ICON, Root.COLUMN_TITLE, Root.COLUMN_SUMMARY, Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_AVAILABLE_BYTES, Root.COLUMN_CAPACITY_BYTES, COLUMN_PATH};
    private static final String[] DOCUMENT_PROJECTION = {Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_FLAGS, Document.COLUMN_SUMMARY, Document.COLUMN_SIZE,
            Document.COLUMN_ICON, COLUMN_PATH};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // RowBuilder.add(column, value) ignores columns outside the projection, so a narrower
        // caller projection just drops values.
        MatrixCursor result = new MatrixCursor(projection != null ? projection : ROOT_PROJECTION);
        File dir = getStorageDirectory();
        // The main root's document id comes from getDocumentId on the storage folder itself, which
        // gives PATH_PREFIX alone.
        result.newRow()
                .add(Root.COLUMN_ROOT_ID, ROOT_ID)
                .add(Root.COLUMN_FLAGS, Root.FLAG_LOCAL_ONLY | Root.FLAG_SUPPORTS_CREATE
                        | Root.FLAG_SUPPORTS_RECENTS | Root.FLAG_SUPPORTS_SEARCH)
                .add(Root.COLUMN_ICON, android.R.drawable.stat_notify_sdcard)
                .add(Root.COLUMN_TITLE, getContext().getString(R.string.root_internal_storage))
                .add(Root.COLUMN_DOCUMENT_ID, getDocumentId(dir))
                .add(Root.COLUMN_AVAILABLE_BYTES, dir.getUsableSpace())
                .add(Root.COLUMN_CAPACITY_BYTES, dir.getTotalSpace())
                .add(COLUMN_PATH, dir.getAbsolutePath());
        // The standard folders that exist are home-screen shortcuts, each a root of its own.
        for (String name : SHORTCUT_FOLDERS) {
            File folder = new File(dir, name);
            // Missing folders, and plain files with a folder's name, get no root.
            if (!folder.isDirectory()) {
                continue;
            }
            result.newRow()
                    .add(Root.COLUMN_ROOT_ID, name.toLowerCase())
                    .add(Root.COLUMN_FLAGS, Root.FLAG_LOCAL_ONLY | Root.FLAG_SUPPORTS_CREATE
                            | Root.FLAG_SUPPORTS_SEARCH | RootInfo.FLAG_SHORTCUT)
                    .add(Root.COLUMN_ICON, android.R.drawable.ic_menu_agenda)
                    .add(Root.COLUMN_TITLE, name)
                    .add(Root.COLUMN_DOCUMENT_ID, getDocumentId(folder))
                    .add(Root.COLUMN_AVAILABLE_BYTES, dir.getUsableSpace())
                    .add(Root.COLUMN_CAPACITY_BYTES, dir.getTotalSpace())
                    .add(COLUMN_PATH, folder.getAbsolutePath());
        }
        return result;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        // getFile throws for a malformed id or a vanished file, so this cursor always holds one
        // row.
        MatrixCursor result = new MatrixCursor(resolve(projection));
        addRow(result, getFile(documentId));
        return result;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor result = new MatrixCursor(resolve(projection));
        // listFiles gives null for a non-directory or an unreadable folder, and either case yields
        // an empty cursor. sortOrder is not applied.
        File[] children = getFile(parentDocumentId).listFiles();
        if (children != null) {
            for (File child : children) {
                addRow(result, child);
            }
        }
        return result;
    }

    /** The newest files below the root, hidden folders and files left out. */
    @Override
    public Cursor queryRecentDocuments(String rootId, String[] projection) throws FileNotFoundException {
        if (!ROOT_ID.equals(rootId)) {
            throw new FileNotFoundException(rootId);
        }
        List<File> files = new ArrayList<>();
        // Walks the whole visible tree before sorting, so the work grows with every file even
        // though at most MAX_RECENTS rows return.
        for (File file : listTree(getStorageDirectory())) {
            if (!file.isDirectory()) {
                files.add(file);
            }
        }
        Collections.sort(files, new NewestFirst());
        MatrixCursor result = new MatrixCursor(resolve(projection));
        for (int i = 0; i < files.size() && i < MAX_RECENTS; i++) {
            addRow(result, files.get(i));
        }
        return result;
    }

    /** Files and folders below the root whose names hold the query, in any case. */
    @Override
    public Cursor querySearchDocuments(String rootId, String query, String[] projection)
            throws FileNotFoundException {
        // Starts from the main root when rootId is ROOT_ID; a shortcut name whose lowercase form
        // equals rootId replaces it, and any other id leaves null.
        File top = ROOT_ID.equals(rootId) ? getStorageDirectory() : null;
        for (String name : SHORTCUT_FOLDERS) {
            top = name.toLowerCase().equals(rootId) ? new File(getStorageDirectory(), name) : top;
        }
        if (top == null) {
            throw new FileNotFoundException(rootId);
        }
        MatrixCursor result = new MatrixCursor(resolve(projection));
        for (File file : listTree(top)) {
            // A case-folded substring test on the name alone; e.g. query "ima" matches
            // "IMG_Image.png". Folders match too.
            if (file.getName().toLowerCase().contains(query.toLowerCase())) {
                addRow(result, file);
            }
        }
        return result;
    }

    /** Every file and folder below top, hidden ones and what is below them left out. */
    private static List<File> listTree(File top) {
        List<File> files = new ArrayList<>();
        // Used as a FIFO queue, so the walk is breadth-first, one level before the next.
        LinkedList<File> pending = new LinkedList<>();
        pending.add(top);
        while (!pending.isEmpty()) {
            File[] children = pending.removeFirst().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                // Tested before the directory check, which keeps hidden folders out of the queue.
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    pending.add(child);
                }
                files.add(child);
            }
        }
        return files;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        // parseMode turns "r", "w", "rw" and similar into open flags; an unknown mode throws
        // IllegalArgumentException.
        return ParcelFileDescriptor.open(getFile(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    /** A name already taken in the folder gets " (1)", " (2)" ... before its extension. */
    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        File file = buildUniqueFile(getFile(parentDocumentId), displayName);
        boolean created;
        try {
            // createNewFile returns false when the name is taken, and mkdir returns false when the
            // folder exists or cannot be made; either way the method throws.
            created = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdir() : file.createNewFile();
        } catch (IOException e) {
            created = false;
        }
        if (!created) {
            throw new FileNotFoundException(file.getPath());
        }
        return getDocumentId(file);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        File file = getFile(documentId);
        // Only the document's own delete decides the result; a folder whose children could not all
        // be removed stays, so this fails.
        if (!deleteTree(file)) {
            throw new FileNotFoundException(file.getPath());
        }
    }

    @Override
    public String copyDocument(String sourceDocumentId, String targetParentDocumentId)
            throws FileNotFoundException {
        File source = getFile(sourceDocumentId);
        // Keeps the source name, made unique in the target, e.g. "a.txt" beside an existing
        // "a.txt" becomes "a (1).txt".
        File target = buildUniqueFile(getFile(targetParentDocumentId), source.getName());
        try {
            copyTree(source, target);
        } catch (IOException e) {
            // Removes whatever part of the copy was written, then reports the failure as
            // FileNotFoundException.
            deleteTree(target);
            throw new FileNotFoundException(e.getMessage());
        }
        return getDocumentId(target);
    }

    @Override
    public String moveDocument(String sourceDocumentId, String sourceParentDocumentId,
            String targetParentDocumentId) throws FileNotFoundException {
        File source = getFile(sourceDocumentId);
        File target = buildUniqueFile(getFile(targetParentDocumentId), source.getName());
        // renameTo returns false instead of throwing, e.g. across file systems.
        if (!source.renameTo(target)) {
            throw new FileNotFoundException(source.getPath());
        }
        return getDocumentId(target);
    }

    static File getStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    static String getDocumentId(File file) {
        String root = getStorageDirectory().getAbsolutePath();
        String path = file.getAbsolutePath();
        // Strips the storage path and the separator after it: root /storage/emulated/0 and file
        // /storage/emulated/0/DCIM/a.jpg give PATH_PREFIX + "DCIM/a.jpg".
        return Constants.PATH_PREFIX + (path.equals(root) ? "" : path.substring(root.length() + 1));
    }

    static File getFile(String documentId) throws FileNotFoundException {
        if (documentId == null || !documentId.startsWith(Constants.PATH_PREFIX)) {
            throw new FileNotFoundException(documentId);
        }
        File file = new File(getStorageDirectory(), documentId.substring(Constants.PATH_PREFIX.length()));
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file;
    }

    static String getMimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Uses the text after the last dot, lowercased: "Photo.JPG" looks up "jpg", "a.tar.gz"
        // looks up "gz". No dot, or an unknown extension, falls back to octet-stream.
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    private static String[] resolve(String[] projection) {
        return projection != null ? projection : DOCUMENT_PROJECTION;
    }

    private static void addRow(MatrixCursor result, File file) {
        int flags = 0;
        // Writable entries may be deleted, copied and moved; writable folders also accept new
        // children, and writable files accept writes. Unwritable entries get no flags.
        if (file.canWrite()) {
            flags = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_COPY
                    | Document.FLAG_SUPPORTS_MOVE
                    | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
        }
        result.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, getDocumentId(file))
                .add(Document.COLUMN_MIME_TYPE, getMimeType(file))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, flags)
                .add(Document.COLUMN_SIZE, file.isDirectory() ? null : file.length())
                .add(COLUMN_PATH, file.getAbsolutePath());
    }

    private static File buildUniqueFile(File parent, String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps dot-leading names whole: ".nomedia" becomes ".nomedia (1)", while
        // "photo.jpg" becomes "photo (1).jpg".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(parent, name);
        // Counts up from 1 until the name is free, so the returned file did not exist when
        // checked.
        for (int n = 1; file.exists(); n++) {
            file = new File(parent, base + " (" + n + ")" + extension);
        }
        return file;
    }

    private static void copyTree(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // mkdir fails if the target exists; buildUniqueFile prevents that only for the top
            // level.
            if (!target.mkdir()) {
                throw new IOException(target.getPath());
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyTree(child, new File(target, child.getName()));
                }
            }
            return;
        }
        // Opened before the try, so a missing source throws before any output exists, and the
        // finally closes the input even if opening the output fails.
        FileInputStream in = new FileInputStream(source);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            IoUtils.copyLarge(in, out);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    private static boolean deleteTree(File file) {
        // Children go first because File.delete removes only empty folders; their results are not
        // checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    static final class NewestFirst implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(b.lastModified(), a.lastModified());
        }
    }
}
