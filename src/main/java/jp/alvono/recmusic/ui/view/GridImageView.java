/*
 * setImagePaths hands a single path straight to Glide for this view. Otherwise it clears the view
 * and the four cells and starts one load per usable path. Each finished load turns its drawable
 * into a bitmap, stores it in its cell and redraws the whole grid, so the grid fills in as loads
 * arrive. Every call raises generation, and a load keeps the value from the call that started it,
 * so results from an older call are dropped. With zero paths the view is cleared and nothing
 * loads.
 */
package jp.alvono.recmusic.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows one cover, or up to four covers in a 2x2 grid drawn into one bitmap. The loaded drawables
 * are turned into bitmaps through the {@link DrawableLoader} the binding sets.
 */
public class GridImageView extends AppCompatImageView {

    /** Turns a loaded drawable into a bitmap. */
    public interface DrawableLoader {
        Bitmap toBitmap(Drawable drawable);
    }

    public interface BitmapProvider extends DrawableLoader {
    }

    /** A converter under the name the playlist view models use. */
    public interface CoverImage extends DrawableLoader {
        Bitmap convert(Drawable drawable);

        /**
         * Implementers only write convert, and toBitmap passes the drawable to it.
         */
        @Override
        default Bitmap toBitmap(Drawable drawable) {
            return convert(drawable);
        }
    }

    public interface BitmapConverter extends CoverImage {
    }

    private DrawableLoader drawableLoader;
    /**
     * Cell i is drawn at column i % 2 and row i / 2: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right.
     */
    private final Bitmap[] cells = new Bitmap[4];
    private int generation;

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableLoader(@Nullable DrawableLoader drawableLoader) {
        this.drawableLoader = drawableLoader;
    }

    public void setImagePaths(String... paths) {
        // Raised for the single-path case too, so grid loads still running from an earlier call
        // are ignored.
        final int current = ++generation;
        if (paths.length == 1) {
            Glide.with(getContext()).load(paths[0]).centerCrop().into(this);
            return;
        }
        Glide.with(getContext()).clear(this);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = null;
        }
        // Paths after the fourth are ignored; a null or empty path leaves its cell blank.
        for (int i = 0; i < paths.length && i < cells.length; i++) {
            if (paths[i] == null || paths[i].isEmpty()) {
                continue;
            }
            final int index = i;
            Glide.with(getContext()).load(paths[i]).centerCrop().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // A newer set of paths replaces whatever an older load delivers.
                    if (current != generation) {
                        return;
                    }
                    // A null bitmap leaves this cell blank while the other cells are still drawn.
                    cells[index] = toBitmap(resource);
                    drawGrid();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawableLoader != null) {
            return drawableLoader.toBitmap(drawable);
        }
        // Without a loader, only bitmap drawables give a bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    private void drawGrid() {
        // The grid is a square with the view's longer side, or 512 before the view has a size. For
        // a 300x200 view: size 300, half 150, and cell 3 fills (150,150)-(300,300).
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            size = 512;
        }
        Bitmap grid = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        int half = size / 2;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == null) {
                continue;
            }
            int left = (i % 2) * half;
            int top = (i / 2) * half;
            // A null source rectangle scales the whole cell bitmap into its quarter.
            canvas.drawBitmap(cells[i], null, new Rect(left, top, left + half, top + half), null);
        }
        setImageBitmap(grid);
    }
}
