// Stand-in for PhotoPicker's PhotoPickerActivity (not served here): opens the platform's image
// picker (ACTION_GET_CONTENT), copies each chosen image into the cache folder and returns the
// file paths under PhotoPicker.KEY_SELECTED_PHOTOS (RESULT_CANCELED if nothing was chosen).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int PICK_CODE = 1;
    private static final String[] STILL_IMAGE_TYPES = {"image/jpeg", "image/png", "image/webp", "image/bmp"};

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Of the launching extras only the max count and the GIF flag are read; PhotoPicker's
        // camera, grid-column and preselected-photo options have no effect here.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, STILL_IMAGE_TYPES);
            }
            startActivityForResult(pick, PICK_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == PICK_CODE && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Images past maxCount are dropped, while PhotoPicker's own grid keeps the user from
            // selecting more than the maximum.
            for (int i = 0; i < uris.size() && paths.size() < maxCount; i++) {
                try {
                    paths.add(toPath(uris.get(i), i));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * A file uri is used as it is; other content is copied into the cache folder.
     */
    private String toPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "photopicker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("can't open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }
}
