/*
 * Wraps a tree URI chosen in the system picker as the document URI of that tree's root.
 * fromTreeUri returns null below API 21, where DocumentsContract tree calls are unavailable.
 */
package com.renvodex.v4_minify.document;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

public class DocumentTree {
    public Uri treeUri;
    public Context context;

    public static DocumentTree fromTreeUri(Context context, Uri treeUri) {
        DocumentTree documentTree = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tree document ID names the directory the user picked.
            String documentId = DocumentsContract.getTreeDocumentId(treeUri);
            Uri childrenUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
            documentTree = new DocumentTree(null, context, childrenUri);
        }
        return documentTree;
    }

    /**
     * parent is accepted but not stored.
     */
    public DocumentTree(DocumentTree parent, Context context, Uri uri) {
        this.context = context;
        treeUri = uri;
    }
}
