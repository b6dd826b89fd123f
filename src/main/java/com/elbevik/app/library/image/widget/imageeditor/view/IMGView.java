/*
 * Canvas of the image editor. It shows the picture fitted to the view and keeps the edits in the
 * picture's own coordinates: doodle lines, mosaic strokes (painted from a pixelated copy of the
 * picture) and text stickers, each with its own undo. In CLIP mode a crop frame is dragged by its
 * corners and the picture turned by 90-degree steps; doClip bakes the edits, crops and turns the
 * picture, and cancelClip or leaving the mode drops the pending frame. saveBitmap renders the
 * picture with its edits at full size.
 */
package com.elbevik.app.library.image.widget.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elbevik.app.library.image.widget.imageeditor.core.IMGMode;
import com.elbevik.app.library.image.widget.imageeditor.core.IMGText;

import java.util.ArrayList;
import java.util.List;

public class IMGView extends View {

    /**
     * The path is in picture coordinates and the width in picture pixels; color is used only when
     * the stroke is drawn as a doodle, since mosaic strokes paint with the shader.
     */
    private static class Stroke {
        final Path path = new Path();
        int color;
        float width;
    }

    /**
     * x and y are the centre of the text in picture coordinates, and size is the text size in
     * picture pixels.
     */
    private static class Sticker {
        IMGText text;
        float x, y, size;
    }

    private final float density;
    /**
     * Shared by drawEdits, the overlays in onDraw and the hit test in touchDown; each use resets
     * it first.
     */
    private final Paint paint = new Paint();
    /** Maps picture coordinates to the view and back. */
    private final Matrix matrix = new Matrix();
    /**
     * The inverse of matrix, used to map touch points into picture coordinates.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Picture-to-view scale from the last updateMatrix; dividing a dp size by it gives picture
     * pixels, which keeps pens and stickers the same size on screen whatever the picture's
     * resolution.
     */
    private float scale = 1f;

    private Bitmap image;
    /**
     * Built lazily from the current picture and set to null whenever the picture changes.
     */
    private BitmapShader mosaicShader;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;
    /** Pen width in dp on screen; mosaic strokes are four times as wide. */
    private float penWidth = 5f;
    private String stickerTextHint;

    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private final List<Sticker> stickers = new ArrayList<>();
    private Stroke currentStroke;
    private Sticker draggedSticker;
    private float lastX, lastY;

