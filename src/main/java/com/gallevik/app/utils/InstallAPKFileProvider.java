package com.gallevik.app.utils;

import android.support.v4.content.FileProvider;

/**
 * Being a separate subclass lets it have its own provider entry beside any other FileProvider.
 */
public class InstallAPKFileProvider extends FileProvider {
}
