/*
 * Describes an input image for vision processing, built from either a Bitmap or a YUV_420_888
 * media image. It also records the image's width, height, rotation and format code.
 */
package app.vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNullable;

import java.util.Objects;

public final class VisionImage {

    public final int rotation;
    public volatile Bitmap bitmap;
    // Wraps the android.media.Image this instance was created from.
    public volatile ImageHolder imageHolder;
    public final int format;
    public final int width;
    public final int height;

    public VisionImage(@NonNull Bitmap input) {
        // A null bitmap throws NullPointerException with the message "null reference".
        Objects.requireNonNull(input, "null reference");
        bitmap = input;
        width = input.getWidth();
        height = input.getHeight();
        rotation = 0;
        // -1: a bitmap input has no image format
        format = -1;
    }

    /**
     * Width, height and rotation are taken from the arguments, not read from the image.
     */
    public VisionImage(Image image, int width, int height, int rotation) {
        imageHolder = new ImageHolder(image);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        format = ImageFormat.YUV_420_888;
    }

    @RecentlyNullable
    public final Image.Plane[] getPlanes() {
        // Returns null for a bitmap-backed instance, which has no holder.
        return this.imageHolder == null ? null : this.imageHolder.image.getPlanes();
    }

}