    /** Crop frame in picture coordinates, the pending turn in degrees and the dragged corner. */
    private final RectF clipRect = new RectF();
    /**
     * Always 0, 90, 180 or 270 after setRotate.
     */
    private int clipRotate;
    /**
     * -1 means no corner is being dragged.
     */
    private int clipCorner = -1;

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Every edit is dropped and the frame reset to the full new picture; the mode is left as it
     * is.
     */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        mosaicShader = null;
        doodles.clear();
        mosaics.clear();
        stickers.clear();
        resetClip();
    }

    public IMGMode getMode() {
        return mode;
    }

    /**
     * Leaving CLIP drops the pending frame and turn, so they never apply outside CLIP.
     */
    public void setMode(IMGMode mode) {
        if (this.mode == IMGMode.CLIP && mode != IMGMode.CLIP) {
            resetClip();
        }
        this.mode = mode;
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenWidth(float width) {
        penWidth = width;
    }

    /**
     * Tip shown over the picture while in TEXT mode; it is not part of the saved picture.
     */
    public void setStickerTextHint(String hint) {
        stickerTextHint = hint;
        invalidate();
    }

    /**
     * Puts the text in the middle of the picture, 24dp high as it is shown now.
     */
    public void addStickerText(IMGText text) {
        // updateMatrix runs first so that scale fits the current view size before the dp size is
        // converted.
        if (image == null || text == null) return;
        updateMatrix();
        Sticker sticker = new Sticker();
        sticker.text = text;
        sticker.x = image.getWidth() / 2f;
        sticker.y = image.getHeight() / 2f;
        // E.g. a 4000px-wide picture fitted to a 1000px view gives scale 0.25; at density 2.5 the
        // size is 24*2.5/0.25 = 240 picture pixels, which shows as 60px, i.e. 24dp.
        sticker.size = 24 * density / scale;
        stickers.add(sticker);
        invalidate();
    }

    /**
     * Removes the newest doodle only; mosaic strokes and stickers are not touched.
     */
    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            invalidate();
        }
    }

    /**
     * Removes every doodle, mosaic and text not yet baked in by a clip.
     */
    public void cleanup() {
        doodles.clear();
        mosaics.clear();
        stickers.clear();
        invalidate();
    }

    public void setRotate(int degrees) {
        // Wraps into 0 to 359, negatives included: from 0, a turn of -90 gives
        // ((0-90)%360+360)%360 = 270.
        clipRotate = ((clipRotate + degrees) % 360 + 360) % 360;
        invalidate();
    }

    /**
     * With no picture the frame is left as it was and only the turn is cleared.
     */
    public void resetClip() {
        clipRotate = 0;
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    public void cancelClip() {
        resetClip();
    }

    /**
     * The edits so far are drawn into the picture, which is then cut to the frame and turned.
     */
    public void doClip() {
        if (image == null) return;
        // saveBitmap bakes the edits at full size, so the crop keeps the doodles, mosaic and text.
        Bitmap full = saveBitmap();
        Rect r = new Rect();
        clipRect.round(r);
        // The rounded frame is cut back to the picture bounds, and max(1) below keeps the size
        // from reaching zero.
        r.intersect(0, 0, full.getWidth(), full.getHeight());
        Matrix turn = new Matrix();
        turn.postRotate(clipRotate);
        // E.g. a 4000x3000 picture with frame (500,400)-(3500,2600) and a turn of 90 gives a
        // 2200x3000 picture. setImageBitmap then clears the baked edits and resets the frame and
        // turn, so the turn is applied only once; the mode stays CLIP.
        setImageBitmap(Bitmap.createBitmap(full, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()), turn, true));
    }

    public Bitmap saveBitmap() {
        if (image == null) return null;
        // Drawn 1:1 in picture coordinates with no view matrix, so the frame overlay, the text
        // hint and any pending turn are not part of the result.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawEdits(new Canvas(out));
        return out;
    }

    private void updateMatrix() {
        // The turn is shown only in CLIP mode; in other modes the picture is displayed unturned.
        int turn = mode == IMGMode.CLIP ? clipRotate : 0;
        float w = image.getWidth(), h = image.getHeight();
        boolean sideways = turn % 180 != 0;
        // Width and height swap when the picture is shown sideways. E.g. 4000x3000 in a 1080x1920
        // view gives min(1080/4000, 1920/3000) = 0.27 unturned and min(1080/3000, 1920/4000) =
        // 0.36 at 90. max(…,1) keeps a view that is not yet laid out from giving a scale of zero.
        scale = Math.min(Math.max(getWidth(), 1) / (sideways ? h : w), Math.max(getHeight(), 1) / (sideways ? w : h));
        // The steps run in this order: centre the picture on the origin, turn it, scale it, then
        // move it to the view centre; a different order would turn it about a corner.
        matrix.setTranslate(-w / 2, -h / 2);
        matrix.postRotate(turn);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(inverse);
    }

    private BitmapShader mosaicShader() {
        if (mosaicShader == null) {
            int w = image.getWidth(), h = image.getHeight();
            // The block is 1/64 of the longer side but at least 4px. For 4000x3000 it is 62, so
            // the picture shrinks to 64x48 and is stretched back to 4000x3000 without filtering,
            // which gives blocks of about 62px.
            int block = Math.max(4, Math.max(w, h) / 64);
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, w / block), Math.max(1, h / block), false);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
            // Because it is the same size as the picture, the shader lines up with picture
            // coordinates, so a mosaic stroke shows the pixelated copy exactly under itself.
            mosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        return mosaicShader;
    }

    /** Draws the picture and its edits in picture coordinates. */
    private void drawEdits(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(image, 0, 0, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The drawing order is picture, mosaic, doodles, text, so doodles cover the mosaic and
        // text sits on top.
        if (!mosaics.isEmpty()) {
            paint.setShader(mosaicShader());
            for (Stroke stroke : mosaics) {
                paint.setStrokeWidth(stroke.width);
                canvas.drawPath(stroke.path, paint);
            }
            paint.setShader(null);
        }
        for (Stroke stroke : doodles) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Sticker sticker : stickers) {
            paint.setColor(sticker.text.getColor());
            paint.setTextSize(sticker.size);
            // The text is centred horizontally on x, and the baseline is moved a third of the size
            // below y so that the letters sit about the sticker's centre.
            canvas.drawText(sticker.text.getText(), sticker.x, sticker.y + sticker.size / 3, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) return;
        updateMatrix();
        canvas.save();
        // After concat, drawEdits and the frame overlay both draw in picture coordinates.
        canvas.concat(matrix);
        drawEdits(canvas);
        if (mode == IMGMode.CLIP) {
            // Dims the picture outside the frame and outlines the frame.
            float w = image.getWidth(), h = image.getHeight();
            paint.reset();
            paint.setColor(0x99000000);
            canvas.drawRect(0, 0, w, clipRect.top, paint);
            canvas.drawRect(0, clipRect.bottom, w, h, paint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, paint);
            canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // 2dp on screen converted to picture pixels so the outline width does not depend on
            // zoom.
            paint.setStrokeWidth(2 * density / scale);
            canvas.drawRect(clipRect, paint);
        }
        // The matrix is dropped before the hint so the hint is drawn in view coordinates, 72dp
        // from the top.
        canvas.restore();
        if (mode == IMGMode.TEXT && !TextUtils.isEmpty(stickerTextHint)) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
            canvas.drawText(stickerTextHint, getWidth() / 2f, 72 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == IMGMode.NONE) {
            // In NONE mode, or with no picture, touches go to View's own handling, which includes
            // clicks.
            return super.onTouchEvent(event);
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        // The touch is mapped back through the turn and scale, so frame corners and stickers are
        // hit-tested in picture coordinates even when the picture is shown turned.
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture; a finished stroke stays in its list.
                currentStroke = null;
                draggedSticker = null;
                clipCorner = -1;
                break;
            default:
                break;
        }
        // Stored in picture coordinates after every event so that the next move can drag a sticker
        // by the difference.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void touchDown(float x, float y) {
        if (mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC) {
            currentStroke = new Stroke();
            currentStroke.path.moveTo(x, y);
            currentStroke.color = penColor;
            // E.g. penWidth 5, density 3 and scale 0.5 give a 30px doodle or a 120px mosaic stroke
            // in picture pixels.
            currentStroke.width = (mode == IMGMode.MOSAIC ? 4 : 1) * penWidth * density / scale;
            (mode == IMGMode.MOSAIC ? mosaics : doodles).add(currentStroke);
        } else if (mode == IMGMode.TEXT) {
            draggedSticker = null;
            paint.reset();
            // Searches from the newest sticker, which is drawn on top, and stops at the first hit.
            // The box extends half the text width plus half the size either side of x, and one
            // size above and below y.
            for (int i = stickers.size() - 1; i >= 0 && draggedSticker == null; i--) {
                Sticker sticker = stickers.get(i);
                paint.setTextSize(sticker.size);
                float half = paint.measureText(sticker.text.getText()) / 2 + sticker.size / 2;
                if (Math.abs(x - sticker.x) <= half && Math.abs(y - sticker.y) <= sticker.size) {
                    draggedSticker = sticker;
                }
            }
        } else if (mode == IMGMode.CLIP) {
            // Picks the frame corner within 24dp of the touch: 0 top-left, 1 top-right,
            // 2 bottom-right, 3 bottom-left.
            float slop = 24 * density / scale;
            // Pairs of x and y for corners 0 to 3 in order.
            float[] corners = {clipRect.left, clipRect.top, clipRect.right, clipRect.top,
                    clipRect.right, clipRect.bottom, clipRect.left, clipRect.bottom};
            clipCorner = -1;
            // When the frame is small enough for the touch zones to overlap, the lowest-numbered
            // corner wins.
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - corners[2 * i]) <= slop && Math.abs(y - corners[2 * i + 1]) <= slop) {
                    clipCorner = i;
                    break;
                }
            }
        }
    }

    private void touchMove(float x, float y) {
        // A stroke takes priority, then a sticker drag, then a corner drag; only one of them is
        // set per gesture.
        if (currentStroke != null) {
            currentStroke.path.lineTo(x, y);
        } else if (draggedSticker != null) {
            draggedSticker.x += x - lastX;
            draggedSticker.y += y - lastY;
        } else if (clipCorner >= 0) {
            float w = image.getWidth(), h = image.getHeight();
            // The frame stays at least 48dp on screen but never more than half the picture's
            // shorter side; e.g. scale 0.25 and density 2.5 give 480 picture pixels, while a
            // 3000px side allows up to 1500.
            float min = Math.min(48 * density / scale, Math.min(w, h) / 2);
            if (clipCorner == 0 || clipCorner == 3) {
                // Corners 0 and 3 move the left edge and corners 0 and 1 move the top; each edge
                // is kept within the picture and at least min away from the opposite edge.
                clipRect.left = Math.max(0, Math.min(x, clipRect.right - min));
            } else {
                clipRect.right = Math.min(w, Math.max(x, clipRect.left + min));
            }
            if (clipCorner == 0 || clipCorner == 1) {
                clipRect.top = Math.max(0, Math.min(y, clipRect.bottom - min));
            } else {
                clipRect.bottom = Math.min(h, Math.max(y, clipRect.top + min));
            }
        }
    }
}
