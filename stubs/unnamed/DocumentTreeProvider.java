/*
 * Stand-in for the system's external-storage documents provider (a host): a document tree over
 * the directory document-host in the app's data folder. Document ids are paths under it, and the
 * folder "Download" exists from the start, so a picked tree is
 * DocumentsContract.buildTreeDocumentUri(AUTHORITY, "Download"). Serves what the publishers call:
 * create (a taken name gets " (n)" as the system does), open, delete and the tree's child check.
 * Under Robolectric: Robolectric.buildContentProvider(DocumentTreeProvider.class).create(DocumentTreeProvider.info()).
 */
package unnamed;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class DocumentTreeProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public File root;

    // DocumentsProvider refuses to attach unless it is exported, grants URI permissions and is
    // guarded by MANAGE_DOCUMENTS.
    public static ProviderInfo info() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        return info;
    }

    @Override
    public boolean onCreate() {
        root = new File(getContext().getDataDir(), "document-host");
        return new File(root, "Download").mkdirs() || root.isDirectory();
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        File parent = new File(root, parentDocumentId);
        if (!parent.isDirectory()) {
            throw new FileNotFoundException(parentDocumentId);
        }
        int dot = displayName.lastIndexOf('.') > 0 ? displayName.lastIndexOf('.') : displayName.length();
        String name = displayName;
        for (int n = 1; new File(parent, name).exists(); n++) {
            name = displayName.substring(0, dot) + " (" + n + ")" + displayName.substring(dot);
        }
        try {
            if (!new File(parent, name).createNewFile()) {
                throw new FileNotFoundException(name);
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return parentDocumentId + "/" + name;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(root, documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        if (!new File(root, documentId).delete()) {
            throw new FileNotFoundException(documentId);
        }
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return documentId.startsWith(parentDocumentId + "/");
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        throw new UnsupportedOperationException("queryRoots");
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        throw new UnsupportedOperationException("queryDocument");
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        throw new UnsupportedOperationException("queryChildDocuments");
    }
}
