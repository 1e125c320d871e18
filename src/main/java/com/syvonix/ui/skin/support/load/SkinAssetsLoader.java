package com.syvonix.ui.skin.support.load;

import android.content.Context;
import android.content.res.Resources;

import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.content.res.SkinCompatResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A skin package shipped in the app's assets under skins/: copied to the cache and its resources loaded from there. */
public class SkinAssetsLoader extends SkinBuildInLoader {

    @Override
    public String getSkinPath(Context context, String skinName) {
        File dir = new File(context.getCacheDir(), "skins");
        File file = new File(dir, skinName);
        try (InputStream in = context.getAssets().open("skins/" + skinName)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            return null;
        }
        String path = file.getAbsolutePath();
        Resources resources = SkinCompatManager.getInstance().getSkinResources(path);
        if (resources == null) return null;
        SkinCompatResources.getInstance().setupSkin(resources, SkinCompatManager.getInstance().getPackageName(path), skinName, this);
        return path;
    }

    @Override
    public int getType() {
        return 0;
    }
}
