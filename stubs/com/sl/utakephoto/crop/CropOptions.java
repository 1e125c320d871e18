// Stand-in for uTakePhoto's crop options (com.sl.utakephoto, not on Maven Central): the aspect ratio the picked or
// taken photo is cropped to, set as Builder().b(aspectX).c(aspectY).create().
package com.sl.utakephoto.crop;

public class CropOptions {
    public final int aspectX;
    public final int aspectY;

    private CropOptions(Builder builder) {
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;

        public Builder b(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder c(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
