/*
 * Lets a Bitmap travel through Java serialization. The bitmap is kept in a transient field. On
 * write it is compressed to PNG bytes, and on read those bytes are decoded back. writeObject and
 * readObject must keep the same order: default fields first, then one object that is either a byte
 * holder or null.
 */
package tech.tornefen.tds.sdk.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableBitmap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient because Bitmap is not Serializable. The custom read and write methods carry it
     * instead.
     */
    private transient Bitmap bitmap;

    public SerializableBitmap(Bitmap bmp) {
        bitmap = bmp;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the object that writeObject wrote right after the default fields, so the two reads
        // must stay in this order.
        BitmapDataObject data = (BitmapDataObject) in.readObject();
        // A null here means no bitmap was written, so bitmap stays null after reading.
        if (data != null) {
            byte[] imageData = data.imageByteArray;
            // decodeByteArray returns null for bytes it cannot decode, so getBitmap can still be
            // null after a successful read.
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (bitmap != null) {
            ByteArrayOutputStream streamObj = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, streamObj);
            BitmapDataObject imageDataObject = new BitmapDataObject();
            imageDataObject.imageByteArray = streamObj.toByteArray();
            out.writeObject(imageDataObject);
        } else {
            // Writes null so the stream always holds one object at this position, which readObject
            // relies on.
            out.writeObject(null);
        }

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Holds the compressed PNG bytes between writeObject and readObject.
     */
    public class BitmapDataObject implements Serializable {
        private static final long serialVersionUID = 111696345129311948L;
        public byte[] imageByteArray;
    }
}
