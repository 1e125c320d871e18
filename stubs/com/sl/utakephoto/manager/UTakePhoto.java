// Stand-in for uTakePhoto (com.sl.utakephoto, not on Maven Central): openAlbum() asks the system picker for one image,
// openCamera() has the camera write a photo to a TUriUtils file; with setCrop() the image then goes through the system
// crop activity at the options' aspect ratio into another TUriUtils file. A headless fragment runs the requests and
// hands the resulting Uri (or a cancel / failure) to the callback. The files reach the other apps through the app's
// FileProvider ("<package>.fileprovider").
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;
import com.sl.utakephoto.utils.TUriUtils;

import java.io.File;
import java.util.Collections;

public class UTakePhoto {
    private static final int REQUEST_ALBUM = 0x7a11;
    private static final int REQUEST_CAMERA = 0x7a12;
    private static final int REQUEST_CROP = 0x7a13;
    private final FragmentManager fragmentManager;
    private boolean camera;
    private CropOptions cropOptions;

    private UTakePhoto(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static UTakePhoto with(FragmentActivity activity) {
        return new UTakePhoto(activity.getSupportFragmentManager());
    }

    public static UTakePhoto with(Fragment fragment) {
        return new UTakePhoto(fragment.getChildFragmentManager());
    }

    public UTakePhoto openAlbum() {
        camera = false;
        return this;
    }

    public UTakePhoto openCamera() {
        camera = true;
        return this;
    }

    public UTakePhoto setCrop(CropOptions cropOptions) {
        this.cropOptions = cropOptions;
        return this;
    }

    public void build(ITakePhotoResult result) {
        PickFragment fragment = new PickFragment();
        fragment.result = result;
        fragment.cropOptions = cropOptions;
        fragmentManager.beginTransaction().add(fragment, "utakephoto").commitNow();
        if (camera) {
            fragment.output = TUriUtils.f(fragment.requireContext());
            fragment.start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, fragment.shared(fragment.output)), REQUEST_CAMERA);
        } else {
            fragment.start(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
        }
    }

    public static class PickFragment extends Fragment {
        ITakePhotoResult result;
        CropOptions cropOptions;
        Uri output;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode < REQUEST_ALBUM || requestCode > REQUEST_CROP || result == null) return;
            Uri uri = requestCode == REQUEST_ALBUM ? (data == null ? null : data.getData()) : output;
            if (resultCode != Activity.RESULT_OK || uri == null) {
                finish();
                result.takeCancel();
            } else if (cropOptions != null && requestCode != REQUEST_CROP) {
                output = TUriUtils.f(requireContext());
                Uri out = shared(output);
                Intent intent = new Intent("com.android.camera.action.CROP")
                        .setDataAndType("file".equals(uri.getScheme()) ? shared(uri) : uri, "image/*")
                        .putExtra("crop", "true")
                        .putExtra("aspectX", cropOptions.aspectX)
                        .putExtra("aspectY", cropOptions.aspectY)
                        .putExtra("return-data", false)
                        .putExtra(MediaStore.EXTRA_OUTPUT, out);
                intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, out));
                start(intent, REQUEST_CROP);
            } else {
                finish();
                result.takeSuccess(Collections.singletonList(uri));
            }
        }

        void start(Intent intent, int requestCode) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                finish();
                result.takeFailure(new TakeException(e.getMessage()));
            }
        }

        Uri shared(Uri file) {
            return FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider",
                    new File(file.getPath()));
        }

        void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
