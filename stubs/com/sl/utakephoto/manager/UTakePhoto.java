// Stand-in for uTakePhoto (com.sl.utakephoto, not on Maven Central): openAlbum() asks the system picker for one image
// through a headless fragment and hands the picked Uri (or a cancel / failure) to the callback.
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sl.utakephoto.exception.TakeException;

import java.util.Collections;

public class UTakePhoto {
    private static final int REQUEST_ALBUM = 0x7a11;
    private final FragmentManager fragmentManager;

    private UTakePhoto(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static UTakePhoto with(FragmentActivity activity) {
        return new UTakePhoto(activity.getSupportFragmentManager());
    }

    public UTakePhoto openAlbum() {
        return this;
    }

    public void build(ITakePhotoResult result) {
        PickFragment fragment = new PickFragment();
        fragment.result = result;
        fragmentManager.beginTransaction().add(fragment, "utakephoto").commitNow();
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        try {
            fragment.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            fragment.finish();
            result.takeFailure(new TakeException(e.getMessage()));
        }
    }

    public static class PickFragment extends Fragment {
        ITakePhotoResult result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_ALBUM || result == null) return;
            finish();
            Uri uri = data == null ? null : data.getData();
            if (resultCode == Activity.RESULT_OK && uri != null) result.takeSuccess(Collections.singletonList(uri));
            else result.takeCancel();
        }

        void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
